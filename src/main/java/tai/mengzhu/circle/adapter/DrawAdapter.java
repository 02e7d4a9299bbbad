/*
 * Binds each DrawModel to an item_woos row by loading its drawPath into the row's imgView with
 * Glide.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xiaojilu.rijiben.R;

import tai.mengzhu.circle.entity.DrawModel;

public class DrawAdapter extends BaseQuickAdapter<DrawModel, BaseViewHolder> {

    public DrawAdapter() {
        super(R.layout.item_woos);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawModel item) {
        // The request uses the adapter's context, and img_default shows in the ImageView until the
        // load of drawPath completes.
        Glide.with(getContext()).load(item.drawPath)
                .placeholder(R.mipmap.img_default)
                .into((ImageView) helper.findView(R.id.imgView));
    }

}
