/*
 * Stand-in for XPopup's PopupAnimator (not served, called here as g.h.b.g.c_2): animates a
 * popup's content in and out.
 */
package g.h.b.g;

import android.view.View;

import g.h.b.h.b;

public abstract class c_2 {
    protected final View target;
    protected final int duration;
    protected final b animation;

    protected c_2(View target, int duration, b animation) {
        this.target = target;
        this.duration = duration;
        this.animation = animation;
    }

    public abstract void animateShow();

    /** Runs end once the content is out of sight. */
    public abstract void animateDismiss(Runnable end);
}
