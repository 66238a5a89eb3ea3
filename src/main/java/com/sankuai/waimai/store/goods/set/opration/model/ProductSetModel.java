/*
 * Loads data for one store's product-set screen through LegacyNetBridge, keyed by the store id
 * given at construction. loadShoppingCart passes a query straight to the store-and-cart request.
 * loadProductSet chooses a path per request: new-template requests go through sgFrom with the
 * caller's own callback. Other requests go through wmFrom with a numeric set id and a
 * ProductSetCallback that turns the BannerProductList reply into a ProductSetResponse.
 */
package com.sankuai.waimai.store.goods.set.opration.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.repository.model.request.ProductSetRequest;
import com.sankuai.waimai.store.entity.ProductSetResponse;
import com.sankuai.waimai.store.platform.domain.core.poi.PoiShoppingCartAndPoi;
import com.sankuai.waimai.store.repository.model.ProductSetQuery;
import com.sankuai.waimai.store.repository.net.LegacyNetBridge;

public final class ProductSetModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String poiId;

    public ProductSetModel(String poiId) {
        Object[] args = {poiId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        // String concatenation turns a null id into the text "null", so poiId is never null once
        // this line runs.
        this.poiId = "" + poiId;
    }

    public final void loadShoppingCart(String query, ApiCallback<PoiShoppingCartAndPoi> apiCallback) {
        Object[] args = {query, apiCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        LegacyNetBridge.wmFrom(this.poiId).getPoiAndShopcart(query, apiCallback);
    }

    public final void loadProductSet(ProductSetRequest params, ApiCallback<ProductSetResponse> apiCallback) {
        Object[] args = {params, apiCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        // A null request is ignored: no request is made and the callback is never called.
        if (params != null) {
            if (params.newTemplate) {
                Object[] sgArgs = {params, apiCallback};
                ChangeQuickRedirect sgRedirect = changeQuickRedirect;
                // This branch makes its own patch check. When a patch takes it, the dispatch below
                // runs and the method ends without a request.
                if (!PatchProxy.isSupport(sgArgs, this, sgRedirect, false, "", 4611686018427387904L)) {
                    LegacyNetBridge.sgFrom(this.poiId).getProductSet(params, apiCallback);
                    return;
                }
                PatchProxy.accessDispatch(sgArgs, this, sgRedirect, false, "");
            } else {
                Object[] wmArgs = {params, apiCallback};
                ChangeQuickRedirect wmRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(wmArgs, this, wmRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(wmArgs, this, wmRedirect, false, "");
                    return;
                }
                if (params == null) {
                    return;
                }
                long setId;
                try {
                    // A null or non-numeric set id is logged and sent as 0, e.g. "abc" becomes 0L.
                    setId = Long.parseLong(params.productSetId);
                } catch (Exception e) {
                    LogUtil2.logException(e);
                    setId = 0L;
                }
                // The reply is wrapped so that callers get a ProductSetResponse on this path as
                // well.
                LegacyNetBridge.wmFrom(this.poiId).getProductSet(setId, params.page, params.pageSize, new ProductSetCallback(this, apiCallback));
            }
        }
    }
}
