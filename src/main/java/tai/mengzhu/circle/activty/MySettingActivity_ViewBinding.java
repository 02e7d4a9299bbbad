/*
 * Binds MySettingActivity's views and sends clicks on the toggle, feedback, policy, privacy and
 * about rows to viewClick; unbind clears the fields and removes those five listeners. back_img
 * gets no listener here; init sets its click.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaojilu.rijiben.R;

public class MySettingActivity_ViewBinding implements Unbinder {
    private MySettingActivity target;
    /**
     * Clickable views kept so unbind can remove their listeners.
     */
    private View noticeView;
    private View feedbackView;
    private View policyView;
    private View privacyView;
    private View aboutView;

    public MySettingActivity_ViewBinding(MySettingActivity target, View source) {
        this.target = target;

        // 绑定 back_img（标题栏返回按钮）
        target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
        // 绑定 qib_user_notice（个性化推荐开关）
        noticeView = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        // castView reuses the view found above and checks it is an ImageView, so the same view is
        // both the field and a click source.
        target.qib_user_notice = Utils.castView(noticeView, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        // Each debouncing listener ignores a click that comes before it re-enables itself on the
        // main thread, which stops a fast double tap from starting two screens or flipping the
        // toggle twice.
        noticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });

        // 绑定 tvRecordNumber（备案号文本）
        target.tvRecordNumber = Utils.findRequiredViewAsType(source, R.id.tvRecordNumber, "field 'tvRecordNumber'", TextView.class);

        // 绑定 feedback（反馈按钮）
        feedbackView = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
        feedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });

        // 绑定 policy
        policyView = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
        policyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });

        // 绑定 layoutPrivacy（隐私政策按钮）
        privacyView = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
        privacyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });

        // 绑定 layoutAbout（关于我们按钮）
        aboutView = Utils.findRequiredView(source, R.id.layoutAbout, "method 'viewClick'");
        aboutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MySettingActivity temp = target;
        // A second unbind throws because target is already null.
        if (temp == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;
        // 释放 back_img
        temp.back_img = null;
        // 释放 qib_user_notice
        temp.qib_user_notice = null;
        // 释放 tvRecordNumber
        temp.tvRecordNumber = null;
        // 移除点击监听
        noticeView.setOnClickListener(null);
        // Clearing listeners stops the views calling viewClick on an unbound activity.
        noticeView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        policyView.setOnClickListener(null);
        policyView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
    }
}
