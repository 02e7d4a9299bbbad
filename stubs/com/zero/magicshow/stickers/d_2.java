/*
 * Stand-in for the image editor's sticker helper (com.zero.magicshow, not served, called here as
 * d_2): adds a text sticker to a sticker view.
 */
package com.zero.magicshow.stickers;

import android.graphics.Typeface;

public final class d_2 {
    private d_2() {
    }

    public static void a(StickerView view, String text, int color, Typeface typeface, int alpha) {
        e_2 sticker = new e_2(text);
        sticker.I(color);
        sticker.J(typeface);
        sticker.x(alpha);
        sticker.F();
        view.a(sticker);
    }
}
