/*
 * Animation listener that keeps the cashier scroll view from scrolling while an animation runs.
 * When the animation ends, it turns scrolling back on and applies the stored layout params to the
 * animated view.
 */
package com.meituan.android.cashier.fragment;

import android.animation.Animator;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.cashier.widget.MTCashierScrollView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class MTCashierRevisionFragment$4 implements Animator.AnimatorListener {
    public static ChangeQuickRedirect patchRedirect;
    public final MTCashierRevisionFragment fragment;
    public MTCashierScrollView mtCashierScrollView;
    public final LinearLayout.LayoutParams val$params;
    public final View val$view;

    public MTCashierRevisionFragment$4(MTCashierRevisionFragment cashierRevisionFragment, View view, LinearLayout.LayoutParams layoutParams) {
        this.fragment = cashierRevisionFragment;
        this.val$view = view;
        this.val$params = layoutParams;
        // The scroll view is looked up once, here, so the fragment's view must already exist and
        // hold an MTCashierScrollView under this id.
        this.mtCashierScrollView = (MTCashierScrollView) this.fragment.getView().findViewById(R.id.cashier_scroll_layout);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (PatchProxy.isSupport(new Object[]{animator}, this, patchRedirect, false, "a52c92ce44dc6422df80ae641ccb92a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{animator}, this, patchRedirect, false, "a52c92ce44dc6422df80ae641ccb92a3");
            return;
        }
        // Scrolling stays off from here until onAnimationEnd.
        this.mtCashierScrollView.setScrollable(false);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (PatchProxy.isSupport(new Object[]{animator}, this, patchRedirect, false, "8b6db48849fbb9796495221126833ce7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{animator}, this, patchRedirect, false, "8b6db48849fbb9796495221126833ce7");
            return;
        }
        this.mtCashierScrollView.setScrollable(true);
        // The params passed at construction become the view's final layout once the animation
        // stops.
        this.val$view.setLayoutParams(this.val$params);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
