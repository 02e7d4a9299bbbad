/*
 * Binds AjsActivity's top bar and sends clicks on img1 and img2 to its onClick, keeping both views
 * so unbind can remove their listeners.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiaojilu.rijiben.R;

public class AjsActivity_ViewBinding implements Unbinder {
    private AjsActivity target;
    private View img1View;
    private View img2View;

    public AjsActivity_ViewBinding(AjsActivity target, View view) {
        this.target = target;
        // 绑定顶部栏
        target.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        // 绑定按钮1并设置点击事件（等价于@OnClick(R.id.img1)）
        img1View = Utils.findRequiredView(view, R.id.img1, "method 'onClick'");
        // butterknife's debouncing listener ignores a click that arrives before it re-enables
        // itself on the main thread, so a fast double tap opens only one screen.
        img1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // 绑定按钮2并设置点击事件（等价于@OnClick(R.id.img2)）
        img2View = Utils.findRequiredView(view, R.id.img2, "method 'onClick'");
        img2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AjsActivity activity = this.target;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // 释放资源
        activity.topbar = null;
        // Listeners are removed before the views are dropped, so the views stop calling into the
        // activity.
        img1View.setOnClickListener(null);
        img1View = null;
        img2View.setOnClickListener(null);
        img2View = null;
    }
}
