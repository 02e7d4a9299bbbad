/*
 * Shows a fixed list of 24 image URL strings in a two-column staggered grid with a top bar whose
 * back button closes the screen. setupList fills the adapter from buildImageUrls and listens only
 * for taps on the huoqu_btn child of each item. Such a tap passes that item's string to
 * AddSzbActivity.start and then finishes this screen, so it works as a one-shot picker.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiaojilu.rijiben.R;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.SucaiAdapter;

public class SuCaiActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    private SucaiAdapter adapter;
    /**
     * Returns a new list on each call in a fixed order, so grid position i always holds the i-th
     * string, positions 0 to 23.
     */
    private List<String> buildImageUrls() {
        List<String> urls = new ArrayList<>();
        urls.add("https://img1.baidu.com/it/u=4207605776,2104227400&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=889");
        urls.add("https://img0.baidu.com/it/u=1898758633,1627407035&fm=253&fmt=auto&app=138&f=PNG?w=500&h=667");
        urls.add("https://img1.baidu.com/it/u=3355010079,4100410103&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1042");
        urls.add("https://img0.baidu.com/it/u=3962408110,359317273&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1082");
        urls.add("https://img1.baidu.com/it/u=4216633041,372632827&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=1422");
        urls.add("https://img0.baidu.com/it/u=1668844929,2483510610&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1094");
        urls.add("https://img2.baidu.com/it/u=700761017,2757828560&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=889");
        urls.add("https://img2.baidu.com/it/u=3791431172,184947517&fm=253&fmt=auto?w=800&h=1732");
        urls.add("https://img1.baidu.com/it/u=2316819238,2685797737&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1088");
        urls.add("https://img1.baidu.com/it/u=3382267953,3304803633&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1082");
        urls.add("https://img2.baidu.com/it/u=2576397666,1024422842&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1086");
        urls.add("https://img2.baidu.com/it/u=2164620452,2105731591&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1082");
        urls.add("https://img1.baidu.com/it/u=1175139762,251962603&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
        urls.add("https://img1.baidu.com/it/u=1184546983,749661821&fm=253&fmt=auto&app=138&f=JPEG?w=233&h=499");
        urls.add("https://img0.baidu.com/it/u=408973598,1770101947&fm=253&fmt=auto?w=749&h=1280");
        urls.add("https://img1.baidu.com/it/u=348766558,2293004236&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=981");
        urls.add("https://img0.baidu.com/it/u=2566719543,2603247277&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1081");
        urls.add("https://img0.baidu.com/it/u=582957917,2645815803&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1083");
        urls.add("https://img2.baidu.com/it/u=2038128896,3158164374&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1083");
        urls.add("https://img2.baidu.com/it/u=1757749779,2794708733&fm=253&fmt=auto&app=138&f=JPEG?w=440&h=952");
        urls.add("https://img2.baidu.com/it/u=2595907945,598826063&fm=253&fmt=auto?w=720&h=1280");
        urls.add("https://img2.baidu.com/it/u=4285668166,690075930&fm=253&fmt=auto?w=800&h=1731");
        urls.add("https://img2.baidu.com/it/u=3653666664,538033696&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=888");
        urls.add("https://img0.baidu.com/it/u=193215147,484255923&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=800");


        return urls;
    }

    private void setupList() {
        // Two vertical columns; a staggered layout lets items of different heights sit side by
        // side.
        rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new SucaiAdapter();
        rv.setAdapter(adapter);
        adapter.setNewInstance(buildImageUrls());
        // Registering huoqu_btn is what lets the child listener below receive its taps; the list
        // has no item click listener, so taps elsewhere in an item do nothing.
        adapter.addChildClickViewIds(R.id.huoqu_btn);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The picked string goes to AddSzbActivity.start as is.
                String imgUrl = adapter.getItem(i);
                AddSzbActivity.start(mContext,imgUrl);
                // Finishing right after start removes this screen, so going back does not return
                // to the library.
                finish();
            }
        });

    }

    /**
     * Bound to the top bar's back button in init.
     */
    private void onBackClick(View view) {
        finish();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sucai;
    }

    @Override
    protected void init() {
        topbar.setTitle("素材库");
        // The back button gets the qmui_topbar_item_left_back id and calls onBackClick, which
        // finishes the screen.
        topbar.addLeftImageButton(R.mipmap.back_img, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> onBackClick(view));
        setupList();

    }
}
