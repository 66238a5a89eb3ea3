package com.sankuai.waimai.store.base.net.sg;

import com.sankuai.waimai.store.entity.ProductSetResponse;
import com.sankuai.waimai.store.im.model.IMPrescriptionInfo;
import com.sankuai.waimai.store.im.model.IMStartNewSessionResponse;
import com.sankuai.waimai.store.repository.model.GoodDetailResponse;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.store.base.net.BaseResponse;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.member.home.entity.response.MemberHomeResponse;
import com.sankuai.waimai.store.repository.model.GoodsPageResponse;
import com.sankuai.waimai.store.repository.model.PoiVerticalityDataResponse;
import com.sankuai.waimai.store.goods.list.model.SCRangeEntity;
import com.sankuai.waimai.store.repository.model.GetMenuResponse;
import com.sankuai.waimai.store.repository.model.RecommendItem;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.shopping.patchwork.model.PatchworkData;
import com.sankuai.waimai.store.skyfall.core.model.entity.SkyFallResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sankuai.waimai.store.platform.domain.core.goods.SpuProductsResponse;

import rx.Observable;

/**
 * The store's own API calls (SGApiClient).
 */
public interface SGApiService {
    @FormUrlEncoded
    @POST("v1/supermarket/channel/poilist")
    Observable<BaseResponse<PoiVerticalityDataResponse>> getPoiVerticality(@Field("page_index") long pageIndex, @Field("page_size") int pageSize,
            @Field("category_type") int categoryType, @Field("sub_category_type") int subCategoryType, @Field("sort_type") int sortType,
            @Field("session_id") String sessionId, @Field("union_id") String unionId, @Field("filter_id") long filterId,
            @Field("is_new_style") int newStyle, @Field("is_refresh") boolean isRefresh, @Field("filter_key") String filterKey,
            @Field("tag_code") String tagCode, @Field("filter_value") String filterValue, @Field("scene") int scene);

    @FormUrlEncoded
    @POST("v1/supermarket/channel/simple")
    Observable<BaseResponse<PoiVerticalityDataResponse>> getPoiVerticalitySimple(@Field("category_type") String categoryType,
            @Field("filter_id") int filterId, @Field("session_id") String sessionId, @Field("union_id") String unionId,
            @Field("filter_key") String filterKey, @Field("filter_code") String filterCode, @Field("is_new_style") int newStyle);

    @FormUrlEncoded
    @POST("v1/supermarket/channel/spulist")
    Observable<BaseResponse<PoiVerticalityDataResponse>> getSpuList(@Field("spu_ids") String spuIds);

    @FormUrlEncoded
    @POST("v1/supermarket/skyfall")
    Observable<BaseResponse<SkyFallResponse>> getSkyFall(@Field("biz_param") String param);

    @FormUrlEncoded
    @POST("v1/supermarket/activity/names")
    Observable<BaseResponse<HashMap<Long, String>>> getActivityNames(@Field("activity_ids") String activityIds);

    @POST("v1/supermarket/home/menu")
    Observable<BaseResponse<RestMenuResponse>> getHomeMenu();

    @FormUrlEncoded
    @POST("v1/supermarket/poi/range")
    Observable<BaseResponse<SCRangeEntity>> checkPoiRange(@Field("wm_poi_id") long poiId, @Field("mt_poi_id") String mtPoiId);

    @FormUrlEncoded
    @POST("v1/supermarket/poi/recommend")
    Observable<BaseResponse<RecommendItem>> getRecommend(@Field("wm_poi_id") long poiId, @Field("spu_tag") String spuTag);

    @FormUrlEncoded
    @POST("v1/supermarket/poi/menu")
    Observable<BaseResponse<RestMenuResponse>> getRestMenu(@Field("wm_poi_id") long poiId, @Field("shop_id") long shopId,
            @Field("tag_id") long tagId, @Field("from") String from);

    @FormUrlEncoded
    @POST("v1/supermarket/product/detail")
    Observable<BaseResponse<GoodDetailResponse>> getGoodsDetail(@Field("wm_poi_id") long poiId, @Field("spu_id") long spuId);

    @FormUrlEncoded
    @POST("v1/supermarket/poi/category/spus")
    Observable<BaseResponse<SpuProductsResponse>> getCategorySpus(@Field("wm_poi_id") String poiId, @Field("tag") String tag,
            @Field("type") String type, @Field("spu_ids") String spuIds);

    @FormUrlEncoded
    @POST("v1/supermarket/member/home")
    Observable<BaseResponse<MemberHomeResponse>> getMemberHome(@Field("param") String param);

