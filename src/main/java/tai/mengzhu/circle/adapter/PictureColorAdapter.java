/*
 * Color swatch list built on SelectableAdapter. Each row tints the item image with its color value
 * through a color filter and shows qiv2_item on the selected row. The selection starts at position
 * 1.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xiaojilu.rijiben.R;

public class PictureColorAdapter extends SelectableAdapter<Integer, BaseViewHolder> {

    public PictureColorAdapter(){
        super(R.layout.item_picture_color);
        this.selectedPosition = 1;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        ((ImageView)helper.getView(R.id.iv_item)).setColorFilter(item);
        helper.setVisible(R.id.qiv2_item, getItemPosition(item)==selectedPosition);
    }
}
