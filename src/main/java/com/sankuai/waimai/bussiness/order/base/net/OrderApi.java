package com.sankuai.waimai.bussiness.order.base.net;

import com.google.gson.JsonElement;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.business.order.api.model.FeedbackPreviewResult;
import com.sankuai.waimai.business.order.api.model.PopUpInfo;
import com.sankuai.waimai.bussiness.order.base.model.PaymentTradeInfo;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.ExchangeCouponInfo;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.ExchangeCouponResult;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.network.response.SecondDeliveryTime;
import com.sankuai.waimai.bussiness.order.detail.network.response.ServiceReplyResponse;
import com.sankuai.waimai.bussiness.order.detail.network.response.StatusPanel;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import java.util.Map;

import rx.Observable;

/** The order backend: previewing and submitting an order, paying an order again, cancelling it, reminders, status history, feedback and coupons. */
public interface OrderApi {

    /** The checkout's data for the cart and the choices made on the page. */
    @FormUrlEncoded
    @POST("v7/order/preview")
    Observable<BaseResponse<JsonElement>> previewOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v7/order/submit")
    Observable<BaseResponse<JsonElement>> submitOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v6/order/genpay")
    Observable<BaseResponse<PaymentTradeInfo>> genPay(@Field("pay_param") String payParam, @Field("source") String source);

    @FormUrlEncoded
    @POST("v6/order/onekeyremind")
    Observable<BaseResponse<PopUpInfo>> onekeyremind(@Field("wm_order_id") String orderId, @Field("remind_source") String remindSource, @Field("is_auto") int isAuto);

    @FormUrlEncoded
    @POST("v6/order/historystatus")
    Observable<BaseResponse<StatusPanel>> historyStatus(@Field("wm_order_id") String orderId);

    @FormUrlEncoded
    @POST("v6/order/feedback/questions")
    Observable<BaseResponse<FeedbackPreviewResult>> getFeedbackQuestions(@Field("wm_order_id") String orderId, @Field("question_types") String questionTypes, @Field("source") int source);

    @FormUrlEncoded
    @POST("v6/order/seconddelivery")
    Observable<BaseResponse<Object>> getSecondDelivery(@Field("wm_order_id") String orderId);

    @FormUrlEncoded
    @POST("v6/order/seconddelivery/time")
    Observable<BaseResponse<SecondDeliveryTime>> getSecondDeliveryTime(@Field("wm_order_id") String orderId);

    @FormUrlEncoded
    @POST("v6/order/exchangecoupon/info")
    Observable<BaseResponse<ExchangeCouponInfo>> getExchangeCouponDialogInfo(@Field("addr_longitude") long addrLongitude, @Field("addr_latitude") long addrLatitude, @Field("wm_poi_id") long poiId, @Field("coupon_view_id") String couponViewId, @Field("other_poi_selected_coupon_view_ids") String otherPoiSelectedCouponViewIds);

    @FormUrlEncoded
    @POST("v6/order/exchangecoupon/submit")
    Observable<BaseResponse<ExchangeCouponResult>> submitExchangeCoupon(@Field("addr_longitude") long addrLongitude, @Field("addr_latitude") long addrLatitude, @Field("wm_poi_id") long poiId, @Field("coupon_view_id") String couponViewId, @Field("other_poi_selected_coupon_view_ids") String otherPoiSelectedCouponViewIds);

    @FormUrlEncoded
    @POST("v6/order/detail")
    Observable<BaseResponse<JsonElement>> getOrderDetail(@Field("wm_order_id") String orderId);

    @FormUrlEncoded
    @POST("v6/order/status")
    Observable<BaseResponse<OrderDetailResponse>> getOrderStatus(@Field("request_type") String requestType, @Field("wm_order_id") String orderId, @Field("wm_poi_id") String poiId, @Field("notification_state") int notificationState);

    /** Cancels the order: its new status answers. */
    @FormUrlEncoded
    @POST("v6/order/cancel")
    Observable<BaseResponse<OrderDetailResponse>> cancelOrder(@Field("wm_order_id") String orderId);

    @POST("v6/customer/servicereply")
    Observable<BaseResponse<ServiceReplyResponse>> getServiceReply();

    @FormUrlEncoded
    @POST("v6/order/feedback/submit")
    Observable<BaseResponse<Object>> submitFeedback(@Field("wm_order_id") String orderId, @Field("question_id") long questionId, @Field("answer") String answer, @Field("source") int source);
}
