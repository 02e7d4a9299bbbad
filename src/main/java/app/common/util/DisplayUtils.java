/*
 * Converts a dp value to whole pixels for a given context by delegating to QMUIDisplayHelper.
 */
package app.common.util;

import android.content.Context;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** dp to pixels, rounded. */
    public static int dp2px(Context context, int dp) {
        return QMUIDisplayHelper.dp2px(context, dp);
    }
}
