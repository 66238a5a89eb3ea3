/*
 * Runnable that CouponExchangeAdapter.onClick passes fourth to
 * ShowExchangeCouponDialogMethod.call; it sends one click event and reads nothing from the adapter
 * it keeps.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.judas.JudasLogger;

public final class CouponExchangeAdapter$4 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CouponExchangeAdapter this$0;

    public CouponExchangeAdapter$4(CouponExchangeAdapter couponExchangeAdapter) {
        this.this$0 = couponExchangeAdapter;
    }

    @Override
    public final void run() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // This is a click event rather than a view event, and it has no fields attached, so the
        // run needs no bound coupon.
        JudasLogger.clickEvent("").send();
    }
}
