package com.sankuai.waimai.bussiness.order.crossconfirm.request;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.GetValidCouponListResponse;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.ValidPoiCouponResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import java.util.List;

import rx.Observable;

/** The coupon lists of one shop's order in a multi-shop checkout; the query is one JSON text. */
public interface CrossOrderService {
    @FormUrlEncoded
    @POST("v8/user/coupons/multi/getvalid")
    Observable<BaseResponse<GetValidCouponListResponse>> getMultiCouponList(@Field("data") String data);

    @FormUrlEncoded
    @POST("v6/user/poicoupons/multi/getvalid")
    Observable<BaseResponse<List<ValidPoiCouponResponse>>> getPoiCouponList(@Field("data") String data);
}
