/*
 * Binds SuCaiActivity's top bar and list by id; unbind sets both fields to null and throws
 * IllegalStateException on a second call.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiaojilu.rijiben.R;

public class SuCaiActivity_ViewBinding implements Unbinder {
  private SuCaiActivity target;

  public SuCaiActivity_ViewBinding(SuCaiActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SuCaiActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.topbar = null;
    target.rv = null;
  }
}
