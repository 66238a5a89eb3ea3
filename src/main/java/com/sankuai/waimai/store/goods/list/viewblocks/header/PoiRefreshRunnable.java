/*
 * Runnable that the coupon click handler passes to the login flow when the user is not logged in.
 * When run, it asks PoiDataManager to refresh the data for the block's poi id.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.manager.poi.PoiDataManager;

public final class PoiRefreshRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final PoiCouponBlock block;

    public PoiRefreshRunnable(PoiCouponBlock poiCouponBlock) {
        this.block = poiCouponBlock;
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        } else {
            // The poi id is read from the block when the runnable runs, not when it is created.
            PoiDataManager.getInstance().refresh(this.block.poiManager.getPoiId());
        }
    }
}
