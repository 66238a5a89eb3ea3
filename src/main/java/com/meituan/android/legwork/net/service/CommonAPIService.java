package com.meituan.android.legwork.net.service;

import com.meituan.android.legwork.bean.CouponShareBean;
import com.meituan.android.legwork.bean.PayBean;
import com.meituan.android.legwork.bean.SubmitBean;
import com.meituan.android.legwork.bean.homesend.HomeSendPageBean;
import com.meituan.android.legwork.bean.SourcePositionBean;
import com.meituan.android.legwork.bean.TipPreviewBean;
import com.meituan.android.legwork.bean.TipSubmitBean;
import com.meituan.android.legwork.bean.UserListBean;
import com.meituan.android.legwork.bean.address.AddAddressSuccessBean;
import com.meituan.android.legwork.bean.address.AddressTagBean;
import com.meituan.android.legwork.bean.address.DeliveryPlaceBean;
import com.meituan.android.legwork.bean.address.MtRevGeoBean;
import com.meituan.android.legwork.bean.comment.CommentQuestion;
import com.meituan.android.legwork.bean.comment.OrderComment;
import com.meituan.android.legwork.bean.homebuy.HomeBuyPageBean;
import com.meituan.android.legwork.bean.im.IMInitializeData;
import com.meituan.android.legwork.bean.im.RiderImBean;
import com.meituan.android.legwork.bean.homebuy.HomeBuyPageBean30;
import com.meituan.android.legwork.bean.orderDetail.GoodsPayBean;
import com.meituan.android.legwork.bean.orderDetail.GoodsPaymentBean;
import com.meituan.android.legwork.bean.orderDetail.OrderDetailBean;
import com.meituan.android.legwork.bean.orderDetail.OrderDetailLiteBean;
import com.meituan.android.legwork.bean.orderDetail.OrderFlowBean;
import com.meituan.android.legwork.bean.orderDetail.PrivacyPhoneBean;
import com.meituan.android.legwork.bean.orderDetail.RefundStatusBean;
import com.meituan.android.legwork.bean.preview.DeliveryContentBean;
import com.meituan.android.legwork.bean.preview.DeliveryIndexBean;
import com.meituan.android.legwork.bean.preview.OrderPreviewBean;
import com.meituan.android.legwork.bean.mtmap.MtAddressSearchResponse;
import com.meituan.android.legwork.net.response.BaseEntity;
import com.meituan.android.legwork.net.response.MapBaseEntity;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;

/**
 * 跑腿的接口：首页、下单预览与提交、地址、订单详情
 */
public interface CommonAPIService {

    @GET("api/home/sourcePosition")
    Observable<BaseEntity<SourcePositionBean>> getSourcePosition();

    @GET("api/home/buy")
    Observable<BaseEntity<HomeBuyPageBean>> getHomeBuy();

    @GET("api/home/buy30")
    Observable<BaseEntity<HomeBuyPageBean30>> getHomeBuy30();

    @GET("api/poi/search")
    Observable<MapBaseEntity<MtAddressSearchResponse>> search(@QueryMap Map<String, Object> params);

    @GET("api/poi/regeo")
    Observable<BaseEntity<MapBaseEntity<MtRevGeoBean>>> regeo(@Query("location") String location);

    @GET("api/address/deliveryPlace")
    Observable<BaseEntity<DeliveryPlaceBean>> querySupportDeliveryPlace(@Query("cityId") int cityId, @Query("areaLevel") int areaLevel,
                                                                        @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex,
                                                                        @Query("longitude") int longitude, @Query("latitude") int latitude,
                                                                        @Query("queryScene") int queryScene);

    @GET("api/home/send")
    Observable<BaseEntity<HomeSendPageBean>> getHomeSend();

    @GET("api/home/mapInfo")
    Observable<BaseEntity<DeliveryIndexBean>> getMapInfo(@Query("longitude") int longitude, @Query("latitude") int latitude,
                                                          @Query("mapType") int mapType, @Query("businessType") int businessType);

    @GET("api/home/deliveryContent")
    Observable<BaseEntity<DeliveryContentBean>> getDeliveryContent(@Query("businessType") int businessType);

    @FormUrlEncoded
    @POST("api/order/preview")
    Observable<BaseEntity<OrderPreviewBean>> preview(@FieldMap Map<String, String> params);

    @GET("api/address/list")
    Observable<BaseEntity<UserListBean>> getUserAddress(@Query("longitude") int longitude, @Query("latitude") int latitude,
                                                        @Query("limit") int limit, @Query("index") int index,
                                                        @Query("businessType") int businessType);

