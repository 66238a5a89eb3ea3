package com.sankuai.waimai.business.restaurant.base.manager.order;

import com.sankuai.waimai.business.restaurant.base.shopcart.ShopCartData;
import com.sankuai.waimai.business.restaurant.base.shopcart.ShopCartGroup;
import com.sankuai.waimai.business.restaurant.base.shopcart.ShopCartItem;

/**
 * Walking a cart row by row.
 */
public final class ButtonEvents {

    public static final class ButtonClickEvent {

        /**
         * Calls back once per row with the pocket index, the row's index in its pocket, the row's
         * index in the whole cart and the number of pockets.
         */
        public static void forEachItem(ShopCartData cart, ItemCallback callback) {
            if (cart == null || cart.groups == null || callback == null) {
                return;
            }
            int overall = 0;
            int groupCount = cart.groups.size();
            for (int i = 0; i < groupCount; i++) {
                ShopCartGroup group = cart.groups.get(i);
                if (group == null || group.items == null) {
                    continue;
                }
                for (int j = 0; j < group.items.size(); j++) {
                    callback.onItem(group.items.get(j), i, j, overall++, groupCount);
                }
            }
        }

        public interface ItemCallback {
            /**
             * Returns whether the row was taken into account.
             */
            boolean onItem(ShopCartItem item, int groupIndex, int indexInGroup, int overallIndex, int groupCount);
        }
    }
}
