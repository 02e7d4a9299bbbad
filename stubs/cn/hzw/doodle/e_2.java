/*
 * Stand-in for the doodle library's DoodleOnTouchGestureListener (cn.hzw.doodle, not served,
 * called here as cn.hzw.doodle.e_2): turns a finger's path into a stroke on the canvas, except in
 * edit mode, and keeps the selected item.
 */
package cn.hzw.doodle;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.t.f_2;

public class e_2 {

    /** ISelectionListener */
    public interface c_2 {
        /** onSelectedItem */
        void a(IDoodle doodle, f_2 item, boolean selected);

        /** onCreateSelectableItem */
        void b(IDoodle doodle, float x, float y);
    }

    private final DoodleView doodle;
    private final c_2 selectionListener;
    private f_2 selected;

    public e_2(DoodleView doodle, c_2 selectionListener) {
        this.doodle = doodle;
        this.selectionListener = selectionListener;
    }

    /** setSelectedItem */
    public void r(f_2 item) {
        if (item == selected) return;
        if (selected != null) selectionListener.a(doodle, selected, false);
        selected = item;
        if (item != null) selectionListener.a(doodle, item, true);
    }

    /** getSelectedItem */
    public f_2 o() {
        return selected;
    }

    void onStrokeBegin(float x, float y) {
        if (!doodle.isEditMode()) doodle.beginStroke(x, y);
    }

    void onStrokeMove(float x, float y) {
        if (!doodle.isEditMode()) doodle.extendStroke(x, y);
    }

    void onStrokeEnd() {
        if (!doodle.isEditMode()) doodle.endStroke();
    }
}
