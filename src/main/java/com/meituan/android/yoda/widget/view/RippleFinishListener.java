/*
 * Links the end of a ripple animation to the listener of a RippleRelativeLayout, reading and
 * changing the layout's state only through its static accessors. Ending and cancelling follow
 * identical steps. The first of them after a touch-down marks the layout idle, removes its pending
 * dismissRunnable and posts the listener call to the layout's message queue.
 */
package com.meituan.android.yoda.widget.view;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Notifies the layout's listener once the ripple animation after a touch ends or is cancelled.
 */
public final class RippleFinishListener implements Animator.AnimatorListener {

    /**
     * Layout whose listener, idle flag and dismissRunnable are used; set once in the constructor.
     */
    public final RippleRelativeLayout rippleLayout;

    public static ChangeQuickRedirect changeQuickRedirect;

    public RippleFinishListener(RippleRelativeLayout rippleRelativeLayout) {
        this.rippleLayout = rippleRelativeLayout;
    }

    /**
     * Start and repeat need no action.
     */
    @Override
    public final void onAnimationStart(Animator animator) {

    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, "ad478ef8d09e046c03b650ec86606374", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, "ad478ef8d09e046c03b650ec86606374");
            return;
        }
        // Without a listener there is nothing to report. The idle check stops a second end or
        // cancel from notifying again until the next touch-down clears the flag.
        if (RippleRelativeLayout.getListener(rippleLayout) == null || RippleRelativeLayout.isIdle(rippleLayout)) {
            return;
        }
        // The argument is ignored by setIdle; the layout is marked idle either way.
        RippleRelativeLayout.setIdle(rippleLayout, true);
        // dismissRunnable would call the listener as well, so a pending run is removed to keep it
        // to one notification.
        rippleLayout.removeCallbacks(RippleRelativeLayout.getDismissRunnable(rippleLayout));
        // Posted rather than called directly, so the listener runs after the current animator
        // callback returns; the listener is fetched again when the post runs.
        rippleLayout.post(() -> {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "019174038e1b75b1c8e84c193f711e15", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "019174038e1b75b1c8e84c193f711e15");
                return;
            }
            RippleRelativeLayout.getListener(rippleLayout).onEvent();
        });
    }

    /**
     * Same steps as onAnimationEnd, so a cancelled ripple also notifies.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, "66ce4470e4819bc71183ffcdbbb1061c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, "66ce4470e4819bc71183ffcdbbb1061c");
            return;
        }
        if (RippleRelativeLayout.getListener(rippleLayout) == null || RippleRelativeLayout.isIdle(rippleLayout)) {
            return;
        }
        RippleRelativeLayout.setIdle(rippleLayout, true);
        rippleLayout.removeCallbacks(RippleRelativeLayout.getDismissRunnable(rippleLayout));
        rippleLayout.post(() -> {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0aefc943bba34c6b497a294efc03fc9d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0aefc943bba34c6b497a294efc03fc9d");
                return;
            }
            RippleRelativeLayout.getListener(rippleLayout).onEvent();
        });
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {

    }
}
