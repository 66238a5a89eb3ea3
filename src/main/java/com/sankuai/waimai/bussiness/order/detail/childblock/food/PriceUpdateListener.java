/*
 * Feeds each frame of a float price animation into ReportPriceBlock with the two-decimal flag on,
 * so in-between values use the fixed-decimal format.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.food;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.NumberUtils;

public final class PriceUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect patchRedirect;
    public final ReportPriceBlock block;

    public PriceUpdateListener(final ReportPriceBlock reportPriceBlock) {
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
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // The last flag is true only when the animated fraction equals 1.0, so the final frame
        // switches to default formatting. At fraction 0.5 with a value of 12.5, the block formats
        // 12.5 with the two-decimal arguments.
        ReportPriceBlock.updatePrice(this.block, (double) floatValue, true, NumberUtils.isEqual(Double.valueOf((double) valueAnimator.getAnimatedFraction()), Double.valueOf(1.0d)));
    }
}
