package com.sankuai.waimai.bussiness.order.detail.network.request;

import com.sankuai.waimai.platform.modular.network.model.BaseRequest;

/** Asks for an order's detail. */
public final class OrderDetailRequest extends BaseRequest {
    public String orderId;
}
