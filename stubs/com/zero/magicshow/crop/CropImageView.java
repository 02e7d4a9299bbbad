/*
 * Stand-in for the image editor's CropImageView (com.zero.magicshow, not served): holds the
 * bitmap it is given.
 */
package com.zero.magicshow.crop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
