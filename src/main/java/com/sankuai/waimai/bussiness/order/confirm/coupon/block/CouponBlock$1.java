/*
 * Click listener that dismisses the dialog held by the CouponBlock it was built with.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.block;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CouponBlock$1 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    public final CouponBlock couponBlock;

    public CouponBlock$1(CouponBlock couponBlock2) {
        this.couponBlock = couponBlock2;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a12e5c3abcb35914fa5730fcf588b262", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a12e5c3abcb35914fa5730fcf588b262");
            return;
        }
        // The dialog field is read at click time, so it must be set before the click arrives.
        this.couponBlock.dialog.dismiss();
    }
}
