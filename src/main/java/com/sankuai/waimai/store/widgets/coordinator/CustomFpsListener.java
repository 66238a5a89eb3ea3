/*
 * Ties an Animator's lifecycle to the Metrics custom FPS tracker. The tag given at construction
 * names the measurement. onAnimationStart opens the measurement and onAnimationEnd closes it,
 * while the cancel and repeat callbacks do nothing. One listener instance therefore always
 * measures under one fixed tag.
 */
package com.sankuai.waimai.store.widgets.coordinator;

import android.animation.Animator;

import com.meituan.metrics.Metrics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CustomFpsListener implements Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String tag;

    /**
     * Every method here first asks PatchProxy.isSupport whether a redirect is registered. If one
     * is, accessDispatch handles the call and the body is skipped, so in that case this
     * constructor leaves tag null.
     */
    public CustomFpsListener(String tag) {
        Object[] args = {tag};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "224f5a83e1b128d989cd3ec94d6c8006", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "224f5a83e1b128d989cd3ec94d6c8006");
            return;
        }
        this.tag = tag;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        Object[] args = {animator};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "90166cdb3a4258c3da962f281023c472", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "90166cdb3a4258c3da962f281023c472");
            return;
        }
        // Passes the stored tag unchanged, so a null tag reaches Metrics as null.
        Metrics.getInstance().startCustomFPS(this.tag);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Object[] args = {animator};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e431c95a478fd56255fc3b666bb866fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e431c95a478fd56255fc3b666bb866fd");
            return;
        }
        // Uses the same tag as onAnimationStart, so this stop pairs with the start that this
        // listener issued.
        Metrics.getInstance().stopCustomFPS(this.tag);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }
}
