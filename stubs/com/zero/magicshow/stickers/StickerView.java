/*
 * Stand-in for the image editor's StickerView (com.zero.magicshow, not served): holds text and
 * picture stickers, selects one by touch and reports it, moves it, deletes it through the
 * corner mark and reports that, and renders them all.
 */
package com.zero.magicshow.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {
    private static final float DELETE_RADIUS = 24f;

    /** Told which sticker a touch selected, null for none. */
    public interface d_2 {
        void a(c_2 sticker);
    }

    /** Told which sticker was deleted. */
    public interface e_2 {
        void a(c_2 sticker);
    }

    private final List<c_2> stickers = new ArrayList<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private c_2 current;
    private boolean locked;
    private d_2 checkListener;
    private e_2 deleteListener;
    private float lastX;
    private float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2f);
    }

    public void setOnCheckStickerListener(d_2 listener) {
        checkListener = listener;
    }

    public void setOnDeleteStickerListener(e_2 listener) {
        deleteListener = listener;
    }

    /** Adds a sticker in the middle of the view; it becomes the current one. */
    public void a(c_2 sticker) {
        sticker.left = (getWidth() - sticker.width()) / 2f;
        sticker.top = (getHeight() - sticker.height()) / 2f;
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    public c_2 getCurrentSticker() {
        return current;
    }

    /** Whether there is no sticker. */
    public boolean s() {
        return stickers.isEmpty();
    }

    /** Removes every sticker. */
    public void u() {
        stickers.clear();
        current = null;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /** The stickers, drawn on a transparent bitmap of the view's size. */
    public Bitmap k() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (current != null && Math.hypot(x - current.left, y - current.top) <= DELETE_RADIUS) {
                    c_2 deleted = current;
                    stickers.remove(deleted);
                    current = null;
                    if (deleteListener != null) deleteListener.a(deleted);
                    invalidate();
                    return true;
                }
                current = null;
                for (int i = stickers.size() - 1; i >= 0 && current == null; i--) {
                    if (stickers.get(i).contains(x, y)) current = stickers.get(i);
                }
                if (checkListener != null) checkListener.a(current);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.left += x - lastX;
                    current.top += y - lastY;
                }
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (c_2 sticker : stickers) {
            sticker.draw(canvas);
        }
        if (current != null && !locked) {
            float right = current.left + current.width();
            float bottom = current.top + current.height();
            framePaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(current.left, current.top, right, bottom, framePaint);
            framePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(current.left, current.top, DELETE_RADIUS / 2, framePaint);
        }
    }
}
