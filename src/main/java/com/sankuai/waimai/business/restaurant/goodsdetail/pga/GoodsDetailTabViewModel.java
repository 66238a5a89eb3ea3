/*
 * View model for the tab block, typed to GoodDetailResponse. GoodsDetailTabBlock.D() reads that
 * response through c(), and b() here only calls the superclass.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.pga;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;

public final class GoodsDetailTabViewModel extends com.meituan.android.cube.pga.viewmodel.a<GoodDetailResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.android.cube.pga.viewmodel.a
    public final void b() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0bb0f0b6a1ea28e06efa74095b56a8bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0bb0f0b6a1ea28e06efa74095b56a8bb");
        } else {
            // The class keeps no state of its own, so only the superclass's b() work happens here.
            super.b();
        }
    }
}
