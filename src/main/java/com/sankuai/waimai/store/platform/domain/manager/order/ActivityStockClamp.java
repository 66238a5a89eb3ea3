/*
 * Item visitor that caps the activity stock of cart items matching food's spu and sku at food's
 * stock, leaving lower values alone. It returns true after every item, so a walk such as
 * countMatchingItems goes on to visit the whole cart.
 */
package com.sankuai.waimai.store.platform.domain.manager.order;

import com.sankuai.waimai.store.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCartItem;

public final class ActivityStockClamp implements ShopCartOrderManager.ShopCartHelper.ItemVisitor {

    private final ShopCartOrderManager manager;
    private final OrderedFood food;

    public ActivityStockClamp(ShopCartOrderManager manager, OrderedFood food) {
        this.manager = manager;
        this.food = food;
    }

    @Override
    public boolean visit(ShopCartItem cartItem, int buyType, int groupIndex, int itemIndex, int bType) {
        // Items with a null food or sku are skipped. Example: an activity stock of 10 with a food
        // stock of 3 becomes 3, while an activity stock of 2 stays 2.
        if (cartItem != null && cartItem.food != null && cartItem.food.sku != null
                && cartItem.food.getSpuId() == food.getSpuId()
                && cartItem.food.getSkuId() == food.getSkuId()
                && cartItem.food.sku.getActivityStock() > food.getStock()) {
            cartItem.food.sku.setActivityStock(food.getStock());
        }
        return true;
    }
}
