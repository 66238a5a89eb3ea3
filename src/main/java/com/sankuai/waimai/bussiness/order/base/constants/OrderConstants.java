package com.sankuai.waimai.bussiness.order.base.constants;

/** Keys the order pages share. */
public final class OrderConstants {
    private OrderConstants() {
    }

    /** Statistics ids of the self pick-up part of the checkout. */
    public static final class SelfDeliveryBid {
        public static final String CLICK = "b_self_delivery_click";
    }

    /** Keys of the order pages' preferences. */
    public static final class SpKeys {
        public static final String KEY_SHOW_RECOMMEND_TIP = "wm_order_detail_show_recommend_tip";
    }
}
