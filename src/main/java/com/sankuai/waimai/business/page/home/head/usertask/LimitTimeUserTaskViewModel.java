/*
 * Adapts the home head response for the limited-time task card: isValid decides whether the card
 * is shown, and getViewData hands over the response's growthUserTask. Both methods first ask
 * PatchProxy whether changeQuickRedirect holds a replacement and, if it does, return that result
 * instead of running their own body.
 */
package com.sankuai.waimai.business.page.home.head.usertask;

import com.meituan.android.cube.pga.viewmodel.DataViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.model.GrowthUserTask;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;

public final class LimitTimeUserTaskViewModel extends DataViewModel<HomeNewHeadResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object getViewData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (GrowthUserTask) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        return getData().growthUserTask;
    }

    @Override
    public final boolean isValid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }

        // A missing response or task makes the card invalid; otherwise validity is whatever
        // isLimitTimeTask reports.
        if (getData() == null || getData().growthUserTask == null) {
            return Boolean.FALSE;
        }
        return getData().growthUserTask.isLimitTimeTask();
    }
}
