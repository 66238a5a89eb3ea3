/*
 * Flattens cart data into the ordered row list a cart view shows, with buy-plus groups first and
 * then numbered pockets. Each kept group contributes one header row from addPocketEntry and then
 * one row per item from addEntries. Both append to the same result list, so call order decides row
 * order. Header rows use viewType 0 and item rows use viewType 1.
 */
package com.sankuai.waimai.restaurant.shopcart.utils;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartData;
import com.sankuai.waimai.business.restaurant.base.shopcart.ShopCartGroup;
import com.sankuai.waimai.business.restaurant.base.shopcart.ShopCartItem;
import com.sankuai.waimai.business.restaurant.base.shopcart.ShopCartListItem;

import java.util.ArrayList;
import java.util.List;

public final class ShopCartEntryBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<ShopCartListItem> buildCartItems(CartData cartData) {
        Object[] params = {cartData};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "194a815cdb84159761e0cf5ca6596064", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(params, null, redirect, true, "194a815cdb84159761e0cf5ca6596064");
        }
        // Null cart data yields an empty list rather than null, so callers can iterate without
        // checks.
        ArrayList<ShopCartListItem> result = new ArrayList<>();
        if (cartData == null) {
            return result;
        }
        List<ShopCartGroup> list = cartData.buyPlusGroups;
        if (com.sankuai.waimai.foundation.utils.CollectionUtils2.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                ShopCartGroup shopCartGroup = list.get(i);
                // Empty or missing groups are skipped
                if (shopCartGroup != null && !com.sankuai.waimai.foundation.utils.CollectionUtils2.isEmpty(shopCartGroup.items)) {
                    // hasItems is always true here because the guard above already rejected empty
                    // groups. isFirst marks only the first buy-plus group, but the pocket loop
                    // below also passes its own i == 0, so two headers can carry isFirst.
                    addPocketEntry(ShopCartListItem.BUY_PLUS_INDEX, 0, AppContextHolder.context.getString(R.string.wm_restaurant_buy_plus_pocket_title), result, shopCartGroup.amount, i == 0, !com.sankuai.waimai.foundation.utils.CollectionUtils2.isEmpty(shopCartGroup.items));
                    addEntries(ShopCartListItem.BUY_PLUS_INDEX, shopCartGroup.items, result);
                }
            }
        }
        List<ShopCartGroup> list2 = cartData.pocketGroups;
        if (com.sankuai.waimai.foundation.utils.CollectionUtils2.isNotEmpty(list2)) {
            // The pocket count is passed to each header so addPocketEntry can spot the last
            // pocket.
            int size = list2.size();
            for (int i = 0; i < size; i++) {
                ShopCartGroup shopCartGroup = list2.get(i);
                // Unlike buy-plus groups, a pocket with no items still gets a header with hasItems
                // false, and addEntries then adds no rows for it.
                if (shopCartGroup != null) {
                    // Titles number pockets from one, so index 0 is shown as pocket 1.
                    addPocketEntry(i, size, AppContextHolder.context.getString(R.string.wm_restaurant_cart_pocket_index, Integer.valueOf(i + 1)), result, shopCartGroup.amount, i == 0, !com.sankuai.waimai.foundation.utils.CollectionUtils2.isEmpty(shopCartGroup.items));
                    addEntries(i, shopCartGroup.items, result);
                }
            }
        }
        return result;
    }

    // Adds the header row of a pocket
    private static void addPocketEntry(int pocketIndex, int pocketCount, String title, List<ShopCartListItem> list, double amount, boolean isFirst, boolean hasItems) {
        Object[] params = {Integer.valueOf(pocketIndex), Integer.valueOf(pocketCount), title, list, Double.valueOf(amount), Byte.valueOf(isFirst ? (byte) 1 : 0), Byte.valueOf(hasItems ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "40adcda6fda3b0398c14ad4cced932b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, redirect, true, "40adcda6fda3b0398c14ad4cced932b1");
            return;
        }
        ShopCartListItem entry = new ShopCartListItem();
        entry.pocketIndex = pocketIndex;
        // Checks run in order: index -1 gets the buy-plus-only tip and is never marked last;
        // otherwise only the pocket whose index is pocketCount - 1 is marked last.
        if (pocketIndex == -1) {
            entry.tip = AppContextHolder.context.getString(R.string.wm_restaurant_buy_plus_only);
        } else if (pocketIndex == pocketCount - 1) {
            // The change-pocket tip is left off only when the last pocket is index 5 and holds
            // items. With six pockets and items in the last one, no tip is set; with three pockets
            // the last is index 2, so the tip is set.
            if (pocketIndex != 5 || !hasItems) {
                entry.tip = AppContextHolder.context.getString(R.string.wm_restaurant_cart_change_pocket_tip);
            }
            entry.isLast = true;
        }
        entry.hasItems = hasItems;
        entry.isHeader = true;
        entry.pocketItem = false;
        entry.title = title;
        entry.viewType = 0;
        entry.amount = amount;
        entry.isFirst = isFirst;
        list.add(entry);
    }

    // Adds one row per cart item of a pocket
    private static void addEntries(int pocketIndex, List<ShopCartItem> items, List<ShopCartListItem> entries) {
        Object[] params = {Integer.valueOf(pocketIndex), items, entries};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "2ece7f5b487e7726d1629113cb92d03b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, redirect, true, "2ece7f5b487e7726d1629113cb92d03b");
        } else if (com.sankuai.waimai.foundation.utils.CollectionUtils2.isNotEmpty(items)) {
            for (int position = 0; position < items.size(); position++) {
                ShopCartListItem entry = new ShopCartListItem();
                entry.shopCartItem = items.get(position);
                entry.positionInGroup = position;
                // Buy-plus rows keep BUY_PLUS_INDEX as groupIndex but report pocketIndex 0 and
                // pocketItem false; pocket rows carry their index in both fields.
                if (pocketIndex == ShopCartListItem.BUY_PLUS_INDEX) {
                    entry.groupIndex = ShopCartListItem.BUY_PLUS_INDEX;
                    entry.pocketIndex = 0;
                    entry.pocketItem = false;
                } else {
                    entry.groupIndex = pocketIndex;
                    entry.pocketItem = true;
                    entry.pocketIndex = pocketIndex;
                }
                entry.viewType = 1;
                // Marks the final item of the group, e.g. position 2 of three items.
                entry.isLast = position == items.size() - 1;
                entries.add(entry);
            }
        }
    }
}
