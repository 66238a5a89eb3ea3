package com.sankuai.waimai.foundation.core.service.user;

/**
 * Where the order being made comes from (a coupon, the collection, re-ordering from the order
 * list or detail, ...): set as the user enters the shop that way, read when the order is sent.
 */
public final class OrderSourceHolder {

    public enum OrderSourceType {
        NONE,
        FROM_COUPON,
        FROM_COLLECT,
        FROM_COMPOSE_ORDER,
        FROM_ORDER_LIST_PREORDER,
        FROM_ORDER_DETAIL_PREORDER,
        FROM_PRODUCT_LIST_PREORDER
    }

    public static OrderSourceType sourceType = OrderSourceType.NONE;

    private OrderSourceHolder() {
    }
}
