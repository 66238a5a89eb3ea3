package com.sankuai.waimai.business.order.api.submit.constants;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Where a checkout was started from. A supported source is handed to the checkout as it is; the
 * store and grocery sources also pass through to their own goods pages and keep the page they came
 * from open after a submit.
 */
public final class SubmitSourceConstants {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String FROM_RESTAURANT = "from_restaurant";
    public static final String FROM_SHOPCART = "from_shopcart";
    public static final String FROM_ORDER_AGAIN = "from_order_again";
    public static final String FROM_SUPERMARKET = "from_supermarket";
    public static final String FROM_FLASHBUY = "from_flashbuy";

    private SubmitSourceConstants() {
    }

    public static boolean isSupportedSource(String source) {
        return FROM_RESTAURANT.equals(source) || FROM_SHOPCART.equals(source) || FROM_ORDER_AGAIN.equals(source)
                || isPassThroughSource(source);
    }

    public static boolean isPassThroughSource(String source) {
        return FROM_SUPERMARKET.equals(source) || FROM_FLASHBUY.equals(source);
    }

    public static boolean shouldKeepPage(String source) {
        return isPassThroughSource(source);
    }
}
