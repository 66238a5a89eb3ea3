/*
 * A page view model that owns the feed's paging state and publishes load results to observers.
 * Request code calls postResult, which marks hasResult and pushes a ReunionResult through
 * resultLiveData. handleResponse derives headerType from a home page list response. The
 * constructor builds a ListPageState and reads an A/B strategy once to set preloadEnabled.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.base;

import android.arch.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.abtest.PageAbTest;
import com.sankuai.waimai.business.page.common.arch.PageViewModel;
import com.sankuai.waimai.business.page.home.model.AdditionTabs;
import com.sankuai.waimai.business.page.home.model.HomePagePoiListResponse;
import com.sankuai.waimai.business.page.home.poi.HomePoiTabHelper;
import com.sankuai.waimai.business.page.home.poi.foodreunion.ListPageState;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ReunionResult;
import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

public class FoodReunionViewModel extends PageViewModel {
    public static ChangeQuickRedirect patchRedirect;
    public MutableLiveData<ReunionResult> resultLiveData;
    public boolean hasResult;
    public boolean loaded;
    public int page;
    public int headerType;
    public ListPageState reunionState;
    public boolean preloadEnabled;

    /**
     * Static accessor through which ReunionRequestSubscriber reaches the state to store the list
     * id.
     */
    public static ListPageState getReunionState(FoodReunionViewModel model) {
        return model.reunionState;
    }

    public FoodReunionViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1c28d6fab87598c11b0b14ca172894d3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1c28d6fab87598c11b0b14ca172894d3");
            return;
        }
        this.resultLiveData = new MutableLiveData<>();
        this.headerType = 0;
        // ListPageState's constructor already calls resetState, so the state starts at page 0 with
        // an empty listId.
        this.reunionState = new ListPageState();
        Object[] initArgs = new Object[0];
        ChangeQuickRedirect initRedirect = patchRedirect;
        if (PatchProxy.isSupport(initArgs, this, initRedirect, false, "122a60d3005db804dddcc55db6fa9834", 4611686018427387904L)) {
            PatchProxy.accessDispatch(initArgs, this, initRedirect, false, "122a60d3005db804dddcc55db6fa9834");
            return;
        }
        // Preloading of the default tab's data is on only for experiment group "A".
        Object[] abArgs = new Object[0];
        ChangeQuickRedirect abRedirect = PageAbTest.patchRedirect;
        ABStrategy strategy;
        if (PatchProxy.isSupport(abArgs, null, abRedirect, true, "e40c66e4914fc35aacf50430fa38b455", 4611686018427387904L)) {
            strategy = (ABStrategy) PatchProxy.accessDispatch(abArgs, null, abRedirect, true, "e40c66e4914fc35aacf50430fa38b455");
        } else {
            strategy = PageAbTest.getStrategy("wm_page_feed_default_tab_preload_data", null);
        }
        // A null strategy or any other group name leaves preloading off.
        this.preloadEnabled = strategy != null && "A".equals(strategy.expName);
    }

    /**
     * postValue may be called from a background thread, and LiveData delivers on the main thread.
     * If several results are posted before delivery runs, observers see only the last one.
     * hasResult is set at once, before delivery.
     */
    public final void postResult(ReunionResult reunionResult) {
        Object[] objArr = {reunionResult};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0cced29a8ae22dcce10de789b23d3aba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0cced29a8ae22dcce10de789b23d3aba");
            return;
        }
        this.hasResult = true;
        this.resultLiveData.postValue(reunionResult);
    }

    public void handleResponse(BaseResponse<HomePagePoiListResponse> baseResponse) {
        Object[] objArr = {baseResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d04e3c25bcaf6b5b24e34cc68fc08931", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d04e3c25bcaf6b5b24e34cc68fc08931");
            return;
        }
        // Only the first page sets headerType, taking it from the response's initial tab index.
        if (this.page == 0) {
            this.headerType = HomePoiTabHelper.getInitialTabIndex(baseResponse);
        }
        // Scans every addition tab for templateType 2; a null response, null data or null tab list
        // counts as no such tab.
        boolean hasHeaderTab = false;
        if (!(baseResponse == null || baseResponse.data == null || baseResponse.data.additionTabList == null)) {
            for (AdditionTabs additionTabs : baseResponse.data.additionTabList) {
                if (additionTabs.templateType == 2) {
                    hasHeaderTab = true;
                }
            }
        }
        // Without such a tab, headerType returns to 0 on any page. For example, page 0 gets index
        // 1 from HomePoiTabHelper but has no templateType-2 tab, so headerType ends as 0.
        if (!hasHeaderTab) {
            this.headerType = 0;
        }
    }
}
