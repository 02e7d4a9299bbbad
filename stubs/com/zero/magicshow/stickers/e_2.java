/*
 * Stand-in for the image editor's text sticker (com.zero.magicshow, not served, called here as
 * e_2): one line of text in a colour and typeface.
 */
package com.zero.magicshow.stickers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

public class e_2 extends c_2 {
    private static final float TEXT_SIZE = 64f;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private int width;
    private int height;

    public e_2(String text) {
        this.text = text;
        paint.setTextSize(TEXT_SIZE);
        F();
    }

    /** setTypeface */
    public void J(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    /** resizeText: measures the text again after a change. */
    public void F() {
        width = (int) Math.ceil(paint.measureText(text));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        height = (int) Math.ceil(metrics.descent - metrics.ascent);
    }

    /** setTextColor */
    public void I(int color) {
        paint.setColor(color);
    }

    /** getAlpha */
    public int C() {
        return alpha;
    }

    @Override
    int width() {
        return width;
    }

    @Override
    int height() {
        return height;
    }

    @Override
    void draw(Canvas canvas) {
        paint.setAlpha(alpha);
        canvas.drawText(text, left, top - paint.getFontMetrics().ascent, paint);
    }
}
