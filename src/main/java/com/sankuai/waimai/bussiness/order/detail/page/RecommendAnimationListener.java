/*
 * Moves the controller's recommendView between two top margins when the recommend product layout
 * reports a state change: expandedTop when expanding and expandedTop minus dp2px(96) otherwise.
 * Each call first cancels any running expand or collapse animator, so only the new one writes the
 * margin. It then builds a fresh 300 ms animator from the view's current top to the target and
 * stores it in a controller field so the next call can cancel it. When animated is false, the
 * margin is set directly instead of starting the animator.
 */
package com.sankuai.waimai.bussiness.order.detail.page;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.detail.childblock.newrecommendproduct.NewRecommendProductLayout;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

public final class RecommendAnimationListener implements NewRecommendProductLayout.RecommendStateListener {

    public static ChangeQuickRedirect quickRedirect;
    public final OrderDetailPageController pageController;

    public RecommendAnimationListener(OrderDetailPageController orderDetailPageController) {
        this.pageController = orderDetailPageController;
    }

    @Override // com.sankuai.waimai.bussiness.order.detail.childblock.newrecommendproduct.NewRecommendProductLayout.RecommendStateListener
    public final void onExpandStateChanged(boolean isExpanding, boolean animated) {
        Object[] objArr = {new Byte(isExpanding ? (byte) 1 : (byte) 0), new Byte(animated ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e2b078f490866c90b612cc3927774d94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e2b078f490866c90b612cc3927774d94");
        } else if (isExpanding) {
            // Both animators are cancelled because a collapse can still be running when an expand
            // arrives, and the reverse.
            if (this.pageController.expandAnimator != null && this.pageController.expandAnimator.isRunning()) {
                this.pageController.expandAnimator.cancel();
            }
            if (this.pageController.collapseAnimator != null && this.pageController.collapseAnimator.isRunning()) {
                this.pageController.collapseAnimator.cancel();
            }
            // Starting from getTop rather than the stored margin lets an interrupted animation
            // carry on from where the view is.
            this.pageController.expandAnimator = ValueAnimator.ofInt(this.pageController.recommendView.getTop(), this.pageController.expandedTop);
            this.pageController.expandAnimator.setDuration(300L);
            this.pageController.expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    Object[] objArr = {valueAnimator};
                    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6286a7012be7ad3f5b12f9f82e0b6164", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6286a7012be7ad3f5b12f9f82e0b6164");
                        return;
                    }
                    // Each frame writes the animated int straight into the top margin through
                    // setViewTopMargin.
                    RecommendAnimationListener.this.pageController.setViewTopMargin(RecommendAnimationListener.this.pageController.recommendView, ((Integer) valueAnimator.getAnimatedValue()).intValue());
                }
            });
            if (animated) {
                this.pageController.expandAnimator.start();
            } else {
                // The animator is still created and stored, but it is not started, so the view
                // jumps to expandedTop.
                this.pageController.setViewTopMargin(this.pageController.recommendView, this.pageController.expandedTop);
            }
        } else {
            if (this.pageController.expandAnimator != null && this.pageController.expandAnimator.isRunning()) {
                this.pageController.expandAnimator.cancel();
            }
            if (this.pageController.collapseAnimator != null && this.pageController.collapseAnimator.isRunning()) {
                this.pageController.collapseAnimator.cancel();
            }
            // Collapse target, e.g. expandedTop 1094 and dp2px(96)=288 give 806, matching where
            // applyExpandState places a collapsed product.
            this.pageController.collapseAnimator = ValueAnimator.ofInt(this.pageController.recommendView.getTop(), this.pageController.expandedTop - DisplayUtils.dp2px(this.pageController.context, 96.0f));
            this.pageController.collapseAnimator.setDuration(300L);
            this.pageController.collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    Object[] objArr = {valueAnimator};
                    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a45c0ea1e278955267bbc5994526952d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a45c0ea1e278955267bbc5994526952d");
                        return;
                    }
                    RecommendAnimationListener.this.pageController.setViewTopMargin(RecommendAnimationListener.this.pageController.recommendView, ((Integer) valueAnimator.getAnimatedValue()).intValue());
                }
            });
            if (animated) {
                this.pageController.collapseAnimator.start();
            } else {
                // A non-animated collapse jumps to the same target in one step.
                this.pageController.setViewTopMargin(this.pageController.recommendView, this.pageController.expandedTop - DisplayUtils.dp2px(this.pageController.context, 96.0f));
            }
        }
    }
}
