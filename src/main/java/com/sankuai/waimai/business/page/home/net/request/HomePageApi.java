/*
 * Declares the home page's Retrofit-style endpoints. Each one is a form-encoded POST that returns
 * an rx Observable of a BaseResponse wrapping the typed body, and each parameter maps one-to-one
 * onto the form field named in its annotation. Both optimizationFeedbackReport and tagProduct post
 * to the same product tag path; tagProduct also sends spu_id and dpc_id.
 */
package com.sankuai.waimai.business.page.home.net.request;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.business.page.home.model.DynamicTabListInfoResponse;
import com.sankuai.waimai.business.page.home.model.HomePagePoiListResponse;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.FoodReunionResponse;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.RecommendResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.domain.core.ad.Ad;

import java.util.List;

import rx.Observable;

public interface HomePageApi {

    /**
     * Each id field carries a single string, so several poi or activity ids have to arrive already
     * joined into one value. The body parses to a list of Ad.
     */
    @POST("v8/home/gettopbanner")
    @FormUrlEncoded
    Observable<BaseResponse<List<Ad>>> getTopBanner(
            @Field("topbanner_refresh_poi_ids") String poiIds,
            @Field("topbanner_refresh_activity_ids") String activityIds);

    /**
     * Paging and sort travel as long fields, while load type and the two category levels are int.
     * The rank trace, session, union and rank list ids are sent back exactly as the caller passes
     * them.
     */
    @POST("v7/poi/homepage")
    @FormUrlEncoded
    Observable<BaseResponse<HomePagePoiListResponse>> getHomePagePoiList(@Field("page_index") long pageIndex,
            @Field("page_size") long pageSize,
            @Field("sort_type") long sortType,
            @Field("activity_filter_codes") String activityFilterCodes,
            @Field("slider_select_data") String sliderSelectData,
            @Field("load_type") int loadType,
            @Field("rank_trace_id") String rankTraceId,
            @Field("session_id") String sessionId,
            @Field("union_id") String unionId,
            @Field("rank_list_id") String rankListId,
            @Field("category_type") int categoryType,
            @Field("second_category_type") int secondCategoryType);

    /**
     * The last actual latitude and longitude are sent as strings, not numbers, so their formatting
     * is whatever the caller produces.
     */
    @POST("v6/home/dynamic/tabs")
    @FormUrlEncoded
    Observable<BaseResponse<DynamicTabListInfoResponse>> getDynamicTabInfo(@Field("last_time_actual_latitude") String last_time_actual_latitude,
                                                              @Field("last_time_actual_longitude") String last_time_actual_longitude);

    /**
     * Unlike getHomePagePoiList, page_index is a string here, and the chosen filter tabs all
     * travel in the single filter_tab_list string.
     */
    @POST("v7/product/list")
    @FormUrlEncoded
    Observable<BaseResponse<FoodReunionResponse>> getFoodReunionPoilist(
            @Field("page_index") String pageIndex,
            @Field("session_id") String sessionId,
            @Field("rank_trace_id") String rankTraceId,
            @Field("rank_list_id") String rankListId,
            @Field("filter_tab_list") String tabList);

    /**
     * The body is typed as Object, so callers can rely only on the BaseResponse envelope, not on
     * any parsed content.
     */
    @POST("v6/product/tag")
    @FormUrlEncoded
    Observable<BaseResponse<Object>> optimizationFeedbackReport(
            @Field("poi_id") long poiId,
            @Field("tag_type") int tagType,
            @Field("entry_id") int entryId,
            @Field("reason_type") int reasonType,
            @Field("extend") String extend);

    /**
     * Takes the same fields as optimizationFeedbackReport plus the spu and dpc ids, on the same
     * path.
     */
    @POST("v6/product/tag")
    @FormUrlEncoded
    Observable<BaseResponse<Object>> tagProduct(
            @Field("poi_id") long poiId,
            @Field("spu_id") long spuId,
            @Field("dpc_id") long dpcId,
            @Field("tag_type") int tagType,
            @Field("entry_id") int entryId,
            @Field("reason_type") int reasonType,
            @Field("extend") String extend);

    /**
     * The form field names differ from the parameter names: poiId is sent as wm_poi_id and
     * productId as sku_id.
     */
    @POST("v6/product/recommend")
    @FormUrlEncoded
    Observable<BaseResponse<RecommendResponse>> getRecommendPackageList(
            @Field("wm_poi_id") long poiId,
            @Field("sku_id") long productId,
            @Field("rank_list_id") String rankListId);
}
