package com.sankuai.waimai.business.restaurant.base.repository;

import android.text.TextUtils;

import com.sankuai.waimai.business.restaurant.base.repository.model.GetMenuResponse;
import com.sankuai.waimai.business.restaurant.base.repository.model.PoiInfoResponse;
import com.sankuai.waimai.business.restaurant.base.repository.model.RestMenuResponse;
import com.sankuai.waimai.business.restaurant.base.repository.net.ResponseCallback;
import com.sankuai.waimai.business.restaurant.base.repository.net.ShopApiService;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market.model.GoodsLoader;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.core.goods.SpuProductsResponse;
import com.sankuai.waimai.platform.domain.core.poi.RestRecommendPoi;
import com.sankuai.waimai.platform.modular.network.error.ApiException;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * The restaurant pages' data: one instance per owner (a page's request tag, a fragment's owner key
 * or a shop id), which loads the menu, the action bar menu, the shop detail, pages of goods and
 * recommended shops through ShopApiService, keeps the goods pages it loaded, and runs its requests
 * under its key so that cancel or remove stops them.
 */
public final class RestaurantCache {
    private static final Map<String, RestaurantCache> INSTANCES = new HashMap<>();

    private final String key;
    private final Map<String, SpuProductsResponse> spuPages = new HashMap<>();

    private RestaurantCache(String key) {
        this.key = key;
    }

    public static synchronized RestaurantCache with(String key) {
        RestaurantCache cache = INSTANCES.get(key);
        if (cache == null) {
            cache = new RestaurantCache(key);
            INSTANCES.put(key, cache);
        }
        return cache;
    }

    public static RestaurantCache get(String key) {
        return with(key);
    }

    public static RestaurantCache getInstance(String key) {
        return with(key);
    }

    /** Stops the owner's running requests; what it loaded stays. */
    public static void cancel(String key) {
        RetrofitHelper.cancel(key);
    }

    /** Stops the owner's requests and forgets what it loaded. */
    public static synchronized void remove(String key) {
        RetrofitHelper.cancel(key);
        INSTANCES.remove(key);
    }

    /** Forgets what was loaded for the shop. */
    public static void clear(String poiId) {
        remove(poiId);
    }

    private static ShopApiService api() {
        return RetrofitHelper.getService(ShopApiService.class);
    }

    public void getRestMenu(long poiId, long spuId, int businessType, ResponseCallback callback) {
        request(api().getRestMenu(poiId, spuId, businessType), callback);
    }

    public void getMenu(long poiId, int pageType, int businessType, ResponseCallback callback) {
        request(api().getMenu(poiId, pageType, businessType), callback);
    }

    public void getRecommendPoi(String poiId, ResponseCallback callback) {
        request(api().getRecommendPoi(poiId), callback);
    }

    public void getGoodDetail(long poiId, long spuId, ResponseCallback callback) {
        request(api().getGoodDetail(poiId, spuId), callback);
    }

    public void loadPoiInfo(long poiId, Map<String, String> params, ResponseCallback<PoiInfoResponse> callback) {
        request(api().getPoiInfo(poiId, params != null ? params : new HashMap<String, String>()), callback);
    }

    /** A page of a category's goods; a page loaded before is answered from what was kept. */
    public void fetchSpuProducts(GoodsLoader.LoadRequest loadRequest, final ResponseCallback<SpuProductsResponse> callback) {
        final String tag = loadRequest.category != null ? loadRequest.category.tag : null;
        final String pageKey = (TextUtils.isEmpty(loadRequest.requestKey) ? tag : loadRequest.requestKey) + "#" + loadRequest.pageIndex;
        SpuProductsResponse kept;
        synchronized (spuPages) {
            kept = spuPages.get(pageKey);
        }
        if (kept != null) {
            callback.onStart();
            callback.onSuccess(kept);
            callback.onComplete();
            return;
        }
        request(api().getSpuProducts(key, tag, loadRequest.pageIndex, loadRequest.pageSize), new ResponseCallback<SpuProductsResponse>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(SpuProductsResponse data) {
                if (data != null) {
                    synchronized (spuPages) {
                        spuPages.put(pageKey, data);
                    }
                }
                callback.onSuccess(data);
            }

            @Override
            public void onError(ApiException exception) {
                callback.onError(exception);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void request(Observable<? extends BaseResponse<?>> observable, final ResponseCallback callback) {
        callback.onStart();
        RetrofitHelper.subscribe(observable, new RetrofitHelper.ResponseSubscriber<BaseResponse<?>>() {
            @Override
            public void onNext(BaseResponse<?> response) {
                if (response == null) {
                    callback.onError(new ApiException(ApiException.CODE_NETWORK, null));
                } else if (!response.isSuccess()) {
                    callback.onError(new ApiException(response.code, response.msg));
                } else {
                    callback.onSuccess(response.data);
                }
                callback.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e instanceof ApiException ? (ApiException) e : new ApiException(e));
                callback.onComplete();
            }
        }, key);
    }
}
