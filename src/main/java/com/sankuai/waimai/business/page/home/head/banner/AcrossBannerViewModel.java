/*
 * Fragment-scoped holder of a LiveData that carries the view to place in the big-sale banner's
 * qualification area.
 */
package com.sankuai.waimai.business.page.home.head.banner;

import android.arch.lifecycle.MutableLiveData;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.arch.PageViewModel;

public class AcrossBannerViewModel extends PageViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-visible so that BigSaleBannerHolder can observe it. Each View set here is handed to
     * BannerViewObserver, which moves it into the qualification layout.
     */
    MutableLiveData<View> bannerViewData;

    public AcrossBannerViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.bannerViewData = new MutableLiveData<>();
    }
}
