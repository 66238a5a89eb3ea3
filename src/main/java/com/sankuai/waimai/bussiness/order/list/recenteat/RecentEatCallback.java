/*
 * Receives the outcome of a recent-eat fetch: either the whole BaseResponse or a failure message
 * string.
 */
package com.sankuai.waimai.bussiness.order.list.recenteat;

import com.sankuai.waimai.business.order.api.model.OrderListResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

public interface RecentEatCallback {
     void onSuccess(BaseResponse<OrderListResponse.RecentEat> response);
     void onError(String msg);
}
