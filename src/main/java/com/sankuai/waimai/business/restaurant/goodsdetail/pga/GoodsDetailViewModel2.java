/*
 * View model for the content block, created by GoodsDetailContentBlock.F() and typed to
 * GoodDetailResponse. It adds no fields, and its b() only defers to the superclass.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.pga;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;

public final class GoodsDetailViewModel2 extends com.meituan.android.cube.pga.viewmodel.a<GoodDetailResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.android.cube.pga.viewmodel.a
    public final void b() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0dd6d1f249b4fdf37ad29a08dde9155b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0dd6d1f249b4fdf37ad29a08dde9155b");
        } else {
            // When a patch is installed, accessDispatch replaces this superclass call entirely.
            super.b();
        }
    }
}
