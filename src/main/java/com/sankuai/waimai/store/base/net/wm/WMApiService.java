package com.sankuai.waimai.store.base.net.wm;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.business.order.api.model.OrderListResponse;
import com.sankuai.waimai.business.order.api.model.PopUpInfo;
import com.sankuai.waimai.store.base.net.BaseResponse;
import com.sankuai.waimai.store.delivery.model.DeliveryCouponValidResponse;
import com.sankuai.waimai.store.entity.RestRecommendPoi;
import com.sankuai.waimai.store.goods.list.model.SCTagData;
import com.sankuai.waimai.store.im.wm.model.IMCouponListResponse;
import com.sankuai.waimai.store.im.wm.ordersimplelist.OrderSimpleListResponse;
import com.sankuai.waimai.store.orderlist.model.ConfirmReceiveFoodResponse;
import com.sankuai.waimai.store.orderlist.model.GenPayResponse;
import com.sankuai.waimai.store.orderlist.model.OrderDeleteResponse;
import com.sankuai.waimai.store.platform.domain.core.poi.PoiShoppingCartAndPoi;
import com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.vo.NetPriceCalculatorResult;
import com.sankuai.waimai.store.repository.model.MessageUnreadInfoResponse;
import com.sankuai.waimai.store.repository.model.BannerProductList;
import com.sankuai.waimai.store.repository.model.OperationProductSetResponse;
import com.sankuai.waimai.store.repository.model.PoiSimpleResultResponse;
import com.sankuai.waimai.store.repository.model.RecommendSearchResponse;
import com.sankuai.waimai.store.search.model.HotProductResponse;

import java.util.Map;

import rx.Observable;

/**
 * The app's API calls that the store makes (WmStoreApi).
 */
public interface WMApiService {
    @FormUrlEncoded
    @POST("v1/supermarket/shopcart/calculate")
    Observable<BaseResponse<NetPriceCalculatorResult>> getNetPriceCalculatorResult(@Field("shopcart") String shopCart);

    @FormUrlEncoded
    @POST("v1/supermarket/poi/recommend")
    Observable<BaseResponse<RestRecommendPoi>> getRestRecommendPoi(@Field("wm_poi_id") String poiId, @Field("source") int source);

    @FormUrlEncoded
    @POST("v1/supermarket/poi/shopcart")
    Observable<BaseResponse<PoiShoppingCartAndPoi>> getPoiAndShopcartInfo(@Field("wm_poi_id") String poiId);

    @FormUrlEncoded
    @POST("v1/supermarket/productset/products")
    Observable<BaseResponse<BannerProductList>> getProductSet(@Field("product_set_id") long productSetId, @Field("offset") int offset,
            @Field("limit") int limit);

    @FormUrlEncoded
    @POST("v1/supermarket/productset/operation")
    Observable<BaseResponse<OperationProductSetResponse>> getOperationProductSet(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/supermarket/search/hotproduct")
    Observable<BaseResponse<HotProductResponse>> searchHotProduct(@Field("wm_poi_id") long poiId);

    @FormUrlEncoded
    @POST("v1/supermarket/coupon/crossdelivery")
    Observable<BaseResponse<DeliveryCouponValidResponse>> getCrossDeliveryCouponList(@Field("order_token") String orderToken);

    @FormUrlEncoded
    @POST("v1/supermarket/coupon/delivery")
    Observable<BaseResponse<DeliveryCouponValidResponse>> getDeliveryCouponList(@Field("phone") String phone, @Field("wm_order_pay_type") String payType,
            @Field("wm_poi_id") String poiId, @Field("total") String total, @Field("original_price") String originalPrice,
            @Field("can_use_coupon_price") String canUseCouponPrice, @Field("business_type") String businessType,
            @Field("addr_latitude") String latitude, @Field("addr_longitude") String longitude, @Field("product_string") String products,
            @Field("order_token") String orderToken, @Field("sku_id_string") String skuIds, @Field("shipping_price") String shippingPrice,
            @Field("activity_info_for_coupon") String activityInfo);

    @FormUrlEncoded
    @POST("v1/supermarket/search/recommendkeyword")
    Observable<BaseResponse<RecommendSearchResponse>> getRecommendSearchKeyword(@Field("category_type") long categoryType);

    @FormUrlEncoded
    @POST("v1/supermarket/order/simplelist")
    Observable<BaseResponse<OrderSimpleListResponse>> getSimpleList(@Field("wm_poi_id") long poiId, @Field("type") int type);

    @FormUrlEncoded
    @POST("v1/supermarket/poi/simplelist")
    Observable<BaseResponse<PoiSimpleResultResponse>> getSimpleList(@Field("wm_poi_ids") String poiIds);

    @FormUrlEncoded
    @POST("v1/order/onekeyremind")
    Observable<BaseResponse<PopUpInfo>> onekeyremind(@Field("order_view_id") String orderId, @Field("remind_type") String remindType, @Field("source") int source);

    @FormUrlEncoded
    @POST("v1/order/list")
    Observable<BaseResponse<OrderListResponse>> getUserOrders(@Field("type") String type, @Field("last_order_id") String lastOrderId,
            @Field("page_size") int pageSize, @Field("business_type") String businessType);

    @FormUrlEncoded
    @POST("v1/order/delete")
    Observable<BaseResponse<OrderDeleteResponse>> deleteOrder(@Field("order_view_id") String orderId, @Field("hash_id") String hashId);

    @FormUrlEncoded
    @POST("v1/order/confirmreceive")
    Observable<BaseResponse<ConfirmReceiveFoodResponse>> confirmReceiveFood(@Field("order_view_id") String orderId);

    @FormUrlEncoded
    @POST("v1/order/gocomment")
    Observable<BaseResponse<String>> goCommentRequest(@Field("order_view_id") String orderId, @Field("wm_poi_id") String poiId);

    @FormUrlEncoded
    @POST("v1/order/genpay")
    Observable<BaseResponse<GenPayResponse>> genPay(@Field("order_view_id") String orderId, @Field("pay_source") String paySource);

    @FormUrlEncoded
    @POST("v1/supermarket/poi/takeouttag")
    Observable<BaseResponse<SCTagData>> getTakeoutTag(@Field("mt_poi_id") String mtPoiId);

    @FormUrlEncoded
    @POST("v1/supermarket/im/couponlist")
    Observable<BaseResponse<IMCouponListResponse>> getAllImCouponList(@Field("wm_poi_id") long poiId);

    @FormUrlEncoded
    @POST("v1/supermarket/im/receivecoupon")
    Observable<BaseResponse<Object>> receiveImCoupon(@Field("wm_poi_id") long poiId, @Field("coupon_id") long couponId,
            @Field("activity_id") long activityId, @Field("coupon_type") int couponType, @Field("user_id") long userId);

    @FormUrlEncoded
    @POST("v1/message/unreadnum")
    Observable<BaseResponse<MessageUnreadInfoResponse>> getMessageUnReadNum(@Field("type") int type);
}
