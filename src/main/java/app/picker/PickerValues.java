package app.picker;

import com.xiaojilu.rijiben.R;

/**
 * The picker's colour resources. defaultTint is the tint that means "no filter".
 */
public final class PickerValues {
    public static final int defaultTint = R.color.picker_default_tint;
    public static final int textColor = R.color.picker_text;
    public static final int hintColor = R.color.picker_hint;
    public static final int tintColor = R.color.picker_tint;
    public static final int surfaceColor = R.color.picker_surface;

    private PickerValues() {
    }
}
