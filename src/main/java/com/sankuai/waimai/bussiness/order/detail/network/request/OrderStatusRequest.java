package com.sankuai.waimai.bussiness.order.detail.network.request;

import com.sankuai.waimai.platform.modular.network.model.BaseRequest;

/**
 * Asks for an order's status: "status" when the page loads, "refreshstatus" when it refreshes on
 * its own. notificationState tells whether the user allows notifications (1 yes, 2 no, 0 unknown).
 */
public final class OrderStatusRequest extends BaseRequest {
    public String requestType;
    public String orderId;
    public String poiId;
    public int notificationState;
}
