/*
 * Lists every saved coloring record from the database in a two-column grid, with an empty-state
 * layout when there are none. Tapping a record reopens it in WoosActivity under the "draw" extra.
 * A long press asks for confirmation and then deletes the record from both the database and the
 * list. A WoosModel event delivered on the main thread reloads the whole list.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.xiaojilu.rijiben.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.HistoryAdapter;
import tai.mengzhu.circle.decoration.GridSpacingItemDecoration;
import tai.mengzhu.circle.entity.WoosModel;
import tai.mengzhu.circle.util.DensityUtil;

/**
 * 上色记录
 */
public class WoosHistoryActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;

    private HistoryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_woos_history;
    }

    @Override
    protected void init() {
        topbar.setTitle("记录");
        topbar.addLeftImageButton(R.mipmap.back_img, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> onBackClick(view));

        rv.setLayoutManager(new GridLayoutManager(context,2));
        // The same 10dp, converted to pixels, is used for both spacing arguments, across 2 columns
        // to match the layout manager's span count.
        rv.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dp2px(context, 10.0f), DensityUtil.dp2px(context, 10.0f)));
        adapter = new HistoryAdapter();
        adapter.setEmptyView(R.layout.empty_ui);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onItemClick(baseQuickAdapter, view, position));
        adapter.setOnItemLongClickListener((baseQuickAdapter, view, position) -> onItemLongClick(baseQuickAdapter, view, position));
        rv.setAdapter(adapter);
        loadHistory();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Intent intent = new Intent(context, WoosActivity.class);
        // The record itself is the extra, and WoosActivity reads it back with
        // getSerializableExtra.
        intent.putExtra("draw", adapter.getItem(position));
        startActivity(intent);
    }

    private boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setMessage("确定删除此记录吗");
        builder.addAction("取消", (dialog, which) -> dialog.dismiss());
        builder.addAction("确认", (dialog, which) -> deleteItem(position, dialog, which));
        builder.show();
        // Returning true consumes the long press, so a normal click does not follow.
        return true;
    }

    private void deleteItem(int position, QMUIDialog dialog, int which) {
        // The database row is deleted before the adapter entry, while getItem(position) still
        // returns it.
        adapter.getItem(position).delete();
        adapter.removeAt(position);
        dialog.dismiss();
    }

    private void loadHistory() {
        // Reloads every record, so each event replaces the list as a whole.
        List<WoosModel> historyList = LitePal.findAll(WoosModel.class);
        adapter.setNewInstance(historyList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(WoosModel model) {
        loadHistory();
    }
}
