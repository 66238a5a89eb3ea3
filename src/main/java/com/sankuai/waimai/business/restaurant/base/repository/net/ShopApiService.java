package com.sankuai.waimai.business.restaurant.base.repository.net;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.business.order.api.model.Order;
import com.sankuai.waimai.business.restaurant.base.domain.moneyoff.MoneyOffEntity;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.kangaroobean.KangarooBeanPreExchange;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

import rx.Observable;

/**
 * Shop endpoints of the restaurant pages: the foods of an order to order again, the shop's
 * coupons (receive, exchange with kangaroo beans) and the goods that complete a money-off.
 */
public interface ShopApiService {

    @FormUrlEncoded
    @POST("v6/order/again/foodlist")
    Observable<BaseResponse<Order>> getOrderFoodList(@Field("order_view_id") String orderId, @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("v6/poi/coupon/receive")
    Observable<BaseResponse<Poi.PoiCouponItem>> receiveCoupon(@Field("wm_poi_id") long poiId, @Field("coupon_pool_id") long couponPoolId,
                                                             @Field("coupon_id") long couponId, @Field("activity_id") String activityId);

    @FormUrlEncoded
    @POST("v6/poi/coupon/preexchange")
    Observable<BaseResponse<KangarooBeanPreExchange>> doPreExchangePoiCoupon(@Field("wm_poi_id") long poiId);

    @FormUrlEncoded
    @POST("v6/poi/coupon/exchange")
    Observable<BaseResponse<Object>> doExchangePoiCoupon(@Field("wm_poi_id") long poiId);

    @FormUrlEncoded
    @POST("v6/poi/moneyoff/recommend")
    Observable<BaseResponse<MoneyOffEntity>> getRecommendGroupGoods(@Field("wm_poi_id") long poiId, @Field("money_off") String moneyOff);
}
