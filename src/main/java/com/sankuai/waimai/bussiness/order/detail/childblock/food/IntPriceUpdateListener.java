/*
 * Feeds each frame of an integer price animation into ReportPriceBlock. It passes the animated
 * value as a double with the two-decimal flag off, so the block always uses its default number
 * formatting.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.food;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.NumberUtils;

public final class IntPriceUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect patchRedirect;
    public final ReportPriceBlock block;

    public IntPriceUpdateListener(final ReportPriceBlock reportPriceBlock) {
        this.block = reportPriceBlock;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        Object[] objArr = {valueAnimator};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // getAnimatedValue must return an Integer here, so the animator has to be built with int
        // values, or this cast throws.
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        ReportPriceBlock.updatePrice(this.block, (double) intValue, false, NumberUtils.isEqual(Double.valueOf((double) valueAnimator.getAnimatedFraction()), Double.valueOf(1.0d)));
    }
}
