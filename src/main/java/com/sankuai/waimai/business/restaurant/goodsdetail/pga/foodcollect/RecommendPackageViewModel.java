/*
 * Holds the goods detail response for the recommend-package block. getGoodDetail() casts the
 * superclass c() value to GoodDetailResponse, and the c() override returns that same result. b()
 * only defers to the superclass unless a redirect dispatches instead.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.pga.foodcollect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;

public final class RecommendPackageViewModel extends com.meituan.android.cube.pga.viewmodel.a {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void b() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "192bfe9c2272801219de4902468b9c26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "192bfe9c2272801219de4902468b9c26");
        } else {
            super.b();
        }
    }

    @Override
    public final Object c() {
        // Going through getGoodDetail() keeps the redirect check and the cast, so a stored value
        // of another type throws ClassCastException here.
        return getGoodDetail();
    }

    public final GoodDetailResponse getGoodDetail() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Calls super.c(), because calling c() would re-enter the override and recurse without
        // end.
        return (GoodDetailResponse) (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "58ddc1372da4764b6cd880662576985e", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "58ddc1372da4764b6cd880662576985e") : super.c());
    }
}
