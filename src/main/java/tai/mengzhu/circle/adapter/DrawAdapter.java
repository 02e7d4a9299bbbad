package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.b;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xiaojilu.rijiben.R;

import tai.mengzhu.circle.entity.DrawModel;

public class DrawAdapter extends g.d.a.c.a.a<DrawModel, BaseViewHolder> {

    public DrawAdapter() {
        super(R.layout.item_woos);
    }

    @Override
    protected void j(BaseViewHolder helper, DrawModel item) {
        // The imgView in item_woos must be an ImageView, or the cast throws ClassCastException for
        // every row.
        b.u(q()).u(item.drawPath)
                .V(R.mipmap.img_default)
                .x0((ImageView) helper.findView(R.id.imgView));
    }

}
