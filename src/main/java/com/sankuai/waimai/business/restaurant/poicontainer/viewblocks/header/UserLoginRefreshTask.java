/*
 * Runnable that CouponStatsReporter passes to UserManager.login when a user who is not logged in
 * taps a normal coupon. Running it asks PoiManager to refresh the shop given by the reporter's
 * order manager.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.domain.manager.poi.PoiManager;

public final class UserLoginRefreshTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CouponStatsReporter reporter;

    public UserLoginRefreshTask(CouponStatsReporter couponStatsReporter) {
        this.reporter = couponStatsReporter;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // The poi id is read when the task runs, not when it was created.
        PoiManager.getInstance().refreshPoi(this.reporter.orderManager.getPoiId());
    }
}
