package com.sankuai.waimai.store.order;

import com.sankuai.waimai.store.platform.domain.core.shopcart.callback.ShopCartCallback;

/**
 * Ends a cart row's taking out of a goods, as OrderAddFoodCallback ends an adding.
 */
public class OrderDecreaseFoodCallback extends OrderAddFoodCallback {

    public OrderDecreaseFoodCallback(OrderManager orderManager, ShopCartCallback callback, long poiId) {
        super(orderManager, callback, poiId);
    }
}
