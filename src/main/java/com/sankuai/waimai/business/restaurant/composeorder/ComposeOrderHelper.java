package com.sankuai.waimai.business.restaurant.composeorder;

/**
 * The group-order state the goods pages report: whether a group order is open and whether it
 * is restricted to one shop.
 */
public final class ComposeOrderHelper {
    public static boolean isComposeOrder;
    public static boolean isRestrict;
}
