package com.sankuai.waimai.bussiness.order.list.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.order.api.model.Order;

import java.util.List;

/** The orders that match a search of the order list. */
public class OrderListData {
    @SerializedName("orders")
    public List<Order> orderList;
}
