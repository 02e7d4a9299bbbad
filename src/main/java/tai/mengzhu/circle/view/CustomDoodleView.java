/*
 * DoodleView subclass that tells one optional DoodleStateListener whether redo items remain,
 * whether any items exist, and whether a finger is down. Each item-changing override runs the
 * superclass method first, then updateListenerState, so reports reflect counts after the change;
 * the overrides logging redo, undo, clear and removeItem, plus setPen, also pass null to the
 * selector's r. Touch state comes from onTouch, registered on the view itself.
 */
package tai.mengzhu.circle.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.IDoodleListener;
import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.e_2;
import cn.hzw.doodle.n;
import cn.hzw.doodle.t.c_2;
import cn.hzw.doodle.t.f_2;

/**
 * Built only in code with a bitmap and listener, so there is no XML constructor.
 */
@SuppressLint("ViewConstructor")
public class CustomDoodleView extends DoodleView implements View.OnTouchListener {

    public interface DoodleStateListener {
        void onRedoStateChanged(boolean canRedo);

        void onTouchStateChanged(boolean isDown);

        void onItemStateChanged(boolean hasItems);
    }

    private DoodleStateListener stateListener;

    /**
     * Assigned only after the superclass constructor returns, so it is null while that constructor
     * runs.
     */
    private e_2 itemSelector;

    public CustomDoodleView(Context context, Bitmap bm, IDoodleListener listener) {
        super(context, bm, listener);
        initDoodle(context);
    }

    private void initDoodle(Context context) {
        itemSelector = new e_2(this, new e_2.c_2() {
            @Override
            public void a(IDoodle item, f_2 pen, boolean byRedo) {
                System.out.println("onSelectedItem");
            }

            @Override
            public void b(IDoodle item, float touchX, float touchY) {
                System.out.println("onCreateSelectableItem");
            }
        });
        setDefaultTouchDetector(new n(context, itemSelector));
        // A view keeps one OnTouchListener, so a later setOnTouchListener call elsewhere would
        // replace this and end touch-state reports.
        this.setOnTouchListener(this);
    }

    /**
     * Both flags go out on every call, changed or not: adding a third item sends
     * onItemStateChanged(true) again. Nothing is sent while no listener is set.
     */
    private void updateListenerState() {
        if (stateListener != null) {
            stateListener.onRedoStateChanged(getRedoItemCount() > 0);
            stateListener.onItemStateChanged(getItemCount() > 0);
        }
    }

    @Override
    public boolean a(int count) {// 重做
        System.out.println("redo");
        boolean res = super.a(count);
        itemSelector.r(null);
        updateListenerState();
        return res;
    }

    /**
     * The overrides logging bottomItem and topItem only re-report state; unlike removal they leave
     * the selector untouched.
     */
    @Override
    public void b(c_2 item) {
        System.out.println("bottomItem");
        super.b(item);
        updateListenerState();
    }

    @Override
    public void clear() {
        System.out.println("clear");
        super.clear();
        itemSelector.r(null);
        updateListenerState();
    }

    @Override
    public boolean d() {// 撤销
        System.out.println("undo");
        boolean res = super.d();
        itemSelector.r(null);
        updateListenerState();
        return res;
    }

    @Override
    public void e(c_2 item) {
        System.out.println("removeItem");
        super.e(item);
        itemSelector.r(null);
        updateListenerState();
    }

    @Override
    public void f(c_2 item) {
        System.out.println("topItem");
        super.f(item);
        updateListenerState();
    }

    @Override
    public void h(c_2 item) {
        System.out.println("addItem");
        super.h(item);
        updateListenerState();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_MASK drops the pointer index, so extra fingers arrive as ACTION_POINTER_DOWN or
        // ACTION_POINTER_UP and are not reported; only the first finger down and the final up or a
        // cancel change the state.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (stateListener != null) {
                    stateListener.onTouchStateChanged(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (stateListener != null) {
                    stateListener.onTouchStateChanged(false);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own onTouchEvent still
        // receives it.
        return false;
    }

    //////////////////////////// ---- public API ---- ////////////////////////////


    public void setListener(DoodleStateListener listener) {
        stateListener = listener;
    }

    @Override
    public void setPen(cn.hzw.doodle.t.e_2 pen) {
        super.setPen(pen);
        itemSelector.r(null);
    }

    @Override
    public void setSize(float size) {
        super.setSize(size);
        // Uses getSize() after the superclass call, so the object o() returns gets the size the
        // superclass kept rather than the raw argument; skipped when o() is null.
        if (itemSelector.o() != null) {
            itemSelector.o().setSize(getSize());
        }
    }
}
