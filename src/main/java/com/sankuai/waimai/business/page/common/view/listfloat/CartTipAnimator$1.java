/*
 * Listener for the tip's appearing animation: it makes the given view visible when the animation
 * starts and, when the animation ends, waits 2100 ms before collapsing the tip text of the owning
 * CartTipAnimator. The collapse animates the text's width from its natural measured width down to
 * 0 over 400 ms, updating the width on every frame through WidthUpdateListener. CartTipAnimator$2
 * then swaps the expanded layout for the collapsed one when the collapse finishes.
 */
package com.sankuai.waimai.business.page.common.view.listfloat;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CartTipAnimator$1 implements Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CartTipAnimator tipAnimator;
    public final View view;

    public CartTipAnimator$1(CartTipAnimator cartTipAnimator, View view2) {
        this.tipAnimator = cartTipAnimator;
        this.view = view2;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, "");
        } else {
            // The view is shown at the start rather than beforehand, so it stays hidden until the
            // animation actually begins.
            this.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, "");
        } else {
            // Posting on tipText runs the Runnable on the UI thread after the delay, which leaves
            // the expanded tip on screen for 2100 ms before it starts shrinking.
            this.tipAnimator.tipText.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                        return;
                    }
                    CartTipAnimator owner = CartTipAnimator$1.this.tipAnimator;
                    TextView tipText = CartTipAnimator$1.this.tipAnimator.tipText;
                    Object[] args = {tipText, new Long(400L)};
                    // This check uses CartTipAnimator's own redirect with the text view and the
                    // 400 ms duration, so a redirect there replaces the whole collapse.
                    if (PatchProxy.isSupport(args, owner, CartTipAnimator.changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, owner, CartTipAnimator.changeQuickRedirect, false, "");
                        return;
                    }
                    // Shrink the tip text's width to 0, then switch to the collapsed layout
                    if (tipText != null) {
                        // The start value comes from measureWidth; for example, a label measuring
                        // 180 px animates from 180 to 0 over 400 ms.
                        ValueAnimator collapseAnimator = ValueAnimator.ofInt(owner.measureWidth(tipText), 0);
                        collapseAnimator.setDuration(400L);
                        collapseAnimator.addListener(new CartTipAnimator$2(owner));
                        collapseAnimator.addUpdateListener(new CartTipAnimator.WidthUpdateListener(tipText));
                        collapseAnimator.start();
                    }
                }
            }, 2100);
        }
    }
}
