/*
 * Binds SheZhiActivity's banner and two text fields by id and wires back_img and wancheng_img to
 * forward debounced clicks to target.onClick. unbind releases the fields and both listeners; a
 * second call throws IllegalStateException.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaojilu.rijiben.R;
import com.youth.banner.Banner;

public class SheZhiActivity_ViewBinding implements Unbinder {
  private SheZhiActivity target;

  /**
   * The two button views are kept only so unbind can remove their listeners; the activity has no
   * fields for them.
   */
  private View backImgView;

  private View wanchengImgView;

  public SheZhiActivity_ViewBinding(final SheZhiActivity target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_mima = Utils.findRequiredViewAsType(source, R.id.et_mima, "field 'et_mima'", EditText.class);
    // findRequiredView is used here because only a click listener is needed, not a typed field.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wancheng_img, "method 'onClick'");
    wanchengImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SheZhiActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the rest makes a repeated unbind throw at the check above.
    this.target = null;

    target.mBanner = null;
    target.et_name = null;
    target.et_mima = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    wanchengImgView.setOnClickListener(null);
    wanchengImgView = null;
  }
}
