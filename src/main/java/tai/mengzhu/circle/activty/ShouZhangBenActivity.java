/*
 * Lists notebook pages in a two-column staggered grid: the items from SzbModel.getData() come
 * first, then every saved SzbModel row. loadRecords fills the adapter in setupList and again in
 * onResume, so rows added on another screen appear on return. Tapping position 0 opens
 * AddSzbActivity; any other position passes that item's img to preview.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiaojilu.rijiben.R;

import java.util.List;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.CalendarAdapter;
import tai.mengzhu.circle.entity.SzbModel;

public class ShouZhangBenActivity extends BaseActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.rv)
    RecyclerView rv;
    private CalendarAdapter adapter;


    private void setupList() {
        rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new CalendarAdapter();
        rv.setAdapter(adapter);
        // The adapter must be attached before loadRecords, which calls setNewInstance on it.
        loadRecords();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // The first item opens the editor, the others preview their image
                if (i==0){
                    startActivity(new Intent(mContext, AddSzbActivity.class));
                }else {
                    e.a.a.a preview = e.a.a.a.l();
                    preview.F(mContext);
                    preview.G(adapter.getItem(i).img);
                    preview.H(true);
                    preview.I(false);
                    preview.J();
                }


            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }
    /**
     * The add tile, then every SzbModel row, on each call. Nothing is filtered or sorted here.
     */
    private void loadRecords() {
        List<SzbModel> records = SzbModel.getData();
        // Saved rows are appended after getData's items, so a row's grid position is offset by how
        // many items getData returns.
        records.addAll(LitePal.findAll(SzbModel.class));
        adapter.setNewInstance(records);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shouzhangben;
    }

    @Override
    protected void init() {
        topbar.addLeftImageButton(R.mipmap.back_img, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> onBackClick(view));
        topbar.setTitle("我的手账本");
        setupList();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back, replacing the adapter's list rather than
        // adding to it.
        loadRecords();
    }
}
