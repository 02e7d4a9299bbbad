/*
 * Stand-in for the doodle library's DoodleTouchDetector (cn.hzw.doodle, not served, called here
 * as cn.hzw.doodle.n): hands a finger's down, moves and up to the gesture listener.
 */
package cn.hzw.doodle;

import android.content.Context;
import android.view.MotionEvent;

public class n {
    private final e_2 listener;

    public n(Context context, e_2 listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.onStrokeBegin(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                listener.onStrokeMove(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onStrokeMove(event.getX(), event.getY());
                listener.onStrokeEnd();
                return true;
            default:
                return false;
        }
    }
}
