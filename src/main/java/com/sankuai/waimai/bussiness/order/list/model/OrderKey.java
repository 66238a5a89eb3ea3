package com.sankuai.waimai.bussiness.order.list.model;

/** Which order to delete: its id and the order time the server checks it against. */
public final class OrderKey {
    public final long orderId;
    public final String label;

    public OrderKey(long orderId, String label) {
        this.orderId = orderId;
        this.label = label;
    }
}
