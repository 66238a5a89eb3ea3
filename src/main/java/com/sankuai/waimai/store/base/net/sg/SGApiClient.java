package com.sankuai.waimai.store.base.net.sg;

import com.sankuai.waimai.store.repository.model.GoodDetailResponse;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.waimai.store.entity.ProductSetResponse;
import com.sankuai.waimai.store.repository.model.request.ProductSetRequest;

import com.sankuai.waimai.store.base.net.ApiCache;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.base.net.BaseApi;
import com.sankuai.waimai.store.base.net.ConfigFactory;
import com.sankuai.waimai.store.shopping.patchwork.model.PatchworkData;
import com.sankuai.waimai.store.platform.domain.core.goods.SpuProductsResponse;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.member.home.entity.response.MemberHomeResponse;
import com.sankuai.waimai.store.repository.model.GetMenuResponse;
import com.sankuai.waimai.store.repository.model.GoodsPageResponse;
import com.sankuai.waimai.store.repository.model.PoiVerticalityDataResponse;
import com.sankuai.waimai.store.goods.list.model.SCRangeEntity;
import com.sankuai.waimai.store.repository.model.RecommendItem;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.skyfall.core.model.entity.SkyFallResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sankuai.waimai.store.goods.set.polymerize.model.ActivityTabInfo;

/**
 * The store's own API, one object an owner (a page or the part of it that asks).
 */
public class SGApiClient extends BaseApi<SGApiService> {

    public static SGApiClient getInstance(Object owner) {
        SGApiClient client = ApiCache.get(owner, SGApiClient.class);
        if (client == null) {
            client = new SGApiClient();
            ApiCache.put(owner, client);
        }
        return client;
    }

    /**
     * The client of requests that no page owns (a link being opened).
     */
    public static SGApiClient getInstance() {
        return getInstance(SGApiClient.class);
    }

    @NonNull
    @Override
    public ConfigFactory createConfigFactory() {
        return new SgConfigFactory();
    }

    /**
     * A page of a channel's stores or goods.
     */
    public void requestPoiVerticality(long pageIndex, int pageSize, int categoryType, int subCategoryType, int sortType, String sessionId,
            String unionId, long filterId, int newStyle, boolean isRefresh, String filterKey, String tagCode, String filterValue, int scene,
            ApiCallback<PoiVerticalityDataResponse> callback) {
        request(callback, apiService.getPoiVerticality(pageIndex, pageSize, categoryType, subCategoryType, sortType, sessionId, unionId,
                filterId, newStyle, isRefresh, filterKey, tagCode, filterValue, scene));
    }

    /**
     * The first page of a channel in its new style.
     */
    public void requestPoiVerticalitySimple(String categoryType, int filterId, String sessionId, String unionId, String filterKey,
            String filterCode, int newStyle, ApiCallback<PoiVerticalityDataResponse> callback) {
        request(callback, apiService.getPoiVerticalitySimple(categoryType, filterId, sessionId, unionId, filterKey, filterCode, newStyle));
    }

    /**
     * The goods of these ids (a JSON array).
     */
    public void requestSpuList(String spuIds, ApiCallback<PoiVerticalityDataResponse> callback) {
        request(callback, apiService.getSpuList(spuIds));
    }

    /**
     * The red packets handed out on the page of this param (its channel).
     */
    public void requestSkyFall(String param, ApiCallback<SkyFallResponse> callback) {
        request(callback, apiService.getSkyFall(param));
    }

    /**
     * The names of the activities of these ids (comma-separated), by id.
     */
    public void request(String activityIds, ApiCallback<HashMap<Long, String>> callback) {
        request(callback, apiService.getActivityNames(activityIds));
    }

    /**
     * The menu of the home's store, for the location the requests carry.
     */
    public void requestHomeMenu(ApiCallback<RestMenuResponse> callback) {
        request(callback, apiService.getHomeMenu());
    }

    /**
     * The client of a page (its context).
     */
    public static SGApiClient create(Object page) {
        return getInstance(page);
    }

    /**
     * Goods of a store's category: those of these ids, or with none the category's ids and its
     * first goods.
     */
    public void requestSpus(String poiId, String tag, String type, List<Long> spuIds, ApiCallback<SpuProductsResponse> callback) {
        request(callback, apiService.getCategorySpus(poiId, tag, type, spuIds == null ? "" : TextUtils.join(",", spuIds)));
    }

    /**
     * A store's menu (the store page): the store, its categories and goods, notices and tabs.
     */
    public void getRestMenu(long poiId, long shopId, long tagId, String from, ApiCallback<RestMenuResponse> callback) {
        request(callback, apiService.getRestMenu(poiId, shopId, tagId, from));
    }

    /**
     * Whether the store delivers to the user's location (a link opened from outside the app).
     */
    public void checkPoiRange(long poiId, String mtPoiId, ApiCallback<SCRangeEntity> callback) {
        request(callback, apiService.checkPoiRange(poiId, mtPoiId));
    }

    /**
     * The goods recommended in a store for a goods tag (the link's spu tag).
     */
    public void requestRecommend(long poiId, String spuTag, ApiCallback<RecommendItem> callback) {
        request(callback, apiService.getRecommend(poiId, spuTag));
    }

    /**
     * The member home: the user's member cards (or the banner to join), nearby member stores and
     * same-city brands.
     */
    public void requestMenu(long poiId, int type, ApiCallback<GetMenuResponse> callback) {
        request(callback, apiService.getMenu(poiId, type));
    }

