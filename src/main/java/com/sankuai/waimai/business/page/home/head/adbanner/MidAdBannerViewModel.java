/*
 * Adapts the home head response to the mid-page ad banner: getModel hands out its midAdBanner, and
 * isValid accepts the data only when that banner has a picture URL.
 */
package com.sankuai.waimai.business.page.home.head.adbanner;

import android.text.TextUtils;

import com.meituan.android.cube.pga.viewmodel.BaseViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.model.MidAdBanner;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;

public final class MidAdBannerViewModel extends BaseViewModel<HomeNewHeadResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object getModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L) ? (MidAdBanner) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "") : ((HomeNewHeadResponse) getData()).midAdBanner;
    }

    @Override
    public final boolean isValid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Each link from data to midAdBanner to normalBanner is checked before picUrl, and a null
        // anywhere gives FALSE. adType is not checked here, so a banner that passes can still be
        // hidden by AdBannerHolder.bindData, which also requires adType 1 or 2.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "") : (getData() == null || ((HomeNewHeadResponse) getData()).midAdBanner == null || ((HomeNewHeadResponse) getData()).midAdBanner.normalBanner == null) ? Boolean.FALSE : Boolean.valueOf(!TextUtils.isEmpty(((HomeNewHeadResponse) getData()).midAdBanner.normalBanner.picUrl));
    }
}
