/*
 * Holds the goods detail response for the base-info block and returns it typed.
 * BaseInfoBlock.bindViewModel reads it through getGoodDetail.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.pga.baseinfo;

import com.meituan.android.cube.pga.viewmodel.BaseViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;

public final class BaseInfoViewModel extends BaseViewModel {
    public static ChangeQuickRedirect redirectPatch;

    @Override // com.meituan.android.cube.pga.viewmodel.BaseViewModel
    public final Object getModel() {
        // Delegating here means a redirect on getGoodDetail also changes what getModel returns.
        return getGoodDetail();
    }

    public final GoodDetailResponse getGoodDetail() {
        // The stored model must be a GoodDetailResponse or null; anything else throws
        // ClassCastException at this cast.
        return !PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "ba1b38b17c580e1f000213dd64e66a4f", 4611686018427387904L) ? (GoodDetailResponse) super.getModel() : (GoodDetailResponse) PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "ba1b38b17c580e1f000213dd64e66a4f");
    }

    @Override // com.meituan.android.cube.pga.viewmodel.BaseViewModel
    public final void init() {
        if (!PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "4d07a7f0fb57b967e44b45b9c6c10d4e", 4611686018427387904L)) {
            super.init();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "4d07a7f0fb57b967e44b45b9c6c10d4e");
        }
    }
}
