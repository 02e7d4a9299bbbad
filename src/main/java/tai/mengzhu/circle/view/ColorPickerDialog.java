/*
 * Dialog fragment with a colour wheel, saturation/value bar and optional opacity bar that hands
 * the chosen colour int to a listener when the confirm button is pressed. onCreateView finds the
 * views, applies title and starting colour, then attaches listeners, each step relying on fields
 * the previous one set. Wheel changes accumulate in selectedColor, which the confirm click
 * delivers before dismissing. The chainable setters must run before the fragment is shown, since
 * onCreate checks the listener.
 */
package tai.mengzhu.circle.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.xiaojilu.rijiben.R;

/**
 * The framework re-creates a fragment through the public no-arg constructor, which has no listener
 * to hand the colour to: such a copy closes itself.
 */
public class ColorPickerDialog extends DialogFragment {

    public interface OnColorPickedListener {
        /**
         * @param pickedColor
         *         The color selected by the user.
         */
        void onColorPicked(int pickedColor);
    }

    public ColorPickerDialog() {
        // Default title string used by the constructors that take none.
        this("颜色选择");
    }

    public ColorPickerDialog(String title) {
        this(title, true);
    }

    public ColorPickerDialog(String title, boolean showOpacity) {
        this.title = title;
        this.showOpacity = showOpacity;
    }

    public ColorPickerDialog(boolean showOpacity) {
        this("颜色选择", showOpacity);
    }

    private final String title;
    private final boolean showOpacity;

    private TextView titleView;
    private QMUIAlphaImageButton sureButton;

    private ColorPicker colorPicker;
    private SVBar svBar;
    private OpacityBar opacityBar;

    private OnColorPickedListener colorListener;

    /**
     * Starting colour for the wheel and the value delivered if the user confirms without moving
     * it.
     */
    private int selectedColor = Color.BLUE;

    private void findViews(View v) {
        titleView = v.findViewById(R.id.dialog_color_picker_title);
        sureButton = v.findViewById(R.id.dialog_color_picker_sure);

        colorPicker = v.findViewById(R.id.dialog_color_picker_colorPicker);
        svBar = v.findViewById(R.id.dialog_color_picker_svbar);
        opacityBar = v.findViewById(R.id.dialog_color_picker_opacity);

        // Hidden with GONE, so neither the opacity label nor the bar takes space in the layout.
        if (!showOpacity) {
            v.findViewById(R.id.dialog_color_picker_tv_opacity).setVisibility(View.GONE);
            opacityBar.setVisibility(View.GONE);
        }
    }

    private void applyValues() {
        titleView.setText(title);

        colorPicker.addSVBar(svBar);
        colorPicker.addOpacityBar(opacityBar);
        colorPicker.setColor(selectedColor);
    }

    private void bindListeners() {
        colorPicker.setOnColorChangedListener(this::onColorChanged);
        sureButton.setOnClickListener(this::onSureClicked);
    }

    private void onColorChanged(int color) {
        selectedColor = color;
    }

    /**
     * Passes on whatever onColorChanged stored last, or the starting colour, then closes the
     * dialog.
     */
    private void onSureClicked(View view) {
        colorListener.onColorPicked(selectedColor);
        dismiss();
    }

    /**
     * Takes effect on the wheel only if called before onCreateView, which reads it once in
     * applyValues.
     */
    public ColorPickerDialog setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }

    public ColorPickerDialog setOnColorPickedListener(OnColorPickedListener colorListener) {
        this.colorListener = colorListener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (colorListener == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_color_picker, container, false);

        findViews(v);
        applyValues();
        // Listeners go on after applyValues, so its setColor call does not pass through
        // onColorChanged.
        bindListeners();
        return v;
    }
}
