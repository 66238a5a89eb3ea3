/*
 * Loads a store category's goods over the network and reshapes the results before they reach a
 * caller's typed callback. The two paging loaders settle the sort type kept in the shared
 * CategoryFilterState and copy state fields into request params. They wrap the caller's
 * ApiCallback in an ApiCallback2 that forwards start and finish, turns empty results into errors,
 * tags products with the category tag and drops products without SKUs. The other two fetch methods
 * hand the state's name and spu identifiers to LegacyNetBridge with the caller's callback
 * unwrapped. Except requestSpuProducts and getLogTag, each method and callback first asks
 * PatchProxy.isSupport and, when it answers true, runs accessDispatch instead of its own body.
 */
package com.sankuai.waimai.store.goods.list.templet.v66.model;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.base.net.ApiCallback2;
import com.sankuai.waimai.store.platform.domain.core.goods.SpuProductsResponse;
import com.sankuai.waimai.store.repository.model.GoodsListRequest;
import com.sankuai.waimai.store.repository.net.LegacyNetBridge;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.util.ColorUtils2;

import java.util.Collection;

public class GoodsListLoader {
    /**
     * Read by the static methods' patch checks; each anonymous callback declares its own field of
     * this name, which shadows this one inside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returned by getLogTag and used by the callbacks when logging an empty response.
     */
    private static final String TAG = "h";

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Sends one page request built from state, including filterParams, and returns true once the
     * request is handed to the bridge; the goods arrive only through callback. state is changed
     * here, since its sortType is resolved before being copied, so later calls with the same state
     * reuse that value. state and state.category must be non-null.
     */
    public static boolean loadGoods(final String source,
                                    final CategoryFilterState state,
                                    @NonNull final ApiCallback<SpuProductsResponse> callback) {
        Object[] objArr = {source, state, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c932b12904930b3825da10e1cdb71ca8", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c932b12904930b3825da10e1cdb71ca8");
        }
        // A sortType of -1 means none chosen yet, so the category's default is taken.
        if (state.sortType == -1) {
            state.sortType = state.category.sortType;
        }
        // Falls back to 1 for any negative value. Example: state.sortType -1 with
        // category.sortType -3 becomes -3 in the step above and 1 here; state.sortType -5 skips
        // the category and becomes 1; state.sortType 2 is kept.
        if (state.sortType < 0) {
            state.sortType = 1;
        }
        GoodsListRequest.Params params = new GoodsListRequest.Params();
        params.pageIndex = state.pageIndex;
        params.tag = state.category.tag;
        // The request's poiId is taken from state.name.
        params.poiId = state.name;
        params.type = state.category.type;
        params.sortType = state.sortType;
        params.filterParams = state.filterParams;
        params.pageSize = state.pageSize;
        // source picks the bridge through sgFrom; the anonymous ApiCallback2 adapts the bridge's
        // untyped responses to the caller's typed callback.
        LegacyNetBridge.sgFrom(source).fetchCategoryGoods(params, new ApiCallback2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onStart() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "54652914c16cf85a7652962ce035b535", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "54652914c16cf85a7652962ce035b535");
                    return;
                }
                // The base hook runs before the caller is told, and the same order holds in
                // onFinish.
                super.onStart();
                callback.onStart();
            }

            @Override
            public final void onSuccess(Object response) {
                // The cast comes before the patch check so a patch receives the typed response; a
                // response of any other type throws ClassCastException here.
                SpuProductsResponse spuProductsResponse = (SpuProductsResponse) response;
                Object[] objArr = {spuProductsResponse};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "05275d0f050e5cdbbcbec3ac4cafa9de", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "05275d0f050e5cdbbcbec3ac4cafa9de");
                    return;
                }
                super.onSuccess(spuProductsResponse);
                // A null response or an empty productSpuList is logged and reported through
                // onError carrying code -1. Without this check, the loop below would fail on a
                // null response.
                if (spuProductsResponse == null || !CollectionUtils2.isNotEmpty((Collection) spuProductsResponse.productSpuList)) {
                    LogUtil2.d(GoodsListLoader.getLogTag(), "\u83b7\u53d6\u6570\u636e\u4e3a\u7a7a [goodsPoiCategory]" + state.category.getTagCode());
                    callback.onError(new SCApiException(-1, ColorUtils2.getString(R.string.wm_sc_common_no_more_goods)));
                    return;
                }
                // Tag every product with the category and drop those without SKUs
                for (int size = spuProductsResponse.productSpuList.size() - 1; size >= 0; size--) {
                    spuProductsResponse.productSpuList.get(size).setTag(state.category.tag);
                    if (CollectionUtils2.isEmpty(spuProductsResponse.productSpuList.get(size).skus)) {
                        // Counting down means remove only shifts items already visited, so none is
                        // skipped. Example: skus counts [2, 0, 1] at indices 0 to 2 leave indices
                        // 2 and 0 and a list of two. Dropped products are tagged before removal.
                        spuProductsResponse.productSpuList.remove(size);
                    }
                }
                // If every product lacked SKUs the list is now empty, yet onSuccess still fires,
                // unlike the null or empty response case above.
                callback.onSuccess(spuProductsResponse);
            }

            @Override
            public final void onError(SCApiException sCApiException) {
                Object[] objArr = {sCApiException};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "98c5ee170c60670db839e2a9ab649746", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "98c5ee170c60670db839e2a9ab649746");
                    return;
                }
                super.onError(sCApiException);
                // Network failures are replaced by a code -1 error with a generic get-data-error
                // message; any other error reaches the caller unchanged with its own code.
                if (sCApiException.isNetworkError()) {
                    callback.onError(new SCApiException(-1, ColorUtils2.getString(R.string.wm_sc_common_get_data_error)));
                } else {
                    callback.onError(sCApiException);
                }
            }

            @Override
            public final void onFinish() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fb92b109a70cafcddcf0d19c5ad9c628", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fb92b109a70cafcddcf0d19c5ad9c628");
                    return;
                }
                super.onFinish();
                callback.onFinish();
            }
        });
        // The result says nothing about the outcome; failures come back only through
        // callback.onError.
        return true;
    }

    /**
     * Same flow as loadGoods, except that filterParams is never copied into the request, so the
     * page is fetched without the state's filters. It resolves and stores state.sortType the same
     * way.
     */
    public static boolean loadGoodsWithoutFilter(final String source,
                                                 final CategoryFilterState state,
                                                 @NonNull final ApiCallback<SpuProductsResponse> callback) {
        Object[] objArr = {source, state, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0b0347f456fbd94cb76c8978d97924f2", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0b0347f456fbd94cb76c8978d97924f2");
        }
        if (state.sortType == -1) {
            state.sortType = state.category.sortType;
        }
        if (state.sortType < 0) {
            state.sortType = 1;
        }
        GoodsListRequest.Params params = new GoodsListRequest.Params();
        params.pageIndex = state.pageIndex;
        params.tag = state.category.tag;
        params.poiId = state.name;
        params.type = state.category.type;
        params.sortType = state.sortType;
        params.pageSize = state.pageSize;
        // This callback handles responses the same way as the one in loadGoods, so the two methods
        // behave alike only while both are changed together.
        LegacyNetBridge.sgFrom(source).fetchCategoryGoods(params, new ApiCallback2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onStart() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8715c14508477ed65ccd9453aecb5308", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8715c14508477ed65ccd9453aecb5308");
                    return;
                }
                super.onStart();
                callback.onStart();
            }

            @Override
            public final void onSuccess(Object response) {
                SpuProductsResponse spuProductsResponse = (SpuProductsResponse) response;
                Object[] objArr = {spuProductsResponse};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "51139efa2b6c4bf84834a25d50c3294e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "51139efa2b6c4bf84834a25d50c3294e");
                    return;
                }
                super.onSuccess(spuProductsResponse);
                // A null response or an empty productSpuList becomes a code -1 error carrying the
                // no-more-goods message, so the caller gets onError rather than an empty success.
                if (spuProductsResponse == null || !CollectionUtils2.isNotEmpty((Collection) spuProductsResponse.productSpuList)) {
                    LogUtil2.d(GoodsListLoader.getLogTag(), "\u83b7\u53d6\u6570\u636e\u4e3a\u7a7a [goodsPoiCategory]" + state.category.getTagCode());
                    callback.onError(new SCApiException(-1, ColorUtils2.getString(R.string.wm_sc_common_no_more_goods)));
                    return;
                }
                // Tag every product with the category and drop those without SKUs
                for (int size = spuProductsResponse.productSpuList.size() - 1; size >= 0; size--) {
                    // Every product is tagged with state.category.tag so callers can link it to
                    // the category it was loaded for.
                    spuProductsResponse.productSpuList.get(size).setTag(state.category.tag);
                    if (CollectionUtils2.isEmpty(spuProductsResponse.productSpuList.get(size).skus)) {
                        spuProductsResponse.productSpuList.remove(size);
                    }
                }
                callback.onSuccess(spuProductsResponse);
            }

            @Override
            public final void onError(SCApiException sCApiException) {
                Object[] objArr = {sCApiException};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "219390bba62537816f382645d7cb9c55", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "219390bba62537816f382645d7cb9c55");
                    return;
                }
                super.onError(sCApiException);
                // As in loadGoods, only network errors are rewritten to the generic code -1 error.
                if (sCApiException.isNetworkError()) {
                    callback.onError(new SCApiException(-1, ColorUtils2.getString(R.string.wm_sc_common_get_data_error)));
                } else {
                    callback.onError(sCApiException);
                }
            }

            @Override
            public final void onFinish() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d26ea071bc51feceb1bba3f51422dd35", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d26ea071bc51feceb1bba3f51422dd35");
                    return;
                }
                super.onFinish();
                // Forwarded after the base hook, matching onStart.
                callback.onFinish();
            }
        });
        return true;
    }

    /**
     * Fetches goods for the single spuId held in state, passing an empty string and -1 as the
     * other arguments. A null state does nothing, and apiCallback then gets no events at all.
     * Results reach apiCallback straight from the bridge, without the tagging or SKU filtering
     * done above.
     */
    public static void loadSpuGoods(String str,
                                    CategoryFilterState categoryFilterState,
                                    @NonNull ApiCallback<SpuProductsResponse> apiCallback) {
        Object[] objArr = {str, categoryFilterState, apiCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3f2bb7fa1bbd877b6eb2b5b1a062dc30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3f2bb7fa1bbd877b6eb2b5b1a062dc30");
        } else if (categoryFilterState != null) {
            LegacyNetBridge.sgFrom(str).fetchGoods(categoryFilterState.name, "", -1, categoryFilterState.spuId, apiCallback);
        }
    }

    /**
     * Fetches the goods of state.spuIds in state.category.
     */
    public static void requestSpuProducts(String source, CategoryFilterState state, @NonNull ApiCallback<SpuProductsResponse> callback) {
        // state and state.category must be non-null; otherwise a NullPointerException is thrown
        // before any request. The caller's callback receives the bridge response directly, with no
        // empty check, tagging or SKU filtering.
        LegacyNetBridge.sgFrom(source).requestSpus(state.name, state.category.tag, state.category.type, state.spuIds, callback);
    }
}
