/*
 * Binds WoosHistoryActivity's topbar and rv fields to views found under the given root, failing
 * through Utils when a view is missing or of the wrong type. unbind clears the fields again.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiaojilu.rijiben.R;

public class WoosHistoryActivity_ViewBinding implements Unbinder {
    private WoosHistoryActivity target;

    public WoosHistoryActivity_ViewBinding(WoosHistoryActivity target, View source) {
        this.target = target;

        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WoosHistoryActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.rv = null;
    }
}
