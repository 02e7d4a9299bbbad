/*
 * Binds PlpActivity's layout to its fields and its click method. The constructor looks up five
 * views by id and stores them on the target, and wires two buttons to forward debounced clicks to
 * target.onClick. unbind clears those fields and listeners; it works once, and a second call
 * throws IllegalStateException.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.xiaojilu.rijiben.R;

public class PlpActivity_ViewBinding implements Unbinder {
  private PlpActivity target;

  /**
   * The button views are kept only so unbind can remove their listeners.
   */
  private View fangPingziBtnView;

  private View laopingziBtnView;

  public PlpActivity_ViewBinding(final PlpActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has a different type, so the
    // layout must contain all five.
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.et_time = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'et_time'", QMUIAlphaTextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fang_pingzi_btn, "method 'onClick'");
    fangPingziBtnView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.laopingzi_btn, "method 'onClick'");
    laopingziBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PlpActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a repeated unbind hit the check above and throw, instead of
    // touching views that were already released.
    this.target = null;

    target.bg = null;
    target.rv = null;
    target.et_time = null;
    target.et_content = null;
    target.back_img = null;

    fangPingziBtnView.setOnClickListener(null);
    fangPingziBtnView = null;
    laopingziBtnView.setOnClickListener(null);
    laopingziBtnView = null;
  }
}
