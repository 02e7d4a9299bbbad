/*
 * Stand-in for the swipe list helper (common.swipe.touch, not served): told of every touch in
 * the activity.
 */
package common.swipe.touch;

import android.view.MotionEvent;

public interface ActivityTouchListener {
    void onActivityTouch(MotionEvent event);
}
