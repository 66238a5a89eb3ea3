/*
 * Visitor wrapper that forwards each item to the delegate with the fifth argument replaced by the
 * item's own food buy type, so the delegate sees that value instead of the one the walk supplied.
 */
package com.sankuai.waimai.store.platform.domain.manager.order;

import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCartItem;

public final class BuyTypeVisitor implements ShopCartOrderManager.ShopCartHelper.ItemVisitor {

    private final ShopCartOrderManager.ShopCartHelper.ItemVisitor delegate;

    public BuyTypeVisitor(ShopCartOrderManager.ShopCartHelper.ItemVisitor visitor) {
        this.delegate = visitor;
    }

    @Override
    public boolean visit(ShopCartItem cartItem, int buyType, int groupIndex, int itemIndex, int bType) {
        // Items with a null food, or a null delegate, count as visited and let the walk continue.
        if (delegate != null && cartItem.food != null) {
            return delegate.visit(cartItem, buyType, groupIndex, itemIndex, cartItem.food.getBuyType());
        }
        return true;
    }
}
