/*
 * Retrofit contract for coupon requests in order confirmation. It lists platform, store and goods
 * coupons by status and page, checks and exchanges goods coupons for a store, redeems a coupon
 * code, and receives a store coupon. It also fetches the platform and store coupons valid for the
 * order being confirmed. Every method is a form-encoded POST that returns an RxJava Observable of
 * BaseResponse, and no request is sent until that Observable is subscribed.
 */
package com.sankuai.waimai.bussiness.order.confirm.service;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.EnterPoiOrPreExchange;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.GetValidCouponListResponse;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.GetVoucherListResponse;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.ValidPoiCouponResponse;
import com.sankuai.waimai.bussiness.order.confirm.coupon.viewpager.model.GetCouponsListResponse;
import com.sankuai.waimai.bussiness.order.confirm.coupon.viewpager.model.UseGoodsCouponResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

import java.util.List;

import rx.Observable;

public interface OrderCouponService {
    /**
     * Posts the same two fields as exchange, but to a different path, and parses the reply as
     * EnterPoiOrPreExchange.
     */
    @FormUrlEncoded
    @POST("v6/user/goodscoupons/enterpoiorpreexchange")
    Observable<BaseResponse<EnterPoiOrPreExchange>> askForStock(@Field("poi_id") long poiId, @Field("goods_coupon_view_id") String goodsCouponViewId);

    /**
     * Status and paging values are Strings here but ints in goodsCouponList. couponList and
     * poiCouponList send identical fields and expect the same response type; only their paths
     * differ.
     */
    @FormUrlEncoded
    @POST("v8/user/coupons/list")
    Observable<BaseResponse<GetVoucherListResponse>> couponList(@Field("status") String status, @Field("page_index") String pageIndex, @Field("page_size") String pageSize);

    /**
     * Declared with a raw BaseResponse, so no typed body is parsed for this call.
     */
    @FormUrlEncoded
    @POST("v6/user/goodscoupons/exchange")
    Observable<BaseResponse> exchange(@Field("poi_id") long poiId, @Field("goods_coupon_view_id") String goodsCouponViewId);

    /**
     * Sends only the code the caller supplies, and, like exchange, yields an untyped BaseResponse.
     */
    @FormUrlEncoded
    @POST("v6/user/coupons/exchange")
    Observable<BaseResponse> exchangeCoupon(@Field("code") String code);

    /**
     * The ints are sent as decimal text. Unlike couponList and poiCouponList, this call has no
     * page_size field.
     */
    @FormUrlEncoded
    @POST("v6/user/goodscoupons/list")
    Observable<BaseResponse<GetCouponsListResponse>> goodsCouponList(@Field("page_index") int pageIndex, @Field("status") int status);

    @FormUrlEncoded
    @POST("v6/user/poicoupons/list")
    Observable<BaseResponse<GetVoucherListResponse>> poiCouponList(@Field("status") String status, @Field("page_index") String pageIndex, @Field("page_size") String pageSize);

    /**
     * All four ids are longs sent as decimal text. The reply is parsed as a single
     * Poi.PoiCouponItem rather than a list.
     */
    @FormUrlEncoded
    @POST("v6/poi/receivecoupon")
    Observable<BaseResponse<Poi.PoiCouponItem>> receiveCoupon(@Field("wm_poi_id") long poiId, @Field("coupon_pool_id") long couponPoolId, @Field("coupon_id") long couponId, @Field("activity_id") long activityId);

    @FormUrlEncoded
    @POST("v6/user/goodscoupons/usegoodscoupon")
    Observable<BaseResponse<UseGoodsCouponResponse>> useGoodsCoupon(@Field("goods_coupon_view_id") String goodsCouponViewId);

    /**
     * Sends twelve String fields describing the current order, so amounts and coordinates go out
     * exactly as the caller formatted them.
     */
    @FormUrlEncoded
    @POST("v8/user/coupons/getvalid")
    Observable<BaseResponse<GetValidCouponListResponse>> validCouponList(@Field("phone") String phone, @Field("wm_order_pay_type") String payType, @Field("wm_poi_id") String poiId, @Field("total") String total, @Field("original_price") String originalPrice, @Field("can_use_coupon_price") String canUseCouponPrice, @Field("business_type") String businessType, @Field("addr_latitude") String latitude, @Field("addr_longitude") String longitude, @Field("coupon_package_selected") String couponPackageSelected, @Field("order_token") String orderToken, @Field("activity_info_for_coupon") String activityInfoForCoupon);

    /**
     * Overloads the name validPoiCouponList. It sends two prebuilt input strings instead of the
     * individual order fields and posts to refreshvalid rather than getvalid. Both overloads
     * return a list of ValidPoiCouponResponse.
     */
    @FormUrlEncoded
    @POST("v6/user/poicoupons/refreshvalid")
    Observable<BaseResponse<List<ValidPoiCouponResponse>>> validPoiCouponList(@Field("upDateInputString") String updateInput, @Field("validPoiCouponInputString") String validPoiCouponInput);

    /**
     * Carries the order fields of validCouponList except coupon_package_selected, and adds
     * product_string and sku_id_string, for thirteen fields in total.
     */
    @FormUrlEncoded
    @POST("v6/user/poicoupons/getvalid")
    Observable<BaseResponse<List<ValidPoiCouponResponse>>> validPoiCouponList(@Field("phone") String phone, @Field("wm_order_pay_type") String payType, @Field("wm_poi_id") String poiId, @Field("total") String total, @Field("original_price") String originalPrice, @Field("can_use_coupon_price") String canUseCouponPrice, @Field("business_type") String businessType, @Field("addr_latitude") String latitude, @Field("addr_longitude") String longitude, @Field("product_string") String products, @Field("order_token") String orderToken, @Field("sku_id_string") String skuIds, @Field("activity_info_for_coupon") String activityInfoForCoupon);
}
