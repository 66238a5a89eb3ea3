package com.sankuai.waimai.business.restaurant.composeorder;

/**
 * Whether a group order is active; comments offer no actions then.
 */
public final class ComposeOrderMode {
    public static boolean isActive;
}
