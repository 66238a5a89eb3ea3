/*
 * Picks the tab the home list should open on from a list response. A tabMode of 1 takes the
 * server's tabEnableIndex, a tabMode of 2 takes the index saved in PageSP, and any other mode, a
 * null response or null data gives 0.
 */
package com.sankuai.waimai.business.page.home.poi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.util.PageSP;
import com.sankuai.waimai.business.page.home.model.HomePagePoiListResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

public final class HomePoiTabHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getInitialTabIndex(BaseResponse<HomePagePoiListResponse> response) {
        // When a Robust patch is installed for this method, PatchProxy hands the call to it, and
        // its result replaces the logic below.
        if (PatchProxy.isSupport(new Object[]{response}, null, changeQuickRedirect, true, "e045155fbd54d3cfc3bb39dbbfe16ad2", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{response}, null, changeQuickRedirect, true, "e045155fbd54d3cfc3bb39dbbfe16ad2");
        }
        int result = 0;
        if (response == null || response.data == null) {
            return result;
        }
        if (response.data.tabMode == 1) {
            // 使用接口返回的下标
            result = response.data.tabEnableIndex;
        } else if (response.data.tabMode == 2) {
            // 使用本地存储的下标
            result = PageSP.getSelectedTab();
        }
        return result;
    }

}
