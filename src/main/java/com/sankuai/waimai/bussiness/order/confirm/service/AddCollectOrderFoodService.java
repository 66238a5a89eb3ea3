/*
 * Retrofit contract for one form-encoded POST that returns the collect-order food list as an
 * RxJava Observable of BaseResponse. It sends coupon amounts, the store id, the collect-order
 * type, the spread money and the first category id.
 */
package com.sankuai.waimai.bussiness.order.confirm.service;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.bussiness.order.confirm.collect.model.CollectOrderFoodResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import rx.Observable;

public interface AddCollectOrderFoodService {
    /**
     * Each parameter becomes one form field under its annotated name. Doubles are sent as their
     * Java text, so a couponPrice of 10 goes out as 10.0.
     */
    @FormUrlEncoded
    @POST("v6/order/add_collect_order_food")
    Observable<BaseResponse<CollectOrderFoodResponse>> getOrderFoodList(@Field("coupon_price") double couponPrice, @Field("can_use_coupon_price") double useCouponPrice, @Field("coupon_discount_price") double discountCouponPrice, @Field("wm_poi_id") long poiId, @Field("collect_order_type") int collectOrderType, @Field("spread_money") double spreadMoney, @Field("poi_first_cate_id") long firstcateId);
}
