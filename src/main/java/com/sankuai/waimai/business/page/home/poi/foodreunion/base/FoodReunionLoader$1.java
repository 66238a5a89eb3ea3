/*
 * Receives the preload request that run() sends when PageAbTest.isMachPreloadOptEnabled() is
 * false, and writes the outcome back into the loader through its static accessors. map passes each
 * response through the data source's processResponse. onNext then caches the response and marks
 * the data valid when the checks pass, and either hands it to a waiting listener or keeps it for a
 * later subscribe. onError ends the request for any waiting listener. onError always leaves the
 * loader idle, and onNext does too unless it dropped the response. That idle state is also what
 * makes the loader's three-second timeout skip its own notification.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

public final class FoodReunionLoader$1 extends RetrofitHelper.ResponseSubscriber {
    public static ChangeQuickRedirect patchRedirect;
    public final FoodReunionLoader loader;
    /**
     * List id read from the request params when the request was sent; written back on success so
     * the params match the data that arrived.
     */
    public final String listId;

    public FoodReunionLoader$1(FoodReunionLoader loader, String listId) {
        this.loader = loader;
        this.listId = listId;
    }

    /**
     * Every method here first asks PatchProxy whether a redirect is registered for it and, if so,
     * goes through accessDispatch without running its own body.
     */
    @Override // com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper.ResponseSubscriber
    public final Object map(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        Object[] objArr = {baseResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9c44411422953cd0664399952e927c5d", 4611686018427387904L)) {
            return (BaseResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9c44411422953cd0664399952e927c5d");
        }
        // Returns whatever processResponse produces from the raw response; the validity check in
        // onNext reads productItems from the data source, not from the response.
        return FoodReunionLoader.getDataSource(this.loader).processResponse(baseResponse);
    }

    @Override // com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper.ResponseSubscriber
    public final void onNext(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        Object[] objArr = {baseResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d221ce3567a69932f071c0252b3b90bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d221ce3567a69932f071c0252b3b90bd");
        } else if (FoodReunionLoader.getState(this.loader) != FoodReunionLoader.getIdleState()) {
            FoodReunionLoader.getRequestParams(this.loader).setListId(this.listId);
            FoodReunionLoader.setCachedResponse(this.loader, baseResponse);
            // Valid needs all four: non-null response, code 0, non-null data and a non-empty
            // productItems list; code 0 with an empty list still caches the response but leaves
            // hasValidData unchanged.
            if (baseResponse != null && baseResponse.code == 0 && baseResponse.data != null && CollectionUtils2.isNotEmpty(FoodReunionLoader.getDataSource(this.loader).productItems)) {
                FoodReunionLoader.setHasValidData(this.loader, true);
            }
            // With a listener waiting, the response goes straight to it and reset() clears cache,
            // flag and listener; with none, cache and flag stay for subscribe to deliver later.
            if (FoodReunionLoader.getListener(this.loader) != null) {
                FoodReunionLoader.getListener(this.loader).onDataLoaded(baseResponse);
                this.loader.reset();
            }
            FoodReunionLoader.setState(this.loader, FoodReunionLoader.getIdleState());
            // Anchors the five-minute expiry in checkCacheExpiry.
            FoodReunionLoader.setLastLoadTime(this.loader, System.currentTimeMillis());
        }
    }

    @Override // com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper.ResponseSubscriber
    public final void onError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c48539f8f2b73e97146231cf1a151fc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c48539f8f2b73e97146231cf1a151fc8");
            return;
        }
        // Unlike onNext this has no idle check and stores no response; with no listener, a later
        // subscribe finds the loader idle and delivers whatever cachedResponse holds, null if
        // nothing was cached.
        if (FoodReunionLoader.getListener(this.loader) != null) {
            FoodReunionLoader.getListener(this.loader).onRequestEnd();
            this.loader.reset();
        }
        FoodReunionLoader.setState(this.loader, FoodReunionLoader.getIdleState());
    }
}
