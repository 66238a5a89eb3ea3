/*
 * Exposure callback attached to one product cell's ExposeBidEntity; when onExpose fires for an ad
 * row, it reports an ad exposure from the entity's exposeExtra and the row's chargeInfo, and it
 * does nothing for other rows.
 */
package com.sankuai.waimai.store.poilist.viewholders;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.expose.v2.entity.ExposeBidEntity;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.util.PoiLogParams;

public final class PoiProductsHolder$2$1 implements ExposeBidEntity.ExposeCallback {

    public final PoiProductsHolder$2 outer;
    public final ExposeEntity exposeEntity;

    public PoiProductsHolder$2$1(PoiProductsHolder$2 outer, ExposeEntity exposeEntity) {
        this.outer = outer;
        this.exposeEntity = exposeEntity;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onExpose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }

        // 广告上报
        if (this.outer.verticality != null && this.outer.verticality.isAdType()) {
            PoiLogParams.reportAdExpose(this.exposeEntity.exposeExtra, this.outer.verticality.chargeInfo);
        }

    }
}
