package com.sankuai.waimai.business.restaurant.composeorder;

/**
 * Whether the current group order is restricted to one shop.
 */
public final class ComposeOrderState {
    public static boolean restricted;
}
