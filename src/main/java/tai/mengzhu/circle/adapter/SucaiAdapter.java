/*
 * Grid of images that Glide loads from string sources, with the launcher icon as placeholder. Rows
 * take one of two heights depending on position.
 */
package tai.mengzhu.circle.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.xiaojilu.rijiben.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class SucaiAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SucaiAdapter() {
        super(R.layout.sucai_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(getContext())
                .load(item)
                .placeholder(R.mipmap.ic_launcher)
                .into((ImageView) helper.findView(R.id.img));
        // The view Glide just loaded into is fetched again as QMUIRadiusImageView2 so its height
        // can be changed.
        QMUIRadiusImageView2 img = helper.findView(R.id.img);
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        // Even positions get 227 and odd ones 185, so a recycled view never keeps an old height.
        if (getItemPosition(item) % 2 == 0) {
            layoutParams.height = QMUIDisplayHelper.dp2px(getContext(), 227);
        } else {
            layoutParams.height = QMUIDisplayHelper.dp2px(getContext(), 185);
        }
        // Writing the params back makes the new height apply at the next layout pass.
        img.setLayoutParams(layoutParams);
    }
}
