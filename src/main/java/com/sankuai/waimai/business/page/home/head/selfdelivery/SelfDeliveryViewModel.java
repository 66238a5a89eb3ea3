/*
 * Exposes the self-delivery recommendation carried by a home head response as view data. isValid
 * reports whether there is anything to show, and getViewData returns the recommendation object
 * itself, so a view should consult isValid before relying on getViewData.
 */
package com.sankuai.waimai.business.page.home.head.selfdelivery;

import com.meituan.android.cube.pga.viewmodel.DataViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.model.SelfDeliveryRecommend;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;
import com.sankuai.waimai.foundation.utils.ListUtils;

public final class SelfDeliveryViewModel extends DataViewModel<HomeNewHeadResponse> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object getViewData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b8e582d73359a8b07642c9d73bd63c09", 4611686018427387904L)) {
            return (SelfDeliveryRecommend) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b8e582d73359a8b07642c9d73bd63c09");
        }
        // Reads getData() directly, so it expects a response to be present; isValid is where the
        // null checks live.
        return getData().selfDeliveryRecommend;
    }

    @Override
    public final boolean isValid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "54754319257843a7e6201b85c704cf8b", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "54754319257843a7e6201b85c704cf8b");
        }
        // A missing response or a missing recommendation both mean there is nothing to show.
        if (getData() == null || getData().selfDeliveryRecommend == null) {
            return Boolean.FALSE;
        }
        // A recommendation whose poiList is empty, as judged by ListUtils.isEmpty, also counts as
        // invalid, so a block with no shops is hidden.
        return Boolean.valueOf(!ListUtils.isEmpty(getData().selfDeliveryRecommend.poiList));
    }
}
