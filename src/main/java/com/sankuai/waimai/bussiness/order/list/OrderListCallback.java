package com.sankuai.waimai.bussiness.order.list;

/** What the order list's rows hand back to the page that holds them. */
public interface OrderListCallback extends OrderPayCallback {
}
