/*
 * Lists WoosModel entries. Glide loads each entry's imgPath into the row image, and the entry's
 * date string is shown beside it.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xiaojilu.rijiben.R;

import tai.mengzhu.circle.entity.WoosModel;

public class HistoryAdapter extends BaseQuickAdapter<WoosModel, BaseViewHolder> {
    public HistoryAdapter() {
        super(R.layout.item_history);
    }

    @Override
    protected void convert(BaseViewHolder holder, WoosModel item) {
        Glide.with(getContext()).load(item.imgPath).into((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.date, item.date);
    }
}
