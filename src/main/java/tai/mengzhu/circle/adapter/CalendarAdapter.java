/*
 * Lays out item_szb rows from SzbModel entries and draws the first row differently from the rest.
 * Row 0 shows only item.addImg in a 266dp-high card. Every other row shows a title, month, day, a
 * Glide-loaded picture and a weekday from DateUtils.getWeek in a 204dp card.
 */
package tai.mengzhu.circle.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.xiaojilu.rijiben.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import tai.mengzhu.circle.entity.SzbModel;
import tai.mengzhu.circle.util.DateUtils;

public class CalendarAdapter extends BaseQuickAdapter<SzbModel, BaseViewHolder> {


    public CalendarAdapter() {
        super(R.layout.item_szb);
    }

    @Override
    protected void convert(BaseViewHolder helper, SzbModel item) {

        QMUIRadiusImageView2 bg = helper.findView(R.id.bg);
        ConstraintLayout cons = helper.findView(R.id.cons);
        ImageView img = helper.findView(R.id.img);
        // The card's height is changed on these params and written back at the end, after both
        // branches have set it.
        ViewGroup.LayoutParams layoutParams = bg.getLayoutParams();

        // Each branch sets the height and both visibilities, so a recycled view that moves between
        // row 0 and the other rows keeps nothing from before.
        if (getItemPosition(item) == 0) {
            helper.setBackgroundResource(R.id.img, item.addImg);
            layoutParams.height = QMUIDisplayHelper.dp2px(getContext(), 266);
            cons.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
        } else {
            layoutParams.height = QMUIDisplayHelper.dp2px(getContext(), 204);
            cons.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
            helper.setText(R.id.title, item.title);
            helper.setText(R.id.month, item.month);
            helper.setText(R.id.day, item.day);
            Glide.with(getContext()).load(item.img).into((ImageView) helper.findView(R.id.pic));
            helper.setText(R.id.week, DateUtils.getWeek(item.date));
        }
        bg.setLayoutParams(layoutParams);
    }
}
