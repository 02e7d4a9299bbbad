package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.b;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xiaojilu.rijiben.R;

import tai.mengzhu.circle.entity.WoosModel;

/**
 * Each row shows the image loaded from imgPath and the date text exactly as stored.
 */
public class HistoryAdapter extends g.d.a.c.a.a<WoosModel, BaseViewHolder> {
    public HistoryAdapter() {
        super(R.layout.item_history);
    }

    @Override
    protected void j(BaseViewHolder holder, WoosModel item) {
        b.u(q()).u(item.imgPath).x0((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.date, item.date);
    }
}
