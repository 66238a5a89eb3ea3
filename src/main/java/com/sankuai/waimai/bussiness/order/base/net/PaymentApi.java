/*
 * Declares Retrofit refund endpoints. Each sends a form-encoded POST and returns an RxJava
 * Observable of the platform BaseResponse, so no request is made until it is subscribed.
 */
package com.sankuai.waimai.bussiness.order.base.net;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.waimai.bussiness.order.detail.network.response.GenerateAppealResponse;
import com.sankuai.waimai.bussiness.order.detail.network.response.GenerateRefundResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import rx.Observable;

public interface PaymentApi {

    /**
     * 退款预览。
     */
    @FormUrlEncoded
    @POST("v7/payment/refund/preview")
    Observable<BaseResponse<GenerateRefundResponse>> refundPreview(@Field("view_id") String viewId);

    /**
     * Posts hash_id to the v6 endpoint and yields a GenerateAppealResponse.
     */
    @FormUrlEncoded
    @POST("v6/payment/refund/genrefundrep")
    Observable<BaseResponse<GenerateAppealResponse>> genrefundrep(@Field("hash_id") String hashId);

    /**
     * The caller supplies the URL version segment through apiVersion, and backId is sent as the
     * hash_id form field.
     */
    @FormUrlEncoded
    @POST("{apiVersion}/payment/refund/cancel")
    Observable<BaseResponse> cancelRefundAppeal(@Path("apiVersion") String apiVersion, @Field("hash_id") String backId);

}
