/*
 * Grid of palette swatches from ColorPalette.getColors. Each swatch is painted with its color, and
 * the chosen one shows a check mark.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xiaojilu.rijiben.R;

import tai.mengzhu.circle.util.ColorPalette;

public class ColorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * Compared with the item's position, not its color value. -1 matches no row, so no swatch is
     * checked at first.
     */
    private int selectedColor= -1;
    public ColorAdapter() {
        super(R.layout.item_color1, ColorPalette.getColors());
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setBackgroundColor(R.id.iv, item);
        helper.setVisible(R.id.checked, getItemPosition(item)==selectedColor);
    }

    public void setSelectedColor(int color){
        this.selectedColor = color;
        // Rebinds every row so the old check mark clears and the new one appears.
        notifyDataSetChanged();
    }
}
