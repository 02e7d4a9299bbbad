/*
 * Stand-in for the image editor's MosaicView (com.zero.magicshow, not served): holds the bitmap
 * it is given; p() resets it.
 */
package com.zero.magicshow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MosaicView extends ImageView {
    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drops the bitmap it held. */
    public void p() {
        setImageBitmap(null);
    }
}
