/*
 * Stand-in for the image editor's sticker base (com.zero.magicshow, not served, called here as
 * c_2): a position on the sticker view and an alpha.
 */
package com.zero.magicshow.stickers;

import android.graphics.Canvas;

public abstract class c_2 {
    float left;
    float top;
    int alpha = 255;

    /** setAlpha */
    public void x(int alpha) {
        this.alpha = alpha;
    }

    abstract int width();

    abstract int height();

    abstract void draw(Canvas canvas);

    boolean contains(float x, float y) {
        return x >= left && x <= left + width() && y >= top && y <= top + height();
    }
}
