/*
 * Subscribes to the preload request sent when PageAbTest.isMachPreloadOptEnabled() is true.
 * Instead of finishing the load itself, onNext hands the raw response to the data source's
 * loadProducts with a callback that does the bookkeeping. The loader therefore stays in its
 * loading state until that callback runs. onError ends the request for a waiting listener and
 * returns the loader to idle.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

public final class FoodReunionLoader$2 extends RetrofitHelper.ResponseSubscriber {
    public static ChangeQuickRedirect patchRedirect;
    public final FoodReunionLoader loader;
    /**
     * List id from the request params at send time; read by the callback when it writes the result
     * back.
     */
    public final String listId;

    public FoodReunionLoader$2(FoodReunionLoader loader, String listId) {
        this.loader = loader;
        this.listId = listId;
    }

    @Override // com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper.ResponseSubscriber
    public final void onNext(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        Object[] objArr = {baseResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9e6321745dadd27bde28f2f83cfa72af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9e6321745dadd27bde28f2f83cfa72af");
        } else {
            // No state check here: the idle check happens in the callback, so loadProducts runs
            // even for a request the timeout has already abandoned.
            FoodReunionLoader.getDataSource(this.loader).loadProducts(baseResponse, new FoodReunionLoader$2$1(this));
        }
    }

    @Override // com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper.ResponseSubscriber
    public final void onError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4ec61c1ffe1989ab9c8615d3847dcd78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4ec61c1ffe1989ab9c8615d3847dcd78");
            return;
        }
        // The state becomes idle whether or not a listener is waiting; with none, a later
        // subscribe takes the cached-delivery path.
        if (FoodReunionLoader.getListener(this.loader) != null) {
            FoodReunionLoader.getListener(this.loader).onRequestEnd();
            this.loader.reset();
        }
        FoodReunionLoader.setState(this.loader, FoodReunionLoader.getIdleState());
    }
}
