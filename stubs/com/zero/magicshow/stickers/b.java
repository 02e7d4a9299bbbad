/*
 * Stand-in for the image editor's picture sticker (com.zero.magicshow, not served, called here
 * as b): draws a drawable at its own size.
 */
package com.zero.magicshow.stickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class b extends c_2 {
    private static final int DEFAULT_SIZE = 200;
    private final Drawable drawable;

    public b(Drawable drawable) {
        this.drawable = drawable;
    }

    /** getAlpha */
    public int B() {
        return alpha;
    }

    @Override
    int width() {
        return drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : DEFAULT_SIZE;
    }

    @Override
    int height() {
        return drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : DEFAULT_SIZE;
    }

    @Override
    void draw(Canvas canvas) {
        drawable.setBounds((int) left, (int) top, (int) left + width(), (int) top + height());
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
    }
}
