/*
 * Item visitor that takes `remaining` units of target away from the matching cart items, in the
 * order the walk visits them. Every matching item gets its stock set to `stock`. An item holding
 * more than `remaining` is reduced and the walk stops. Otherwise the item is removed from
 * manager.cart through removeItemAt, using the indices the walk passed in, and its count is
 * deducted.
 */
package com.sankuai.waimai.store.platform.domain.manager.order;

import com.sankuai.waimai.store.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCartItem;

public final class CountDeductVisitor implements ShopCartOrderManager.ShopCartHelper.ItemVisitor {
    private final ShopCartOrderManager manager;
    private final OrderedFood target;
    private final int stock;
    private int remaining;

    public CountDeductVisitor(ShopCartOrderManager manager, int remaining, OrderedFood target, int stock) {
        this.manager = manager;
        this.remaining = this.count = remaining;
        this.target = target;
        this.stock = stock;
    }

    /**
     * The amount requested at construction, kept apart from `remaining`, which drops as units are
     * taken.
     */
    private final int count;

    @Override
    public boolean visit(ShopCartItem foodItem, int cartType, int groupIndex, int itemIndex, int bType) {
        if (foodItem != null && foodItem.food != null &&
                foodItem.food.getSpuId() == target.getSpuId() && foodItem.food.getSkuId() == target.getSkuId()) {
            foodItem.food.setStock(stock);
            // Example: with remaining 5 and matching items of counts 3 and 4, the first item is
            // removed, leaving 2. The second item then drops to 2, remaining becomes 0, and false
            // ends the walk.
            if (foodItem.food.count > remaining) {
                foodItem.food.count = foodItem.food.count - remaining;
                remaining = 0;
                return false;
            }
            else {
                ShopCartOrderManager.ShopCartHelper.removeItemAt(manager.cart, groupIndex, itemIndex, bType);
                remaining -= foodItem.food.count;
            }
        }
        return true;
    }
}
