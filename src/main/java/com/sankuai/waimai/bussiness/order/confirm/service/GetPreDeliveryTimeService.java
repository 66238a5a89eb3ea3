/*
 * Retrofit contract that fetches delivery time options as an RxJava Observable of
 * BaseResponse<DeliveryListResponse>. It posts the store, order token, address coordinates,
 * business type, pay type and order tag type.
 */
package com.sankuai.waimai.bussiness.order.confirm.service;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.bussiness.order.confirm.preview.model.DeliveryListResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import rx.Observable;

public interface GetPreDeliveryTimeService {
    /**
     * All seven fields are Strings, so callers format the ids and coordinates themselves. A null
     * argument leaves that field out of the form body.
     */
    @FormUrlEncoded
    @POST("v7/order/getdeliverytime")
    Observable<BaseResponse<DeliveryListResponse>> deliveryTimePre(@Field("wm_poi_id") String poiId, @Field("order_token") String orderToken, @Field("addr_longitude") String longitude, @Field("addr_latitude") String latitude, @Field("business_type") String businessType, @Field("wm_order_pay_type") String payType, @Field("wm_order_tag_type") String orderTagType);
}
