/*
 * Supplies the new-user head block with the parsed new-user area of the home head response.
 * setData stores the response and runs its post-parse step. getViewData and isDataValid both read
 * the stored response, so they see the data only after setData has run.
 */
package com.sankuai.waimai.business.page.home.head.newuser;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.model.NewUserData;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;
import com.sankuai.waimai.foundation.utils.ListUtils;

public final class NewUserHeadViewModel extends BlockViewModel {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * When PatchProxy reports a redirect for this call, the redirect handles it and the local body
     * is skipped. Otherwise the response is stored first, and postParse runs on it only when it is
     * non-null.
     */
    @Override
    public final void setData(Object data) {
        HomeNewHeadResponse homeNewHeadResponse = (HomeNewHeadResponse) data;
        if (PatchProxy.isSupport(new Object[]{homeNewHeadResponse}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{homeNewHeadResponse}, this, quickRedirect, false, "");
            return;
        }
        super.setData(homeNewHeadResponse);
        if (homeNewHeadResponse != null) {
            homeNewHeadResponse.postParse();
        }
    }

    @Override
    public final Object getViewData() {
        // Returns the newUserArea of the stored response.
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L) ? (NewUserData) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "") : ((HomeNewHeadResponse) getData()).newUserArea;
    }

    @Override
    public final Boolean isDataValid() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }
        if (getData() == null || ((HomeNewHeadResponse) getData()).newUserArea == null) {
            return false;
        }
        return Boolean.valueOf(((HomeNewHeadResponse) getData()).newUserArea.extra != null || !ListUtils.isEmpty(((HomeNewHeadResponse) getData()).newUserArea.items));
    }
}
