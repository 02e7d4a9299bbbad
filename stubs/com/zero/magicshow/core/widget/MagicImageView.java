/*
 * Stand-in for the image editor's MagicImageView (com.zero.magicshow, not served): shows the
 * bitmap it is given and hands it back.
 */
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MagicImageView extends ImageView {
    private Bitmap bitmap;

    public MagicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The original draws on a surface; an ImageView draws in the window's own order. */
    public void setZOrderOnTop(boolean onTop) {
    }

    /** Redraws the image. */
    public void e() {
        invalidate();
    }
}
