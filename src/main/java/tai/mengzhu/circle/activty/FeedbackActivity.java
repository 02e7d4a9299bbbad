/*
 * Collects feedback text. On submit, it either asks for content when the box is blank or thanks
 * the user and closes the screen.
 */
package tai.mengzhu.circle.activty;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.xiaojilu.rijiben.R;

import tai.mengzhu.circle.ad.BaseActivity;

/**
 * Feedback: a text box and a submit.
 */
public class FeedbackActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        findViewById(R.id.back_img).setOnClickListener(v -> finish());
        EditText content = findViewById(R.id.et_feedback);
        findViewById(R.id.submit_btn).setOnClickListener(v -> {
            // trim() makes text made only of spaces or line breaks count as empty, which keeps the
            // screen open with a prompt to enter content.
            if (TextUtils.isEmpty(content.getText().toString().trim())) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}
