/*
 * Callback that receives a BannerProductList from the request made in ProductSetModel and relays
 * each lifecycle step to a ProductSetResponse callback. Only onSuccess changes the data, wrapping
 * the list in a new ProductSetResponse. onStart, onError and onFinish pass through unchanged.
 * Every relay is skipped when the wrapped callback is null, and each method first yields to a
 * patch redirect.
 */
package com.sankuai.waimai.store.goods.set.opration.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.entity.ProductSetResponse;
import com.sankuai.waimai.store.repository.model.BannerProductList;
import com.sankuai.waimai.store.repository.net.SCApiException;

public final class ProductSetCallback extends ApiCallback<BannerProductList> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The outer callback may be null; every method checks it before relaying.
     */
    public final ApiCallback<ProductSetResponse> callback;
    public final ProductSetModel productSetModel;

    public ProductSetCallback(ProductSetModel productSetModel, ApiCallback<ProductSetResponse> apiCallback) {
        this.productSetModel = productSetModel;
        this.callback = apiCallback;
    }

    @Override // com.sankuai.waimai.store.base.net.ApiCallback
    public final void onSuccess(BannerProductList bannerProductList) {
        BannerProductList productList = bannerProductList;
        Object[] args = {productList};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        // The list is wrapped even when it is null; the new ProductSetResponse receives it as
        // passed.
        if (this.callback != null) {
            this.callback.onSuccess(new ProductSetResponse(productList));
        }
    }

    @Override // com.sankuai.waimai.store.base.net.ApiCallback
    public final void onStart() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        if (this.callback != null) {
            this.callback.onStart();
        }
    }

    @Override // com.sankuai.waimai.store.base.net.ApiCallback
    public final void onError(SCApiException sCApiException) {
        Object[] args = {sCApiException};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        // The exception object is passed through unchanged, so the outer callback sees the
        // original error.
        if (this.callback != null) {
            this.callback.onError(sCApiException);
        }
    }

    @Override // com.sankuai.waimai.store.base.net.ApiCallback
    public final void onFinish() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        // Like the other relays, a null outer callback makes this a no-op.
        if (this.callback != null) {
            this.callback.onFinish();
        }
    }
}
