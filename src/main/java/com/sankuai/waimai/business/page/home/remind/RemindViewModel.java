/*
 * Holds the live data that carries a home-page list response and a remind flag to RemindPresenter,
 * which reads pair.first as the response and unboxes pair.second. The data starts with no value,
 * so observers receive nothing until a value is set.
 */
package com.sankuai.waimai.business.page.home.remind;

import android.arch.lifecycle.MutableLiveData;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.arch.PageViewModel;
import com.sankuai.waimai.business.page.home.model.HomePagePoiListResponse;

public class RemindViewModel extends PageViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MutableLiveData<Pair<HomePagePoiListResponse, Boolean>> remindLiveData;

    public RemindViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5e73b9f2470bef8ff87fd70f32219b20", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5e73b9f2470bef8ff87fd70f32219b20");
            return;
        }
        this.remindLiveData = new MutableLiveData<>();
    }
}
