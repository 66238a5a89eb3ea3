package com.sankuai.waimai.bussiness.order.list.model;

import com.google.gson.annotations.SerializedName;

/** The answer to deleting an order: the id of the order that is gone. */
public class OrderDeleteResponse {
    @SerializedName("wm_order_id")
    public long orderId;
}
