package com.sankuai.waimai.bussiness.order.base.constants;

/** Statistics ids of the order pages. */
public final class OrderStatConstants {
    private OrderStatConstants() {
    }

    /** The self pick-up module of the checkout: its map and its view. */
    public static final class SelfDelivery {
        public static final String MAP_CLICK = "b_self_delivery_map_click";
        public static final String MODULE_VIEW = "b_self_delivery_module_view";
    }
}