    @FormUrlEncoded
    @POST("api/address/check")
    Observable<BaseEntity<String>> checkAddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/address/add")
    Observable<BaseEntity<AddAddressSuccessBean>> addAddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/address/update")
    Observable<BaseEntity<String>> updateAddress(@FieldMap Map<String, String> params);

    @GET("api/address/delete")
    Observable<BaseEntity> deleteAddress(@Query("id") long id);

    @GET("api/address/tags")
    Observable<BaseEntity<ArrayList<AddressTagBean>>> getAddressTagList();

    @GET("api/order/detail")
    Observable<BaseEntity<OrderDetailBean>> getOrderDetail(@Query("orderId") String orderId);

    @GET("api/order/detailLite")
    Observable<BaseEntity<OrderDetailLiteBean>> getOrderDetailLite(@Query("orderId") String orderId);

    @GET("api/order/payParams")
    Observable<BaseEntity<PayBean>> getPayParams(@Query("orderId") String orderId, @Query("payParam") String payParam,
                                                 @Query("payExtraParam") String payExtraParam);

    @FormUrlEncoded
    @POST("api/order/cancel")
    Observable<BaseEntity<String>> cancelOrder(@Field("orderId") String orderId,
                                               @Field("cityId") int cityId,
                                               @Field("phone") String phone,
                                               @Field("price") double price,
                                               @Field("tipType") String tipType);

    @GET("api/order/submitTip")
    Observable<BaseEntity<TipSubmitBean>> submitTip(@Query("orderId") String orderId, @Query("orderIdView") String orderIdView,
                                                    @Query("tipParam") String tipParam, @Query("rate") double rate,
                                                    @Query("couponType") int couponType);

    @GET("api/order/comment")
    Observable<BaseEntity<OrderComment>> getCommentDetail(@Query("orderId") String orderId);

    @GET("api/order/shareCoupon")
    Observable<BaseEntity<CouponShareBean>> getShareCouponInfo(@Query("orderId") String orderId);

    /** 幸运红包分享到朋友圈的海报图片 */
    @GET("api/order/luckyPoster")
    Observable<ResponseBody> getLuckyPoster(@Query("orderId") String orderId);

    @GET("api/order/flow")
    Observable<BaseEntity<OrderFlowBean>> getOrderFlow(@Query("orderId") String orderId);

    @GET("api/order/previewTip")
    Observable<BaseEntity<TipPreviewBean>> previewTip(@Query("orderId") String orderId, @Query("tipParam") String tipParam);

    @FormUrlEncoded
    @POST("api/order/goodsPay")
    Observable<BaseEntity<GoodsPayBean>> submitGoodsPay(@Field("orderId") String orderId, @Field("amount") double amount,
                                                        @Field("payType") String payType, @Field("discounts") String discounts);

    @FormUrlEncoded
    @POST("api/order/goodsPayPreview")
    Observable<BaseEntity<GoodsPayBean>> goodsPayPreview(@Field("orderId") String orderId, @Field("payCode") String payCode,
                                                         @Field("discountId") String discountId, @Field("amount") double amount);

    @GET("api/order/goodsLatestPayAmount")
    Observable<BaseEntity<GoodsPaymentBean>> getGoodsLatestPayAmount(@Query("orderId") String orderId);

    @GET("api/order/riderPrivacyPhone")
    Observable<BaseEntity<PrivacyPhoneBean>> getRiderPrivacyPhone(@Query("orderId") String orderId);

    @GET("api/order/riderImId")
    Observable<BaseEntity<RiderImBean>> getRiderImId(@Query("orderId") String orderId);

    @GET("api/im/initializeData")
    Observable<BaseEntity<IMInitializeData>> getInitializeData(@Query("orderId") String orderId);

    @GET("api/order/refundDescription")
    Observable<BaseEntity<RefundStatusBean>> getRefundDescription(@Query("orderId") String orderId);

    @GET("api/comment/edit")
    Observable<BaseEntity<CommentQuestion>> getCommentEdit(@Query("orderId") String orderId, @Query("commentType") int commentType);

    @FormUrlEncoded
    @POST("api/order/balancePay")
    Observable<BaseEntity<String>> balancePay(@Field("orderId") String orderId, @Field("longitude") double longitude,
                                              @Field("latitude") double latitude);

    @FormUrlEncoded
    @POST("api/comment/submit")
    Observable<BaseEntity<String>> submitComment(@Field("orderId") String orderId, @Field("satisfaction") int satisfaction,
                                                 @Field("tagIds") String tagIds, @Field("content") String content);

    @FormUrlEncoded
    @POST("api/user/changeBindPhone")
    Observable<BaseEntity<String>> changeBindPhone(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("api/order/submit")
    Observable<BaseEntity<SubmitBean>> submit(@FieldMap Map<String, String> params);
}
