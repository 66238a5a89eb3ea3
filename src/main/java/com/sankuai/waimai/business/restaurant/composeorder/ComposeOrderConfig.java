package com.sankuai.waimai.business.restaurant.composeorder;

/**
 * Whether the restaurant page is showing a group order, where the cart's own extras (try-luck,
 * pocket tips) are hidden.
 */
public final class ComposeOrderConfig {
    public static boolean isComposeOrder;
    public static boolean composeOrderMode;
}
