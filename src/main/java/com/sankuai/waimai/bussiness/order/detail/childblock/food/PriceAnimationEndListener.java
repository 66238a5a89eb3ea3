/*
 * Writes the final price into ReportPriceBlock when a price animation ends and then drops the
 * block's reference to the animator. Start, repeat and cancel do nothing, so only an animation
 * that reaches its end triggers this.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.food;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PriceAnimationEndListener implements Animator.AnimatorListener {
    public static ChangeQuickRedirect patchRedirect;
    public final ReportPriceBlock block;
    public final ReportPriceBlock.PriceInfo info;

    @Override
    public final void onAnimationRepeat(final Animator animator) {
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
    }

    public PriceAnimationEndListener(final ReportPriceBlock reportPriceBlock, final ReportPriceBlock.PriceInfo priceInfo) {
        this.block = reportPriceBlock;
        this.info = priceInfo;
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        Object[] objArr = {animator};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Passing true for both flags takes the finished-frame branch of showPrice, so finalPrice
        // gets default formatting rather than the mid-animation format.
        ReportPriceBlock.updatePrice(this.block, this.info.finalPrice, true, true);
        ReportPriceBlock.clearAnimator(this.block, null);
    }
}