    @FormUrlEncoded
    @POST("v1/supermarket/poi/recommend/close")
    Observable<BaseResponse<Object>> closeRecommend(@Field("wm_poi_id") long poiId);

    @FormUrlEncoded
    @POST("v1/supermarket/poi/menu/more")
    Observable<BaseResponse<GetMenuResponse>> getMenu(@Field("wm_poi_id") long poiId, @Field("type") int type);

    @FormUrlEncoded
    @POST("v1/supermarket/shopcart/collectfood")
    Observable<BaseResponse<PatchworkData>> getPatchwork(@Field("wm_poi_id") long poiId, @Field("distance") double distance);

    @FormUrlEncoded
    @POST("v1/supermarket/coupon/fetch")
    Observable<BaseResponse<Poi.PoiCouponItem>> grabCoupon(@Field("wm_poi_id") long poiId, @Field("coupon_id") long couponId,
            @Field("activity_id") long activityId, @Field("source") String source);

    @FormUrlEncoded
    @POST("v1/supermarket/coupon/exchange")
    Observable<BaseResponse<Poi.PoiCouponItem>> exchangeCoupon(@Field("wm_poi_id") long poiId, @Field("coupon_id") long couponId,
            @Field("activity_id") long activityId);

    @FormUrlEncoded
    @POST("v1/supermarket/coupon/member/collect")
    Observable<BaseResponse<List<Poi.PoiCouponItem>>> collectMemberCoupons(@Field("wm_poi_id") long poiId, @Field("source") String source);

    @FormUrlEncoded
    @POST("v1/supermarket/goods/list")
    Observable<BaseResponse<GoodsPageResponse>> loadGoodsList(@Field("page_index") int pageIndex, @Field("page_size") int pageSize,
            @Field("wm_poi_id") long poiId);

    @FormUrlEncoded
    @POST("v1/supermarket/search/hotproducts")
    Observable<BaseResponse<com.sankuai.waimai.store.search.model.HotProductResponse>> getHotProducts(@Field("wm_poi_id") long poiId);

    @FormUrlEncoded
    @POST("v1/supermarket/search/poicategory")
    Observable<BaseResponse<com.sankuai.waimai.store.search.model.PoiCateWrapper>> getPoiCategory(@Field("wm_poi_id") long poiId);

    @FormUrlEncoded
    @POST("v1/supermarket/search/inshop")
    Observable<BaseResponse<com.sankuai.waimai.store.search.model.SearchResultWrapper>> searchInShop(@Field("wm_poi_id") long poiId,
            @Field("keyword") String keyword, @Field("spu_id") String spuId, @Field("page_index") int pageIndex,
            @Field("page_size") int pageSize, @Field("search_global_id") String sessionId);

    @FormUrlEncoded
    @POST("v1/supermarket/activityset")
    Observable<BaseResponse<com.sankuai.waimai.store.goods.set.polymerize.model.ActivitySetResponse>> getActivitySet(
            @Field("activity_set_id") long activitySetId, @Field("extra") String extra);

    @FormUrlEncoded
    @POST("v1/supermarket/activityset")
    Observable<BaseResponse<com.sankuai.waimai.store.goods.set.polymerize.model.ActivitySetResponse>> getActivitySetPage(
            @Field("activity_id") String activityId, @Field("page") int page, @Field("wm_poi_id") long poiId,
            @Field("sort_type") int sortType);

    @FormUrlEncoded
    @POST("v1/supermarket/poi/category/spus")
    Observable<BaseResponse<SpuProductsResponse>> getCategoryGoodsPage(@Field("wm_poi_id") String poiId, @Field("tag") String tag,
            @Field("type") String type, @Field("sort_type") int sortType, @Field("filter") String filterParams,
            @Field("page_index") int pageIndex, @Field("page_size") int pageSize);

    @FormUrlEncoded
    @POST("v1/supermarket/share/coupon")
    Observable<BaseResponse<String>> getShareCoupon(@FieldMap java.util.Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/supermarket/inquiry/session/start")
    Observable<BaseResponse<IMStartNewSessionResponse>> startNewSession(@Field("inquiry_id") long inquiryId, @Field("doctor_id") long doctorId,
            @Field("wm_poi_id") long poiId, @Field("session_id") long sessionId);

    @FormUrlEncoded
    @POST("v1/supermarket/inquiry/prescription/check")
    Observable<BaseResponse<List<IMPrescriptionInfo>>> checkPrescription(@Field("prescription_ids") String prescriptionIds, @Field("wm_poi_id") long poiId);

    @FormUrlEncoded
    @POST("v1/supermarket/productset")
    Observable<BaseResponse<ProductSetResponse>> getProductSet(@FieldMap Map<String, String> params);
}
