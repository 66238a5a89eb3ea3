/*
 * Animator listener that sets its HomeTabView's buy indicator animator field back to null once an
 * animation ends. Start, repeat and cancel do nothing.
 */
package com.meituan.android.legwork.ui.view;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HomeTabView$9 implements Animator.AnimatorListener {
    public static ChangeQuickRedirect patchRedirect;

    public final HomeTabView homeTabView;

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    public HomeTabView$9(HomeTabView tabView) {
        this.homeTabView = tabView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!PatchProxy.isSupport(new Object[]{animator}, this, patchRedirect, false, "055f8277b753f7c6d1f029f62c811198", 4611686018427387904L)) {
            // This also fires after a cancel, because Android calls onAnimationEnd following
            // onAnimationCancel. clearBuyIndicatorAnimator ignores the null it is given.
            HomeTabView.clearBuyIndicatorAnimator(this.homeTabView, null);
        } else {
            PatchProxy.accessDispatch(new Object[]{animator}, this, patchRedirect, false, "055f8277b753f7c6d1f029f62c811198");
        }
    }
}
