/*
 * Binds ShouZhangBenActivity's top bar and list by id; unbind sets both fields to null and throws
 * IllegalStateException if called a second time.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiaojilu.rijiben.R;

public class ShouZhangBenActivity_ViewBinding implements Unbinder {
  private ShouZhangBenActivity target;

  public ShouZhangBenActivity_ViewBinding(ShouZhangBenActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShouZhangBenActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.topbar = null;
    target.rv = null;
  }
}
