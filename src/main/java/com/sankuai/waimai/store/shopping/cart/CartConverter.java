package com.sankuai.waimai.store.shopping.cart;

import com.sankuai.waimai.store.platform.domain.core.order.CartOrderItem;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCartItem;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCartPocket;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lays a cart out as the rows of its list: each goods of each pocket, with the pocket's index and
 * its own place in it; the last row of a pocket draws the divider below it.
 */
public final class CartConverter {

    public List<CartOrderItem> convert(ShopCart shopCart) {
        List<CartOrderItem> rows = new ArrayList<>();
        if (shopCart == null) {
            return rows;
        }
        Iterator<ShopCartPocket> pockets = shopCart.getPocketIterator();
        for (int section = 0; pockets.hasNext(); section++) {
            ShopCartPocket pocket = pockets.next();
            if (pocket == null || pocket.items == null) {
                continue;
            }
            CartOrderItem last = null;
            for (int position = 0; position < pocket.items.size(); position++) {
                ShopCartItem item = pocket.items.get(position);
                if (item == null || item.food == null) {
                    continue;
                }
                CartOrderItem row = new CartOrderItem();
                row.shopCartItem = item;
                row.sectionIndex = section;
                row.position = position;
                rows.add(row);
                last = row;
            }
            if (last != null) {
                last.showBottomDivider = true;
            }
        }
        return rows;
    }
}
