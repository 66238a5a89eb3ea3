/*
 * Holds the platinum banner's part of the home head response and a Boolean live stream. The
 * controller posts true to that stream on each TriggerExposeEvent. getViewData pulls
 * dynamicPlatinumBanner out of the page data, and isValid is true only when that value is
 * non-null.
 */
package com.sankuai.waimai.business.page.home.head.platinumbanner;

import android.arch.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.arch.PageViewModel;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;

public class PlatinumBannerViewModel extends PageViewModel {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created in the constructor unless the redirect takes it, in which case the field stays null.
     */
    public MutableLiveData<Boolean> visibleLiveData;

    public PlatinumBannerViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aec5a8f6b786b613002af9df069c3ea0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aec5a8f6b786b613002af9df069c3ea0");
            return;
        }
        this.visibleLiveData = new MutableLiveData<>();
    }

    /** The banner's template, from the head's answer. */
    @Override
    public Object getViewData() {
        // Null page data gives null. Non-null data must be a HomeNewHeadResponse, or the cast
        // throws.
        return getData() == null ? null : ((HomeNewHeadResponse) getData()).dynamicPlatinumBanner;
    }

    @Override
    public boolean isValid() {
        return getViewData() != null;
    }
}
