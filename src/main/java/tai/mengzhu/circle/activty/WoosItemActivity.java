/*
 * Shows a two-column grid of drawing entries and opens WoosActivity for the one tapped. init sets
 * the top bar back button to finish the screen, fills a DrawAdapter from DrawModel.getData and
 * sends item clicks to onItemClicked. onItemClicked then reads the tapped entry back out of that
 * same adapter.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiaojilu.rijiben.R;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.DrawAdapter;
import tai.mengzhu.circle.decoration.GridSpacingItemDecoration;
import tai.mengzhu.circle.entity.DrawModel;
import tai.mengzhu.circle.util.DensityUtil;

public class WoosItemActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Kept as a field because onItemClicked looks the tapped entry up here, not in the adapter
     * that the click listener passes in.
     */
    private DrawAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_woos_item;
    }

    @Override
    protected void init() {
        topbar.setTitle("选择上色");
        topbar.addLeftImageButton(R.mipmap.back_img, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> onBackClicked(view));
        rv.setLayoutManager(new GridLayoutManager(context, 2));
        // The spacing uses the same span count of 2 as the layout manager above. Both gaps are
        // 10dp, converted to pixels for this screen's density.
        rv.addItemDecoration(new GridSpacingItemDecoration(2,
                DensityUtil.dp2px(context, 10),
                DensityUtil.dp2px(context, 10)));
        adapter = new DrawAdapter();
        adapter.setNewInstance(DrawModel.getData());
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onItemClicked(baseAdapter, view, position));
        rv.setAdapter(adapter);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onItemClicked(BaseQuickAdapter baseAdapter, View view, int position) {
        Intent intent = new Intent(context, WoosActivity.class);
        // The entry is passed as a whole under the key item, so DrawModel must be a type that an
        // Intent extra accepts.
        intent.putExtra("item", adapter.getItem(position));
        startActivity(intent);
    }
}
