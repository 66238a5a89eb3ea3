/*
 * Keeps the shared RippleDrawer's running flag in step with a ripple animation's lifecycle, then
 * forwards each event to the drawer's optional animatorListener. A start sets running to true, and
 * a cancel or a repeat clears it. An end clears it only when keepRunning is false, so a drawer
 * marked to keep running still reads as running after an end. Each callback first asks PatchProxy
 * whether a patch replaces it; if so, the call is dispatched there and the drawer is left
 * untouched.
 */
package com.meituan.android.yoda.widget.tool;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RippleAnimatorListener implements Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every callback dereferences this drawer, so it must be non-null before the listener is
     * attached to an animator.
     */
    public final RippleDrawer drawer;

    public RippleAnimatorListener(RippleDrawer rippleDrawer) {
        this.drawer = rippleDrawer;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        Object[] objArr = {animator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a replacement, the whole body is skipped, so neither running nor
        // the forwarded listener sees this event.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e91148121a97a8af0619d02640ad99f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e91148121a97a8af0619d02640ad99f7");
            return;
        }
        // Running is set before forwarding, so the outer listener already sees running as true
        // when its own onAnimationStart runs.
        this.drawer.running = true;
        // A null animatorListener only skips forwarding; the flag update above still happens.
        if (this.drawer.animatorListener != null) {
            this.drawer.animatorListener.onAnimationStart(animator);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Object[] objArr = {animator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f3fd5c6945bfe4853deb417f49fa065f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f3fd5c6945bfe4853deb417f49fa065f");
            return;
        }
        // With keepRunning true, running is left as it was, so after a start and an end it still
        // reads true.
        if (!this.drawer.keepRunning) {
            this.drawer.running = false;
        }
        if (this.drawer.animatorListener != null) {
            this.drawer.animatorListener.onAnimationEnd(animator);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        Object[] objArr = {animator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7bcbf010b275f7ae24fffc10a46fc6ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7bcbf010b275f7ae24fffc10a46fc6ed");
            return;
        }
        // A cancel clears running regardless of keepRunning.
        this.drawer.running = false;
        if (this.drawer.animatorListener != null) {
            this.drawer.animatorListener.onAnimationCancel(animator);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        Object[] objArr = {animator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2d9b4b7a3f9561346663f814e9d86484", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2d9b4b7a3f9561346663f814e9d86484");
            return;
        }
        // Unlike an end, a repeat clears running even when keepRunning is true.
        this.drawer.running = false;
        if (this.drawer.animatorListener != null) {
            this.drawer.animatorListener.onAnimationRepeat(animator);
        }
    }
}
