/*
 * Connects AddSzbActivity's view fields and click handling to its layout, and later undoes that
 * connection. The constructor finds each required view inside source and assigns it to the
 * activity's matching field. It then attaches debounced click listeners to back_img, save_btn and
 * add_pic, and all three forward to the activity's single onClick. unbind clears those fields and
 * listeners and may run only once. Between the two calls, the instance holds the activity and the
 * three clickable views.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.xiaojilu.rijiben.R;
import com.zero.magicshow.core.widget.MagicImageView;
import com.zero.magicshow.crop.CropImageView;
import com.zero.magicshow.stickers.StickerView;
import com.zero.magicshow.widget.GraffitiView;
import com.zero.magicshow.widget.MosaicView;

/**
 * Binds every view field of AddSzbActivity; back_img, save_btn and add_pic share onClick, which
 * tells them apart by id.
 */
public class AddSzbActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds this null and throws.
     */
    private AddSzbActivity target;
    /**
     * Kept so that unbind can detach the listener attached in the constructor; the same applies to
     * the next two fields.
     */
    private View backImgView;
    private View saveBtnView;
    private View addPicView;

    /**
     * source is the root view to search. Every lookup below is required, so a missing id or a view
     * of another class throws instead of leaving a field null.
     */
    public AddSzbActivity_ViewBinding(AddSzbActivity target, View source) {
        this.target = target;
        target.fl_picture_container = Utils.findRequiredViewAsType(source, R.id.fl_picture_container, "field 'fl_picture_container'", FrameLayout.class);
        target.fl_picture = Utils.findRequiredViewAsType(source, R.id.fl_picture, "field 'fl_picture'", FrameLayout.class);
        target.magic_image = Utils.findRequiredViewAsType(source, R.id.magic_image, "field 'magic_image'", MagicImageView.class);
        target.crop_view = Utils.findRequiredViewAsType(source, R.id.crop_view, "field 'crop_view'", CropImageView.class);
        target.mosaic_view = Utils.findRequiredViewAsType(source, R.id.mosaic_view, "field 'mosaic_view'", MosaicView.class);
        target.tl_edit = Utils.findRequiredViewAsType(source, R.id.tl_edit, "field 'tl_edit'", TabLayout.class);
        target.cl_text = Utils.findRequiredViewAsType(source, R.id.cl_text, "field 'cl_text'", ConstraintLayout.class);
        target.recycler_text_typeface = Utils.findRequiredViewAsType(source, R.id.recycler_text_typeface, "field 'recycler_text_typeface'", RecyclerView.class);
        target.recycler_text_color = Utils.findRequiredViewAsType(source, R.id.recycler_text_color, "field 'recycler_text_color'", RecyclerView.class);
        target.seek_bar_text_alpha = Utils.findRequiredViewAsType(source, R.id.seek_bar_text_alpha, "field 'seek_bar_text_alpha'", SeekBar.class);
        target.qib_text_add = Utils.findRequiredViewAsType(source, R.id.qib_text_add, "field 'qib_text_add'", QMUIAlphaImageButton.class);
        target.cl_graffiti = Utils.findRequiredViewAsType(source, R.id.cl_graffiti, "field 'cl_graffiti'", ConstraintLayout.class);
        target.qib_eraser = Utils.findRequiredViewAsType(source, R.id.qib_eraser, "field 'qib_eraser'", QMUIAlphaImageButton.class);
        target.qib_graffiti = Utils.findRequiredViewAsType(source, R.id.qib_graffiti, "field 'qib_graffiti'", QMUIAlphaImageButton.class);
        target.seek_bar_size = Utils.findRequiredViewAsType(source, R.id.seek_bar_size, "field 'seek_bar_size'", SeekBar.class);
        target.graffiti_view = Utils.findRequiredViewAsType(source, R.id.graffiti_view, "field 'graffiti_view'", GraffitiView.class);
        target.recycler_graffiti_color = Utils.findRequiredViewAsType(source, R.id.recycler_graffiti_color, "field 'recycler_graffiti_color'", RecyclerView.class);
        target.cl_overlying = Utils.findRequiredViewAsType(source, R.id.cl_overlying, "field 'cl_overlying'", ConstraintLayout.class);
        target.recycler_overlying = Utils.findRequiredViewAsType(source, R.id.recycler_overlying, "field 'recycler_overlying'", RecyclerView.class);
        target.qib_overlying_add = Utils.findRequiredViewAsType(source, R.id.qib_overlying_add, "field 'qib_overlying_add'", QMUIAlphaImageButton.class);
        target.tv_overlying_alpha = Utils.findRequiredViewAsType(source, R.id.tv_overlying_alpha, "field 'tv_overlying_alpha'", TextView.class);
        target.seek_bar_overlying_alpha = Utils.findRequiredViewAsType(source, R.id.seek_bar_overlying_alpha, "field 'seek_bar_overlying_alpha'", SeekBar.class);
        target.sticker_view = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'sticker_view'", StickerView.class);
        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
        // This view is looked up without a cast because only its click listener is needed. The
        // description string names the method in the error if the view is missing.
        backImgView = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
        // DebouncingOnClickListener ignores further taps until a posted reset runs on the main
        // thread, so a fast double tap reaches onClick only once.
        backImgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The activity's onClick receives the tapped view and has to branch on its id to
                // tell the three buttons apart.
                target.onClick(v);
            }
        });
        saveBtnView = Utils.findRequiredView(source, R.id.save_btn, "method 'onClick'");
        saveBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        addPicView = Utils.findRequiredView(source, R.id.add_pic, "method 'onClick'");
        addPicView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * BaseActivity.onDestroy calls this through the Unbinder that ButterKnife.bind returned.
     */
    @Override
    public void unbind() {
        AddSzbActivity target = this.target;
        // A second call finds target null and throws IllegalStateException rather than clearing
        // everything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the guard above still holds even if a later line
        // throws.
        this.target = null;

        // Nulling each field drops the activity's references to its views, so any use of these
        // fields after unbind fails with a NullPointerException.
        target.fl_picture_container = null;
        target.fl_picture = null;
        target.magic_image = null;
        target.crop_view = null;
        target.mosaic_view = null;
        target.tl_edit = null;
        target.cl_text = null;
        target.recycler_text_typeface = null;
        target.recycler_text_color = null;
        target.seek_bar_text_alpha = null;
        target.qib_text_add = null;
        target.cl_graffiti = null;
        target.qib_eraser = null;
        target.qib_graffiti = null;
        target.seek_bar_size = null;
        target.graffiti_view = null;
        target.recycler_graffiti_color = null;
        target.cl_overlying = null;
        target.recycler_overlying = null;
        target.qib_overlying_add = null;
        target.tv_overlying_alpha = null;
        target.seek_bar_overlying_alpha = null;
        target.sticker_view = null;
        target.et_input = null;
        // Each anonymous listener captured the activity, so removing it stops the view from
        // keeping the activity reachable.
        backImgView.setOnClickListener(null);
        backImgView = null;
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
        addPicView.setOnClickListener(null);
        addPicView = null;
    }
}
