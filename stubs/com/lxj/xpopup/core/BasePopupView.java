/*
 * Stand-in for XPopup's BasePopupView (com.lxj.xpopup, not served): a popup laid over the
 * activity that it is built in, with its own content layout and show and dismiss animations.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import g.h.b.g.c_2;

public abstract class BasePopupView extends FrameLayout {
    private static final int DIM = 0x80000000;
    private View contentView;
    private c_2 animator;
    private boolean created;
    private boolean dismissOnTouchOutside = true;

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getInnerLayoutId();

    protected c_2 getPopupAnimator() {
        return null;
    }

    public View getPopupContentView() {
        return contentView;
    }

    /** Whether a touch outside the content dismisses the popup; set by the popup builder. */
    public void setDismissOnTouchOutside(boolean dismiss) {
        dismissOnTouchOutside = dismiss;
    }

    /** onCreate: runs once, when the popup is first built. */
    protected void x() {
    }

    /** show: lays the popup over the activity. */
    public void D() {
        if (!created) {
            contentView = LayoutInflater.from(getContext()).inflate(getInnerLayoutId(), this, false);
            contentView.setClickable(true);
            addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            setBackgroundColor(DIM);
            setOnClickListener(v -> {
                if (dismissOnTouchOutside) l();
            });
            created = true;
            x();
            animator = getPopupAnimator();
        }
        if (getParent() == null) {
            ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
            decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (animator != null) animator.animateShow();
        }
    }

    /** dismiss: takes the popup off the activity. */
    public void l() {
        if (getParent() == null) return;
        Runnable remove = () -> {
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        };
        if (animator != null) animator.animateDismiss(remove);
        else remove.run();
    }
}
