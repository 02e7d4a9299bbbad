/*
 * Typeface picker built on SelectableAdapter. Each row shows sample text in its typeface, and only
 * the selected row gets a 1dp colorPrimary border. The selection starts at position 0.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.xiaojilu.rijiben.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class TypefaceAdapter extends SelectableAdapter<Typeface, BaseViewHolder> {

    public TypefaceAdapter(){
        super(R.layout.item_picture_typeface);
        this.selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Typeface item) {
        TextView tvItem = helper.getView(R.id.tv_item);
        tvItem.setTypeface(item);
        QMUIFrameLayout qflItem = helper.getView(R.id.qfl_item);
        qflItem.setRadius(QMUIDisplayHelper.dp2px(getContext(), 1));
        // The width starts at 0 for every row, so a recycled row that was once selected loses its
        // border. The border color is left as it is, because a width of 0 hides it.
        int border = 0;
        if(getItemPosition(item)==selectedPosition){
            qflItem.setBorderColor(ContextCompat.getColor(getContext(),R.color.colorPrimary));
            border = QMUIDisplayHelper.dp2px(getContext(), 1);
        }
        qflItem.setBorderWidth(border);
    }
}
