/*
 * A PgaViewModel typed on GoodDetailResponse that adds no behaviour of its own. onInit only
 * delegates to the superclass, unless PatchProxy reports a replacement registered on
 * patchRedirect, in which case the call is dispatched there and the superclass init is skipped.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.pga;

import com.meituan.android.cube.pga.viewmodel.PgaViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;

public final class GoodsDetailViewModel extends PgaViewModel<GoodDetailResponse> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void onInit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "90fa6297fcabeba1686327cbb73c7d19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "90fa6297fcabeba1686327cbb73c7d19");
            return;
        }
        super.onInit();
    }
}
