package app.common.util;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** dp to pixels, rounded. */
    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
