/*
 * Collects the R.id values of the picker's item layouts into constants, so adapter code reads
 * those views through one class. Each field copies exactly one id and carries no other logic.
 */
package app.picker;

import com.xiaojilu.rijiben.R;

/**
 * The view ids of the picker's item layouts.
 */
public final class PickerIds {
    public static final int coverImage = R.id.cover_image;
    public static final int durationText = R.id.duration_text;
    public static final int selectCheckBox = R.id.select_check_box;
    public static final int checkBoxWrap = R.id.check_box_wrap;
    public static final int selectNumber = R.id.select_number;
    public static final int previewNumber = R.id.preview_number;
    public static final int typeIcon = R.id.type_icon;
    public static final int imageView = R.id.image_view;
    public static final int textViewName = R.id.text_view_name;
    public static final int textViewInfo = R.id.text_view_info;
    public static final int itemLayout = R.id.item_layout;
    public static final int checkBox = R.id.check_box;
    public static final int checkMask = R.id.check_mask;
    public static final int textViewNumOval = R.id.text_view_num_oval;
    public static final int imageViewVideo = R.id.image_view_video;

    /**
     * The private constructor limits the class to its constants, so nothing can create an
     * instance.
     */
    private PickerIds() {
    }
}
