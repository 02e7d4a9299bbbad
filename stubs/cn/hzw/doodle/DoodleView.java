/*
 * Stand-in for the doodle library's DoodleView (cn.hzw.doodle, not served): strokes drawn by
 * touch over the picture it is given, fitted to the view; the brush paints in the colour and size
 * set, the eraser paints the picture back. Items can be undone, redone, reordered and cleared;
 * c() renders the picture with its strokes to the listener.
 */
package cn.hzw.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.t.c_2;

public class DoodleView extends View implements IDoodle {
    private final Bitmap bitmap;
    private final IDoodleListener listener;
    private final List<c_2> items = new ArrayList<>();
    private final List<c_2> redoItems = new ArrayList<>();
    private n touchDetector;
    private cn.hzw.doodle.t.e_2 pen = DoodlePen.BRUSH;
    private DoodleShape shape = DoodleShape.HAND_WRITE;
    private DoodleColor color = new DoodleColor(Color.BLACK);
    private float size = 10f;
    private boolean editMode;
    private boolean ready;
    private float scale = 1f;
    private float offsetX;
    private float offsetY;
    private Stroke stroke;

    /** A free-hand stroke, in the picture's coordinates. */
    private final class Stroke implements c_2 {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Stroke(float x, float y) {
            path.moveTo(x, y);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(size);
            if (pen == DoodlePen.ERASER) {
                paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            } else {
                paint.setColor(color.getColor());
            }
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }
    }

    public DoodleView(Context context, Bitmap bitmap, IDoodleListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        offsetX = (w - bitmap.getWidth() * scale) / 2;
        offsetY = (h - bitmap.getHeight() * scale) / 2;
        if (!ready && w > 0 && h > 0) {
            ready = true;
            listener.onReady(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        render(canvas);
        if (stroke != null) stroke.draw(canvas);
        canvas.restore();
    }

    private void render(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        for (c_2 item : items) {
            item.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchDetector != null && touchDetector.onTouchEvent(event);
    }

    void beginStroke(float x, float y) {
        stroke = new Stroke((x - offsetX) / scale, (y - offsetY) / scale);
        invalidate();
    }

    void extendStroke(float x, float y) {
        if (stroke != null) {
            stroke.path.lineTo((x - offsetX) / scale, (y - offsetY) / scale);
            invalidate();
        }
    }

    void endStroke() {
        if (stroke != null) {
            Stroke done = stroke;
            stroke = null;
            h(done);
        }
    }

    public void setDefaultTouchDetector(n detector) {
        touchDetector = detector;
    }

    /** addItem */
    public void h(c_2 item) {
        items.add(item);
        redoItems.clear();
        invalidate();
    }

    /** removeItem */
    public void e(c_2 item) {
        items.remove(item);
        invalidate();
    }

    /** topItem */
    public void f(c_2 item) {
        if (items.remove(item)) items.add(item);
        invalidate();
    }

    /** bottomItem */
    public void b(c_2 item) {
        if (items.remove(item)) items.add(0, item);
        invalidate();
    }

    /** undo: the last item goes to the redo list. */
    public boolean d() {
        if (items.isEmpty()) return false;
        redoItems.add(items.remove(items.size() - 1));
        invalidate();
        return true;
    }

    /** redo: brings back up to count undone items. */
    public boolean a(int count) {
        boolean redone = false;
        for (int i = 0; i < count && !redoItems.isEmpty(); i++) {
            items.add(redoItems.remove(redoItems.size() - 1));
            redone = true;
        }
        invalidate();
        return redone;
    }

    public void clear() {
        items.clear();
        redoItems.clear();
        invalidate();
    }

    public int getItemCount() {
        return items.size();
    }

    public int getRedoItemCount() {
        return redoItems.size();
    }

    /** save: the picture with its strokes, at the picture's size. */
    public void c() {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        render(new Canvas(result));
        listener.onSaved(this, result, this::invalidate);
    }

    public void setPen(cn.hzw.doodle.t.e_2 pen) {
        this.pen = pen;
    }

    /**
     * In this stub the shape is stored but never read, so every stroke is a free-hand path; the
     * doodle library's DoodleView draws strokes in the shape set.
     */
    public void setShape(DoodleShape shape) {
        this.shape = shape;
    }

    public void setColor(DoodleColor color) {
        this.color = color;
    }

    public void setSize(float size) {
        this.size = size;
    }

    @Override
    public float getSize() {
        return size;
    }

    /** In edit mode a touch draws nothing. */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }
}
