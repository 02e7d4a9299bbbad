package tai.mengzhu.circle.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.b;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.xiaojilu.rijiben.R;

import g.j.a.p.e_2;

public class SucaiAdapter extends g.d.a.c.a.a<String, BaseViewHolder> {

    public SucaiAdapter() {
        super(R.layout.sucai_item);
    }

    @Override
    protected void j(BaseViewHolder helper, String item) {
        b.u(q())
                .u(item)
                .V(R.mipmap.ic_launcher)
                .x0((ImageView) helper.findView(R.id.img));
        QMUIRadiusImageView2 img = (QMUIRadiusImageView2) helper.findView(R.id.img);
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        // Even values get 227 and exactly 1 gets 185; any other value leaves the height the
        // recycled view already had.
        if (A(item) % 2 == 0) {
            layoutParams.height = e_2.a(q(), 227);
        } else if (A(item) == 1) {
            layoutParams.height = e_2.a(q(), 185);
        }
        // Setting the params back makes the view lay out again with the new height.
        img.setLayoutParams(layoutParams);
    }
}
