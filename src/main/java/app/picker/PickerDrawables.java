/*
 * Holds the picker's drawable resource ids as constants: the background of the number oval, plus
 * the normal and selected states of both the type icon and the indicator.
 */
package app.picker;

import com.xiaojilu.rijiben.R;

/**
 * The picker's drawables.
 */
public final class PickerDrawables {
    public static final int numOvalBackground = R.drawable.picker_num_oval;
    public static final int typeIconNormal = R.drawable.picker_type_normal;
    public static final int typeIconSelected = R.drawable.picker_type_selected;
    public static final int indicatorNormal = R.drawable.picker_indicator_normal;
    public static final int indicatorSelected = R.drawable.picker_indicator_selected;

    private PickerDrawables() {
    }
}
