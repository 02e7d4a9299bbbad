package app.picker;

import com.xiaojilu.rijiben.R;

/**
 * The picker's default theme colour.
 */
public final class DefaultValues {
    public static final int themeColor = R.color.picker_theme;

    private DefaultValues() {
    }
}
