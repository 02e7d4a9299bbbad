/*
 * Shows a titled menu screen whose two image entries open AjBookActivity or WoosItemActivity;
 * clicks reach onClick through the listeners set in AjsActivity_ViewBinding.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiaojilu.rijiben.R;

import tai.mengzhu.circle.ad.BaseActivity;

public class AjsActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ajs;
    }

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected void init() {
        //标题栏
        topbar.setTitle("我的安静书");
        //顶部返回按钮
        topbar.addLeftImageButton(R.mipmap.back_img, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(this::onBackClick);
    }

    // 返回按钮点击事件
    private void onBackClick(View view) {
        finish();
    }

    //事件监听
    @OnClick
    public void onClick(View v) {
        Intent intent;
        // Only img1 and img2 are wired to this method; any other id would fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.img1:
                intent = new Intent(activity, AjBookActivity.class);
                startActivity(intent);
                break;
            case R.id.img2:
                intent = new Intent(activity, WoosItemActivity.class);
                startActivity(intent);
                break;
        }
    }
}
