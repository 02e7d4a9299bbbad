/*
 * Shows either the privacy policy or the user agreement, chosen by the int extra "type" that
 * start() puts into the intent.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.xiaojilu.rijiben.R;

import tai.mengzhu.circle.ad.BaseActivity;

/**
 * The privacy policy (type 0) or the user agreement (type 1).
 */
public class PrivacyActivity extends BaseActivity {

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void init() {
        findViewById(R.id.back_img).setOnClickListener(v -> finish());
        // Only 0 selects the policy, and a missing extra defaults to 0. Every other value, such as
        // 1, shows the agreement.
        boolean policy = getIntent().getIntExtra("type", 0) == 0;
        ((TextView) findViewById(R.id.tv_title)).setText(policy ? R.string.privacy_title : R.string.agreement_title);
        ((TextView) findViewById(R.id.tv_content)).setText(policy ? R.string.privacy_policy : R.string.user_agreement);
    }
}
