/*
 * Visitor wrapper that passes each call to its delegate with all five arguments unchanged. The
 * delegate's boolean is returned as is, so the delegate alone decides whether the walk goes on.
 */
package com.sankuai.waimai.store.platform.domain.manager.order;

import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCartItem;

public final class PassThroughVisitor2 implements ShopCartOrderManager.ShopCartHelper.ItemVisitor {
    private final ShopCartOrderManager.ShopCartHelper.ItemVisitor delegate;

    public PassThroughVisitor2(ShopCartOrderManager.ShopCartHelper.ItemVisitor visitor) {
        this.delegate = visitor;
    }

    @Override
    public boolean visit(ShopCartItem cartItem, int buyType, int groupIndex, int itemIndex, int bType) {
        return delegate.visit(cartItem, buyType, groupIndex, itemIndex, bType);
    }
}
