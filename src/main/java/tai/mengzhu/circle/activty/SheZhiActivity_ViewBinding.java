package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c_2;

import com.xiaojilu.rijiben.R;
import com.youth.banner.Banner;

/**
 * Wires SheZhiActivity's banner, its two inputs, and its back and done buttons.
 */
public class SheZhiActivity_ViewBinding implements Unbinder {
  private SheZhiActivity target;

  private View backImgView;

  private View wanchengImgView;

  public SheZhiActivity_ViewBinding(final SheZhiActivity target, View source) {
    this.target = target;

    View view;
    target.mBanner = c_2.c(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.et_name = c_2.c(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_mima = c_2.c(source, R.id.et_mima, "field 'et_mima'", EditText.class);
    // Both click targets forward to the one onClick, which switches on view id. These ids must
    // match its cases.
    view = c_2.b(source, R.id.back_img, "method 'onClick'");
    backImgView = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View clicked) {
        target.onClick(clicked);
      }
    });
    view = c_2.b(source, R.id.wancheng_img, "method 'onClick'");
    wanchengImgView = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void a() {
    // Clearing target first makes a second unbind throw.
    SheZhiActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mBanner = null;
    target.et_name = null;
    target.et_mima = null;

    // Listeners come off before the references are dropped, so the views keep no link to the
    // activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    wanchengImgView.setOnClickListener(null);
    wanchengImgView = null;
  }
}
