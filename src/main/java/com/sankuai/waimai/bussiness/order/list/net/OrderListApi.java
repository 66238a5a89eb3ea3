/*
 * Declares the Retrofit endpoints behind the order list: the user order list, order search, order
 * deletion and the recent-eat data. Each method returns an rx Observable wrapping a BaseResponse,
 * so nothing is sent until a subscriber such as RetrofitHelper.subscribe subscribes. The
 * form-encoded methods send their arguments as POST form fields named in @Field.
 */
package com.sankuai.waimai.bussiness.order.list.net;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.business.order.api.model.OrderListResponse;
import com.sankuai.waimai.bussiness.order.list.model.OrderDeleteResponse;
import com.sankuai.waimai.bussiness.order.list.model.OrderListData;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import rx.Observable;

public interface OrderListApi {

    @FormUrlEncoded
    @POST("v8/order/getuserorders")
    Observable<BaseResponse<OrderListResponse>> getUserOrders(@Field("cursor") String cursor, @Field("type") String type, @Field("category") int category);

    /**
     * Same path as the overload above; the only difference is an extra "source" form field.
     */
    @FormUrlEncoded
    @POST("v8/order/getuserorders")
    Observable<BaseResponse<OrderListResponse>> getUserOrders(@Field("cursor") String cursor, @Field("type") String type, @Field("category") int category, @Field("source") int source);

    @FormUrlEncoded
    @POST("v6/order/searchuserorders")
    Observable<BaseResponse<OrderListData>> searchUserOrders(@Field("query") String keyword);

    @FormUrlEncoded
    @POST("v7/order/delete")
    Observable<BaseResponse<OrderDeleteResponse>> deleteOrder(@Field("order_id") String orderId, @Field("order_time") String orderTime);

    @POST("v6/order/recenteat")
    Observable<BaseResponse<OrderListResponse.RecentEat>> getRecentEat();
}
