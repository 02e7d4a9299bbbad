package tai.mengzhu.circle.activty;

import android.content.Intent;

import com.xiaojilu.rijiben.R;

import tai.mengzhu.circle.ad.BaseActivity;

/**
 * The launcher: the home screen, one entry per top-level screen.
 */
public class MainActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        entry(R.id.entry_szb, ShouZhangBenActivity.class);
        entry(R.id.entry_plp, PlpActivity.class);
        entry(R.id.entry_tixing, TiXingActivity.class);
        entry(R.id.entry_ajs, AjsActivity.class);
    }

    private void entry(int id, Class<?> screen) {
        findViewById(id).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }
}
