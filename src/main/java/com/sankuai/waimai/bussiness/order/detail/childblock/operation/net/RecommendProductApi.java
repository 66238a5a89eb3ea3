package com.sankuai.waimai.bussiness.order.detail.childblock.operation.net;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.bussiness.order.detail.childblock.operation.model.RecommendProductResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import rx.Observable;

/** The order backend's products recommended after an order. */
public interface RecommendProductApi {

    @FormUrlEncoded
    @POST("v6/order/recommedproduct")
    Observable<BaseResponse<RecommendProductResponse>> recommedproduct(@Field("order_view_id") String orderViewId);
}
