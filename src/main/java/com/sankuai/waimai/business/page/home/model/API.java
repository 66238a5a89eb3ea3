/*
 * Retrofit-style service for home-page requests, where each method is a form-encoded POST whose
 * parameters become form fields or headers. Each call returns an rx Observable of BaseResponse,
 * which the caller subscribes to. The two rcmdboard methods hit the same path and differ only in
 * the custom latitude/longitude headers. The recommendation and module-refresh calls share the
 * net_stat, rank_list_id and ref_list_id fields. Recommendation data comes back as a raw String
 * body, while head, module-refresh and activity responses are parsed into typed models.
 */
package com.sankuai.waimai.business.page.home.model;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.business.page.home.actinfo.model.GetActInfoResponse;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import rx.Observable;

/**
 * Home模块API
 */
public interface API {

    // 首页推荐流请求
    @FormUrlEncoded
    @POST("v10/home/rcmdboard")
    Observable<BaseResponse<String>> getHomeNewRcmdboard(@Field("net_stat") int netStat, @Field("rank_list_id") String rankListId, @Field("ref_list_id") String refListId);

    // 首页推荐流请求（带自定义经纬度）
    @FormUrlEncoded
    @POST("v10/home/rcmdboard")
    Observable<BaseResponse<String>> getHomeNewRcmdboardWithLocation(@Field("net_stat") int netStat, @Field("rank_list_id") String rankListId, @Field("ref_list_id") String refListId, @Header("wm_custom_latitude") String lat, @Header("wm_custom_longitude") String lng);

    // 首页模块刷新请求
    @FormUrlEncoded
    @POST("v10/home/modulerefresh")
    Observable<BaseResponse<HomeNewHeadResponse>> getModuleRefresh(@Field("net_stat") int netStat, @Field("rank_list_id") String rankListId, @Field("ref_list_id") String refListId, @Field("module_id") String moduleId, @Field("native_id") String nativeId, @Field("template_id") String templateId, @Field("data_type") String dataType, @Field("template_type") String templateType);

    // 首页头部数据请求
    @FormUrlEncoded
    @POST("v8/home/head")
    Observable<BaseResponse<HomeHeadResponse>> getHomeHead(@Field("need_regions") String needRegions);

    /**
     * Requests activity info from v6/act/getinfo by sending navigate_type, extra_param and the
     * is_just_login flag, and returns a GetActInfoResponse.
     */
    @FormUrlEncoded
    @POST("v6/act/getinfo")
    Observable<BaseResponse<GetActInfoResponse>> getActInfoRequest(@Field("navigate_type") int navigate, @Field("extra_param") String extra_param, @Field("is_just_login") boolean isLogin);
}
