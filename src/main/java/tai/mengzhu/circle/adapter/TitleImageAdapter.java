/*
 * Rows of XinQingModel entries. Each row uses item.img as the background resource of the img view
 * and item.title as the name text.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xiaojilu.rijiben.R;

import tai.mengzhu.circle.entity.XinQingModel;

public class TitleImageAdapter extends BaseQuickAdapter<XinQingModel, BaseViewHolder> {
    public TitleImageAdapter() {
        super(R.layout.plp_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, XinQingModel item) {
        helper.setBackgroundResource(R.id.img, item.img);
        helper.setText(R.id.name, item.title);
    }
}
