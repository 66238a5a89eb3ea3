package com.sankuai.waimai.bussiness.order.crossconfirm.request;

import com.google.gson.JsonElement;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.GetValidCouponListResponse;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.ValidPoiCouponResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import java.util.List;

import rx.Observable;

/**
 * The multi-shop checkout's preview (its shops' orders, answered as MultiPoiOrderPreviewResult), its
 * submit (the same orders; a trade to pay answers) and the coupon lists of one shop's order in it;
 * the query is one JSON text.
 */
public interface CrossOrderService {
    @FormUrlEncoded
    @POST("v7/order/multi/preview")
    Observable<BaseResponse<JsonElement>> previewOrders(@Field("data") String data, @Field("token") String token);

    @FormUrlEncoded
    @POST("v7/order/multi/submit")
    Observable<BaseResponse<JsonElement>> submitOrders(@Field("data") String data, @Field("token") String token);

    @FormUrlEncoded
    @POST("v8/user/coupons/multi/getvalid")
    Observable<BaseResponse<GetValidCouponListResponse>> getMultiCouponList(@Field("data") String data);

    @FormUrlEncoded
    @POST("v6/user/poicoupons/multi/getvalid")
    Observable<BaseResponse<List<ValidPoiCouponResponse>>> getPoiCouponList(@Field("data") String data);
}
