/*
 * Loads paged SPU product lists for one store id and adapts the cache's response callback to the
 * GoodsLoader callback. The constructor only stores the id. Each load call looks up the
 * RestaurantCache for that id, passes the request on unchanged, and answers through the caller's
 * callback. On success that callback gets the product list, the current page and the next-page
 * flag. On error it gets only the exception's message. Every method, including the anonymous
 * callback's, first lets a Robust patch take over through PatchProxy.
 */
package com.sankuai.waimai.business.restaurant.base.repository;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.repository.net.ResponseCallback;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market.model.GoodsLoader;
import com.sankuai.waimai.platform.domain.core.goods.SpuProductsResponse;
import com.sankuai.waimai.platform.modular.network.error.ApiException;

public final class SpuProductRepository extends GoodsLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This id is the key handed to RestaurantCache.getInstance on every load. The only assignment
     * shown is in the constructor.
     */
    private String poiId;

    public SpuProductRepository(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a patch handles construction, the method returns before poiId is assigned, and the
        // field keeps its default value.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c9ab80fbaf7f9fb77201dfa808559962", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c9ab80fbaf7f9fb77201dfa808559962");
            return;
        }
        this.poiId = str;
    }

    @Override // com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market.model.GoodsLoader
    public final void load(@NonNull GoodsLoader.LoadRequest loadRequest, @NonNull Context context, @NonNull final GoodsLoader.LoadCallback loadCallback) {
        Object[] objArr = {loadRequest, context, loadCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When patched, the cache is not queried here and this code never calls loadCallback.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dd0a3081149c344ff8b2fc664046afc9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dd0a3081149c344ff8b2fc664046afc9");
        } else {
            // The cache instance is fetched again on each load rather than stored. loadCallback is
            // declared final so that the anonymous callback below can capture it.
            RestaurantCache.getInstance(this.poiId).fetchSpuProducts(loadRequest, new ResponseCallback<SpuProductsResponse>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // com.sankuai.waimai.business.restaurant.base.repository.net.ResponseCallback
                public final void onSuccess(SpuProductsResponse spuProductsResponse) {
                    SpuProductsResponse spuProductsResponse2 = spuProductsResponse;
                    Object[] objArr2 = {spuProductsResponse2};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "614dee7aab0be2a9f524f26333c86e06", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "614dee7aab0be2a9f524f26333c86e06");
                    } else {
                        // The three response fields are passed in order: product list, current
                        // page, then whether another page exists. The response object itself is
                        // not handed on.
                        loadCallback.onSuccess(spuProductsResponse2.productSpuList, spuProductsResponse2.currentPage, spuProductsResponse2.hasNextPage);
                    }
                }

                @Override // com.sankuai.waimai.business.restaurant.base.repository.net.ResponseCallback
                public final void onError(ApiException apiException) {
                    Object[] objArr2 = {apiException};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "aa7e020793767c9a45a8b469e62f57f8", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "aa7e020793767c9a45a8b469e62f57f8");
                    } else {
                        // Only the message string reaches the loader callback, so the exception
                        // object and its type are not passed to the caller.
                        loadCallback.onError(apiException.message);
                    }
                }
            });
        }
    }
}
