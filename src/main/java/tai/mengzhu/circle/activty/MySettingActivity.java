/*
 * Settings screen: a toggle for personalized recommendations stored through PrefsHelper, a record
 * number from AdConfig, and rows that open feedback, about and two PrivacyActivity pages. init
 * sets the toggle icon from the stored flag and shows the toggle only for some channels.
 * viewClick, wired in MySettingActivity_ViewBinding, handles every clickable row.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.xiaojilu.rijiben.R;

import tai.mengzhu.circle.ad.AdConfig;
import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.ad.PrefsHelper;

public class MySettingActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mysetting;
    }

    //标题栏返回按钮
    @BindView(R.id.back_img)
    ImageView back_img;
    //个性化推荐开关
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.tvRecordNumber)
    TextView tvRecordNumber;

    @Override
    protected void init() {
        // 顶部返回按钮点击事件
        back_img.setOnClickListener(this::onBackClick);

        qib_user_notice.setImageResource(PrefsHelper.isRecommendEnabled() ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);

        // The toggle is shown only when the channel string is exactly vivo, xiaomi or baidu; every
        // other channel hides it, though its icon was still set from the stored flag above.
        if ("vivo".equals(getString(R.string.channel)) ||
                "xiaomi".equals(getString(R.string.channel)) ||
                "baidu".equals(getString(R.string.channel))) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }

        // A null or empty record number leaves the text view as the layout set it.
        if (!TextUtils.isEmpty(AdConfig.recordNumber)) {
            tvRecordNumber.setText(AdConfig.recordNumber);
        }
    }

    //返回按钮点击事件
    private void onBackClick(View view) {
        finish(); // 关闭当前页面
    }

    @OnClick()
    public void viewClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.qib_user_notice:
                // The current state is read from PrefsHelper, not from the icon, and the icon, the
                // stored flag and the toast change together.
                if (PrefsHelper.isRecommendEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    PrefsHelper.setRecommendEnabled(false);
                    Toast.makeText(context, "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    PrefsHelper.setRecommendEnabled(true);
                    Toast.makeText(context, "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.feedback:
                intent = new Intent(context, FeedbackActivity.class);
                startActivity(intent);
                break;

            case R.id.layoutPrivacy:
                // The privacy row passes 0 and the policy row passes 1 to PrivacyActivity.start.
                PrivacyActivity.start(context, 0);
                break;

            case R.id.layoutAbout:
                intent = new Intent(context, AboutActivity.class);
                startActivity(intent);
                break;

            case R.id.policy:
                PrivacyActivity.start(context, 1);
                break;
        }
    }
}
