/*
 * Binds AjBookActivity's view fields from the inflated layout and clears them again on unbind; no
 * click listeners are set, as the activity declares none.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.xiaojilu.rijiben.R;

public class AjBookActivity_ViewBinding implements Unbinder {
    private AjBookActivity target;

    public AjBookActivity_ViewBinding(AjBookActivity target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts it to the given type; butterknife's
        // Utils throws IllegalStateException naming the field if the view is missing, so a layout
        // without one of these ids fails here.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.ground1 = Utils.findRequiredViewAsType(source, R.id.ground1, "field 'ground1'", ImageView.class);
        target.ground2 = Utils.findRequiredViewAsType(source, R.id.ground2, "field 'ground2'", ImageView.class);
        target.ground3 = Utils.findRequiredViewAsType(source, R.id.ground3, "field 'ground3'", ImageView.class);
        target.ground4 = Utils.findRequiredViewAsType(source, R.id.ground4, "field 'ground4'", ImageView.class);
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
        target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
        target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", QMUIWindowInsetLayout2.class);
    }

    @Override
    public void unbind() {
        AjBookActivity temp = target;
        // unbind works once: target is nulled first, so a second call throws instead of clearing
        // the fields again.
        if (temp == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;
        // Nulling the fields drops the activity's references to the views after unbinding.
        temp.topbar = null;
        temp.rv = null;
        temp.ground1 = null;
        temp.ground2 = null;
        temp.ground3 = null;
        temp.ground4 = null;
        temp.img1 = null;
        temp.img2 = null;
        temp.img3 = null;
        temp.img4 = null;
        temp.layout = null;
    }
}
