/*
 * Public, unchecked holder that pairs CartData with a list of order items, each holding its count
 * alongside limit, minCount, maxCount and remaining values.
 */
package com.sankuai.waimai.business.restaurant.base.manager.order;

import com.sankuai.waimai.business.restaurant.base.shopcart.CartData;

import java.util.List;

public final class OrderCartInfo {
    public List<OrderItem> items;
    public CartData cart;

    public static final class OrderItem {
        public int limit;
        public int minCount;
        public int maxCount;
        public int remaining;
        public int count;
    }
}
