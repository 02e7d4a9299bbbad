/*
 * Stand-in for the big-image preview (not served, called here as e.a.a.a): shows one image full
 * screen in a dialog.
 */
package e.a.a;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class a {
    private Context context;
    private String image;
    private boolean clickClose;

    /** getInstance */
    public static a l() {
        return new a();
    }

    /** setContext */
    public a F(Context context) {
        this.context = context;
        return this;
    }

    /** setImage */
    public a G(String image) {
        this.image = image;
        return this;
    }

    /** setEnableClickClose: a tap closes the preview. */
    public a H(boolean clickClose) {
        this.clickClose = clickClose;
        return this;
    }

    /** setEnableDragClose: this preview has no drag gesture. */
    public a I(boolean dragClose) {
        return this;
    }

    /** start */
    public Dialog J() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (clickClose) {
            view.setOnClickListener(v -> dialog.dismiss());
        }
        dialog.setContentView(view);
        Glide.with(context).load(image).into(view);
        dialog.show();
        return dialog;
    }
}
