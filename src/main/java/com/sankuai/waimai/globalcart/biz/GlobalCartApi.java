/*
 * Declares the cross-shop cart's HTTP endpoints as Retrofit form-encoded POST calls. Each method
 * sends one form field that holds a prebuilt string body. Each returns an Rx Observable of
 * BaseResponse wrapping that endpoint's response type. Nothing is sent until the Observable is
 * subscribed, which GlobalCartController does through RetrofitHelper.subscribe, tagging the
 * request with the presenter's requestTag.
 */
package com.sankuai.waimai.globalcart.biz;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import rx.Observable;

public interface GlobalCartApi {
    @FormUrlEncoded
    @POST("v6/globalcart/entrance")
    Observable<BaseResponse<com.sankuai.waimai.globalcart.response.GlobalCartResponse>> globalCartEntrance(@Field("poi_shopping_cart_list") String str);

    @FormUrlEncoded
    @POST("v6/globalcart/sync")
    Observable<BaseResponse<com.sankuai.waimai.globalcart.response.SyncCartResponse>> globalCartSync(@Field("poi_shopping_cart_list") String str);

    @FormUrlEncoded
    @POST("v6/globalcart/refresh")
    Observable<BaseResponse<com.sankuai.waimai.globalcart.response.GlobalCartResponse>> globalCartRefreshtData(@Field("poi_product_list") String str);

    @FormUrlEncoded
    @POST("v6/globalcart/changestatus")
    Observable<BaseResponse<com.sankuai.waimai.globalcart.response.ChangeStatusResponse>> globalChangeStatus(@Field("change_status") String str);

    /**
     * Called by loadNonDelivery with the body from CouponStatsReporter.buildNonDeliveryBody, built
     * from the filtered local carts.
     */
    @FormUrlEncoded
    @POST("v6/globalcart/nondelivery")
    Observable<BaseResponse<com.sankuai.waimai.globalcart.response.NonDeliveryResponse>> getGlobalNonDelivery(@Field("poi_product_list") String str);

    @FormUrlEncoded
    @POST("v7/globalcart/delete")
    Observable<BaseResponse<com.sankuai.waimai.globalcart.response.CartDeleteResponse>> globalCartDelete(@Field("delete_input") String str);

    /**
     * Called by changeCheckStatus outside experiment group B, with the body from
     * CouponStatsReporter.buildCheckStatusBody for one shop and the filtered local carts.
     */
    @FormUrlEncoded
    @POST("v7/globalcart/changecheckstatus")
    Observable<BaseResponse<com.sankuai.waimai.globalcart.response.CheckStatusResponse>> globalChangeCheckStatus(@Field("poi_shopping_cart") String str);

    @FormUrlEncoded
    @POST("v7/globalcart/recommend")
    Observable<BaseResponse<com.sankuai.waimai.globalcart.response.RecommendResponse>> globalRecommend(@Field("data") String str);
}
