/*
 * Listener attached to the tip text's collapse animation. Once the width has reached 0, it hides
 * the expanded layout with GONE and shows the collapsed layout; it ignores the start, cancel and
 * repeat callbacks.
 */
package com.sankuai.waimai.business.page.common.view.listfloat;

import android.animation.Animator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CartTipAnimator$2 implements Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CartTipAnimator tipAnimator;

    public CartTipAnimator$2(CartTipAnimator cartTipAnimator) {
        this.tipAnimator = cartTipAnimator;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, "");
            return;
        }
        // Both layouts are read from the owning CartTipAnimator, so they must be set there before
        // the collapse ends or this call throws.
        this.tipAnimator.expandedLayout.setVisibility(View.GONE);
        this.tipAnimator.collapsedLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
