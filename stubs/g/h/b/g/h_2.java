/*
 * Stand-in for XPopup's TranslateAnimator (not served, called here as g.h.b.g.h_2): slides the
 * popup's content in from the bottom and back out.
 */
package g.h.b.g;

import android.view.View;

import g.h.b.h.b;

public class h_2 extends c_2 {

    public h_2(View target, int duration, b animation) {
        super(target, duration, animation);
    }

    @Override
    public void animateShow() {
        target.setTranslationY(target.getResources().getDisplayMetrics().heightPixels);
        target.animate().translationY(0).setDuration(duration).start();
    }

    @Override
    public void animateDismiss(Runnable end) {
        target.animate().translationY(target.getResources().getDisplayMetrics().heightPixels)
                .setDuration(duration).withEndAction(end).start();
    }
}
