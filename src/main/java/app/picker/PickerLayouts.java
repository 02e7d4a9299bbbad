package app.picker;

import com.xiaojilu.rijiben.R;

/**
 * The picker's item layouts: a grid cell (MediaAdapter) and a row (MediaGridAdapter).
 */
public final class PickerLayouts {
    public static final int itemMedia = R.layout.picker_item_media;
    public static final int mediaGridItem = R.layout.picker_media_grid_item;

    private PickerLayouts() {
    }
}
