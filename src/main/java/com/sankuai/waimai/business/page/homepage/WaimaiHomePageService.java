/*
 * Retrofit interface for three home page POST endpoints, each returning an rx Observable of
 * BaseResponse. Only consumeBubble sends a parameter, a bubble_type form field. Callers subscribe
 * with handlers such as the mine info subscriber.
 */
package com.sankuai.waimai.business.page.homepage;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.business.page.homepage.model.OrderStatus2;
import com.sankuai.waimai.business.page.mine.model.MineInfo;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import rx.Observable;

public interface WaimaiHomePageService {
    @FormUrlEncoded
    @POST("v6/feedStatus")
    Observable<BaseResponse> consumeBubble(@Field("bubble_type") String bubbleType);

    @POST("v6/order/lastorderstatus")
    Observable<BaseResponse<OrderStatus2>> fetchOrderStatus();

    /**
     * The mine page's info, read by the main page for the badge of the mine tab.
     */
    @POST("v6/user/mine")
    Observable<BaseResponse<MineInfo>> fetchMineInfo();
}
