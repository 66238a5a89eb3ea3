/*
 * Refreshes the poi through the PoiManager singleton, using the poi id in the header's orderInfo
 * reached through the coupon holder; whoever posts it decides when that happens.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.domain.manager.poi.PoiManager;

public final class CouponPoiRefreshRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final CouponHeaderView.NewCouponHolder holder;

    public CouponPoiRefreshRunnable(CouponHeaderView.NewCouponHolder newCouponHolder) {
        this.holder = newCouponHolder;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When the patch redirect supports this method, the call is dispatched there and the
        // refresh is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            PoiManager.getInstance().refreshPoi(this.holder.header.orderInfo.getPoiId());
        }
    }
}
