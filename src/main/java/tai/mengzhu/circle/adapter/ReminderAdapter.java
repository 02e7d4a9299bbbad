/*
 * Binds each TiXingModel to a tx_item row, showing its date and its tv text.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xiaojilu.rijiben.R;

import tai.mengzhu.circle.entity.TiXingModel;

public class ReminderAdapter extends BaseQuickAdapter<TiXingModel, BaseViewHolder> {

    public ReminderAdapter() {
        super(R.layout.tx_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TiXingModel item) {
        // Both texts are set on every bind, so a recycled row never keeps the previous item's
        // values.
        helper.setText(R.id.date, item.date);
        helper.setText(R.id.subText, item.tv);
    }
}