    /**
     * One goods' detail page: the goods with its store's offers, comments, pictures and similar
     * goods.
     */
    public void requestGoodsDetail(long poiId, long spuId, ApiCallback<GoodDetailResponse> callback) {
        request(callback, apiService.getGoodsDetail(poiId, spuId));
    }

    public void closeRecommend(long poiId, ApiCallback<Object> callback) {
        request(callback, apiService.closeRecommend(poiId));
    }

    public void requestMemberHome(String param, ApiCallback<MemberHomeResponse> callback) {
        request(callback, apiService.getMemberHome(param));
    }

    public void requestPatchwork(long poiId, double distance, ApiCallback<PatchworkData> callback) {
        request(callback, apiService.getPatchwork(poiId, distance));
    }

    public void grabCoupon(long poiId, long couponId, long activityId, String source, ApiCallback<Poi.PoiCouponItem> callback) {
        request(callback, apiService.grabCoupon(poiId, couponId, activityId, source));
    }

    /**
     * A page of a store category's goods, sorted and filtered.
     */
    public void fetchCategoryGoods(com.sankuai.waimai.store.repository.model.GoodsListRequest.Params params, ApiCallback<SpuProductsResponse> callback) {
        request(callback, apiService.getCategoryGoodsPage(params.poiId, params.tag, params.type, params.sortType, params.filterParams,
                params.pageIndex, params.pageSize));
    }

    /**
     * The goods of one spu in a store.
     */
    public void fetchGoods(String poiId, String tag, int type, long spuId, ApiCallback<SpuProductsResponse> callback) {
        request(callback, apiService.getCategorySpus(poiId, tag, String.valueOf(type), String.valueOf(spuId)));
    }

    /**
     * The coupon a shared goods' link hands to its opener (the sharer's token and activity); the
     * answer is the message to show.
     */
    public void requestShareCoupon(java.util.Map<String, String> params, ApiCallback<String> callback) {
        request(callback, apiService.getShareCoupon(params));
    }

    public void exchangeCoupon(long poiId, long couponId, long activityId, ApiCallback<Poi.PoiCouponItem> callback) {
        request(callback, apiService.exchangeCoupon(poiId, couponId, activityId));
    }

    public void collectMemberCoupons(long poiId, String source, ApiCallback<List<Poi.PoiCouponItem>> callback) {
        request(callback, apiService.collectMemberCoupons(poiId, source));
    }

    public void loadGoodsList(int pageIndex, int pageSize, long poiId, ApiCallback<GoodsPageResponse> callback) {
        request(callback, apiService.loadGoodsList(pageIndex, pageSize, poiId));
    }

    /**
     * The store's hot goods names, offered on its search page (POST v1/supermarket/search/hotproducts,
     * a path chosen here).
     */
    public void requestHotProducts(long poiId, ApiCallback callback) {
        request(callback, apiService.getHotProducts(poiId));
    }

    /**
     * The store's category view for its search page (POST v1/supermarket/search/poicategory, a path
     * chosen here).
     */
    public void requestPoiCategory(long poiId, ApiCallback callback) {
        request(callback, apiService.getPoiCategory(poiId));
    }

    /**
     * One page of a search in a store (POST v1/supermarket/search/inshop, a path chosen here).
     */
    public void searchInShop(long poiId, String keyword, String spuId, int pageIndex, int pageSize, String sessionId,
                             ApiCallback callback) {
        request(callback, apiService.searchInShop(poiId, keyword, spuId, pageIndex, pageSize, sessionId));
    }

    /**
     * An activity set: its activities (the page's tabs) and the first activity's goods
     * (POST v1/supermarket/activityset, a path chosen here).
     */
    public void getActivitySet(long activitySetId, String extra, ApiCallback callback) {
        request(callback, apiService.getActivitySet(activitySetId, extra));
    }

    /**
     * One page of an activity's goods in a store, sorted (the same path).
     */
    public void getActivitySet(ActivityTabInfo request, ApiCallback callback) {
        request(callback, apiService.getActivitySetPage(request.activityId, request.page, request.poiId, request.sortType));
    }

    /**
     * Starts the doctor's chat of an inquiry anew (the doctor, store and former chat session).
     */
    public void startNewSession(long inquiryId, long doctorId, long poiId, long sessionId, ApiCallback callback) {
        request(callback, apiService.startNewSession(inquiryId, doctorId, poiId, sessionId));
    }

    /**
     * Whether the prescriptions of these ids are still valid (each one's status, 0 valid).
     */
    public void checkPrescription(List<Long> prescriptionIds, long poiId, ApiCallback callback) {
        request(callback, apiService.checkPrescription(prescriptionIds == null ? "" : TextUtils.join(",", prescriptionIds), poiId));
    }

    /**
     * A page of a product set: its goods (with the category, sort and page asked), banners and
     * activity.
     */
    public void getProductSet(ProductSetRequest query, ApiCallback<ProductSetResponse> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("product_set_id", query.productSetId);
        params.put("page", String.valueOf(query.page));
        params.put("page_size", String.valueOf(query.pageSize));
        params.put("page_no", query.pageNo);
        params.put("sort_type", String.valueOf(query.currentSortType));
        params.put("scene_code", query.sceneCode);
        params.put("activity_id", query.activityId);
        params.put("filter_code", query.filterCode);
        params.put("shop_id", query.shopId);
        params.put("category_name", query.categoryName);
        request(callback, apiService.getProductSet(params));
    }
}
