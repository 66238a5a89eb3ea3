/*
 * Receives the result of the data source's loadProducts for the request sent when
 * PageAbTest.isMachPreloadOptEnabled() is true, and applies it to the loader as the other
 * subscriber's onNext does: store the response, set the valid flag, feed and reset a waiting
 * listener, then go idle and stamp the load time. It reaches the loader and the captured list id
 * through the enclosing subscriber instance.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FoodReunionPresenter;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

public final class FoodReunionLoader$2$1 implements FoodReunionPresenter.ResultCallback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Enclosing subscriber; supplies both the loader and the list id captured when the request was
     * sent.
     */
    public final FoodReunionLoader$2 outer;

    public FoodReunionLoader$2$1(FoodReunionLoader$2 loader$2) {
        this.outer = loader$2;
    }

    @Override // com.sankuai.waimai.business.page.home.poi.foodreunion.FoodReunionPresenter.ResultCallback
    public final void onResult(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        Object[] objArr = {baseResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6aa82a920f16a04754e951396f0fc1d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6aa82a920f16a04754e951396f0fc1d2");
        } else if (FoodReunionLoader.getState(this.outer.loader) != FoodReunionLoader.getIdleState()) {
            FoodReunionLoader.getRequestParams(this.outer.loader).setListId(this.outer.listId);
            FoodReunionLoader.setCachedResponse(this.outer.loader, baseResponse);
            // Validity is read from productItems on the data source after loadProducts calls back,
            // not from the response itself.
            if (baseResponse != null && baseResponse.code == 0 && baseResponse.data != null && CollectionUtils2.isNotEmpty(FoodReunionLoader.getDataSource(this.outer.loader).productItems)) {
                FoodReunionLoader.setHasValidData(this.outer.loader, true);
            }
            if (FoodReunionLoader.getListener(this.outer.loader) != null) {
                FoodReunionLoader.getListener(this.outer.loader).onDataLoaded(baseResponse);
                this.outer.loader.reset();
            }
            FoodReunionLoader.setState(this.outer.loader, FoodReunionLoader.getIdleState());
            FoodReunionLoader.setLastLoadTime(this.outer.loader, System.currentTimeMillis());
        }
    }
}
