/*
 * Declares one form-encoded POST to v6/food/collect that sends the poi id, order price and poi
 * minimum price as form fields and emits a BaseResponse wrapping a list of GoodsSpu as an rx
 * Observable.
 */
package com.sankuai.waimai.restaurant.shopcart.net;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;

import java.util.List;

import rx.Observable;

public interface ShopcartApi {
    @FormUrlEncoded
    @POST(value = "v6/food/collect")
    Observable<BaseResponse<List<GoodsSpu>>> getTryLuckyFood(@Field("wm_poi_id") long poiId, @Field("order_price") double orderPrice, @Field("poi_min_price") double poiMinPrice);
}
