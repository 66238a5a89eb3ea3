/*
 * Response for the service reply count: BaseResponse plus one int, service_reply_num, which stays
 * 0 when the key is absent.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

/**
 * 服务评价数量response
 */
public final class ServiceReplyResponse extends BaseResponse {

    @SerializedName("service_reply_num")
    public int serviceReplyNum;

}
