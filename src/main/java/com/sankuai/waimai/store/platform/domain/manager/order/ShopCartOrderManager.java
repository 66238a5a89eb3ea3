/*
 * Keeps a shop cart's dishes in pockets, with pockets for buy type 0, secondaryPockets for buy
 * type 1, and a separate defaultPockets list that addFoods fills. The static helper finds or
 * creates the pocket a dish belongs in and adds or removes quantities. It can append
 * OrderActivityRecord entries describing each change, and it walks items through ItemVisitor
 * callbacks that receive pocket and item indices. Most mutations end with renumberGroups, which
 * drops null pockets from the buy type 0 list and rewrites their pocketId in list order. Null
 * lists are replaced by new empty lists stored back on the cart, so callers can mutate the
 * returned lists directly.
 */
package com.sankuai.waimai.store.platform.domain.manager.order;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.store.platform.domain.core.shopcart.CartSnapshot;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCartItem;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCartPocket;
import com.sankuai.waimai.store.platform.domain.manager.order.record.OrderActivityRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 按购买方式和活动分组维护购物车中的菜品
 */
public final class ShopCartOrderManager implements Serializable {
    /**
     * Activity types whose dishes are pocketed by their activityTagId. isActivitySpu matches
     * against this array. While it is empty, no dish counts as an activity dish and getActivityTag
     * returns "" for every spu.
     */
    private static int[] activityTypes = new int[] {};
    /**
     * The cart whose pocket lists the helper reads and replaces. It is public, and
     * CountDeductVisitor passes it to removeItemAt.
     */
    public ShopCart cart;

    public static int[] getActivityTypes() {
        return activityTypes;
    }

    public ShopCartOrderManager(ShopCart shopCart) {
        this.cart = shopCart;
    }

    /**
     * Each non-null food with a positive count goes into the first pocket of defaultPockets, which
     * is created if needed. These foods skip findOrCreateGroup and land in neither pockets nor
     * secondaryPockets. The food's own count is either added to an equal item or used for a new
     * cloned item.
     */
    public final void addFoods(List<OrderedFood> foods) {
        if (foods != null) {
            for (OrderedFood food : foods) {
                if (food != null && food.getCount() > 0) {
                    ShopCartHelper.addFoodToGroup(ShopCartHelper.getDefaultGroups(cart).get(0), food, food.getCount());
                }
            }
        }
    }

    /**
     * Removes every item equal to food from secondaryPockets and pockets, whatever its count, then
     * renumbers. defaultPockets is not touched.
     */
    public final void removeFood(OrderedFood food) {
        ShopCartHelper.removeFood(cart, food);
    }

    /**
     * Static operations on a ShopCart's pocket lists. All state lives in the cart passed in.
     */
    public final static class ShopCartHelper {
        /**
         * Visits every non-null item in list order and returns how many visits returned true. Null
         * pockets and null items are removed from their lists first, so the itemIndex passed
         * matches the item's position in the compacted list, which removeItemAt relies on. A false
         * return stops the whole walk, not just the current pocket. Example: pockets of 2 and 3
         * items, with a visitor refusing the second item of the second pocket, give 3.
         */
        public static int countMatchingItems(final List<ShopCartPocket> shopCartPockets, ItemVisitor visitor) {
            if (shopCartPockets == null)
                return 0;

            int count = 0;
            int gIndex = 0; // 组索引初始化，第一组的组索引是0
            boolean shouldConsume = true;
            for (Iterator<ShopCartPocket> itr = shopCartPockets.iterator(); itr.hasNext(); ) {
                ShopCartPocket group =  itr.next();
                if (group == null) {
                    itr.remove();
                    continue;
                }
                List<ShopCartItem> list = group.items;
                if (list != null) {
                    int iIndex = 0; // 项索引初始化
                    shouldConsume = true;  // 每一轮都要是true
                    for (Iterator<ShopCartItem> itemItr = list.iterator(); itemItr.hasNext(); ) {
                        ShopCartItem item = itemItr.next();
                        if (item == null) {
                            itemItr.remove();
                            continue;
                        }
                        // The second and fifth arguments are always 0 here; the countBuyType
                        // wrappers replace the fifth. iIndex and count advance only after a true
                        // visit.
                        if (!visitor.visit(item, 0, gIndex, iIndex, 0)) {
                            shouldConsume = false;
                            break;
                        }
                        iIndex++;
                        count++;
                    }
                    if (!shouldConsume)
                        break;
                    // gIndex advances only for pockets with a non-null items list, so a pocket
                    // whose list is null takes no index.
                    gIndex++;
                }
            }
            return count;
        }

        /**
         * Walks cart.pockets with the fifth visitor argument forced to 0. With a null visitor
         * every visit succeeds, so the result is just the item count. A null snapshot gives 0.
         */
        public static int countBuyType0(CartSnapshot cart, ItemVisitor visitor) {
            return cart != null ? countMatchingItems(cart.pockets, new ItemVisitor() {
                @Override
                public boolean visit(ShopCartItem cartItem, int buyType, int groupIndex, int itemIndex, int bType) {
                    if (visitor != null) {
                        return visitor.visit(cartItem, buyType, groupIndex, itemIndex, 0);
                    }

                    return true;
                }
            }) : 0;
        }

        /**
         * Same walk as countBuyType0, but over cart.secondaryPockets, with the fifth visitor
         * argument forced to 1.
         */
        public static int countBuyType1(CartSnapshot cart, ItemVisitor visitor) {
            return cart != null ? countMatchingItems(cart.secondaryPockets, new ItemVisitor() {
                @Override
                public boolean visit(ShopCartItem cartItem, int buyType, int groupIndex, int itemIndex, int bType) {
                    if (visitor != null) {
                        return visitor.visit(cartItem, buyType, groupIndex, itemIndex, 1);
                    }

                    return true;
                }
            }) : 0;
        }

        /**
         * Adds the buy type 1 count to the buy type 0 count, visiting secondaryPockets first. The
         * passes are independent: a false return stops only the pass it happens in. Example: 2
         * secondary and 3 primary items with an always-true visitor give 5.
         */
        public static int countAllBuyTypes(CartSnapshot cart, ItemVisitor visitor) {
            return cart != null ? countBuyType1(cart, new ItemVisitor() {
                @Override
                public boolean visit(ShopCartItem cartItem, int buyType, int groupIndex, int itemIndex, int bType) {
                    return visitor.visit(cartItem, buyType, groupIndex, itemIndex, bType);
                }
            }) + countBuyType0(cart, new ItemVisitor() {
                @Override
                public boolean visit(ShopCartItem cartItem, int buyType, int groupIndex, int itemIndex, int bType) {
                    return visitor.visit(cartItem, buyType, groupIndex, itemIndex, bType);
                }
            }) : 0;
        }

        /**
         * Stores a list back on the cart with the same buy type mapping as getGroups, so any buy
         * type other than 1 writes pockets.
         */
        private static void setGroups(@NonNull ShopCart cart, List<ShopCartPocket> groups, int buyType) {
            switch (buyType) {
                case 0: cart.pockets = groups; break;
                case 1: cart.secondaryPockets = groups; break;
                default: cart.pockets = groups;
            }
        }

        /**
         * 返回指定组，不存在则新建
         */
        @NonNull
        private static ShopCartPocket findOrCreateGroup(@NonNull ShopCart cart, int buyType, GoodsSpu spu) {
            // Returns the pocket a dish of this buy type and spu belongs in, creating it if
            // needed. Buy type 0 uses pockets, 1 uses secondaryPockets, and any other value uses
            // pockets. Like 1, that other value seeds an empty list with a special pocket, while
            // buy type 0 does not.
            List<ShopCartPocket> groups;
            boolean createSpecialGroup;
            switch (buyType) {
                case 0:
                    groups = cart.pockets; createSpecialGroup = false; break;
                case 1:
                    groups = cart.secondaryPockets; createSpecialGroup = true; break;
                default:
                    groups = cart.pockets; createSpecialGroup = true;
            }
            if (groups == null)
                groups = new ArrayList<>();

            ShopCartPocket result = null;
            String activityTag = getActivityTag(spu);
            // For buy type 1, a non-empty list always yields its first pocket, whatever the dish's
            // tag.
            if (groups.isEmpty() && createSpecialGroup) {
                result = createSpecialGroup();
                groups.add(result);
            } else if (buyType == 1) {
                result = groups.get(0);
            } else {
                // A tag match comes first. An untagged dish then falls back to the activityType -1
                // pocket; failing that, a new pocket with activityType -1 is appended at the end.
                // Example: with buy type 0 and an empty pockets list, the first untagged dish
                // creates that pocket with actUuid "", and the next untagged dish finds it through
                // findGroupByTag.
                result = findGroupByTag(groups, activityTag);
                if (result == null) {
                    if (TextUtils.isEmpty(activityTag)) {
                        // 寻找一个默认的pocket（管理无活动商品的pocket）用于管理
                        result = findActivityGroup(groups);
                        if (result == null) {
                            result = createDefaultGroup(cart);
                            result.actUuid = activityTag;
                            result.activityType = -1;
                            groups.add(result);
                        }
                    } else {
                        result = createDefaultGroup(cart);
                        result.actUuid = activityTag;
                        result.activityType = spu.activityType;
                        //新增的活动pocket放到第一个
                        groups.add(0, result);
                    }
                }
            }

            // Writes the possibly new list back and renumbers, so a new pocket in pockets has its
            // pocketId before addFoodToGroupRecorded copies it into new items. Pockets in
            // secondaryPockets keep their id.
            setGroups(cart, groups, buyType);
            renumberGroups(cart);
            return result;
        }

        /**
         * A non-empty tag matches the first non-null pocket with an equal actUuid. An empty tag
         * matches the first pocket whose actUuid is null or empty. Otherwise the result is null.
         */
        private static ShopCartPocket findGroupByTag(@NonNull List<ShopCartPocket> shopCartPockets, String activityTag) {
            for (ShopCartPocket group : shopCartPockets) {
                if (group != null) {
                    if (!TextUtils.isEmpty(activityTag) && activityTag.equals(group.actUuid)) {
                        return group;
                    } else if (TextUtils.isEmpty(activityTag) && TextUtils.isEmpty(group.actUuid)) {
                        return group;
                    }
                }
            }

            return null;
        }

        /**
         * Returns the first non-null pocket with activityType -1. findOrCreateGroup uses it for
         * untagged dishes and removeFoodWithRecord for activity type 8 dishes.
         */
        private static ShopCartPocket findActivityGroup(@NonNull List<ShopCartPocket> shopCartPockets) {
            for (ShopCartPocket shopCartPocket : shopCartPockets) {
                if (shopCartPocket != null && shopCartPocket.activityType == -1)
                    return shopCartPocket;
            }

            return null;
        }

        /**
         * Only activity dishes are pocketed by tag; every other spu, including a null one, gives
         * "".
         */
        private static String getActivityTag(@NonNull GoodsSpu spu) {
            if (spu != null && isActivitySpu(spu))
                    return spu.activityTagId;

            return "";
        }

        /**
         * Linear scan of activityTypes for the spu's activity type; a null spu gives false.
         */
        private static boolean isActivitySpu(@NonNull GoodsSpu spu) {
            if (spu != null) {
                for (int i = 0; i < ShopCartOrderManager.getActivityTypes().length; i++) {
                    if (spu.getActivityType() == ShopCartOrderManager.getActivityTypes()[i])
                        return true;
                }
            }

            return false;
        }

        /**
         * Ensures cart.defaultPockets exists and holds at least one pocket, seeding it with a
         * special pocket. Returns the stored list, so addFoods can always take index 0.
         */
        @NonNull
        static List<ShopCartPocket> getDefaultGroups(@NonNull ShopCart cart) {
            List<ShopCartPocket> result = cart.defaultPockets;
            if (result == null)
                result = new ArrayList<>();
            if (result.isEmpty())
                result.add(createSpecialGroup());
            cart.defaultPockets = result;

            return result;
        }

        private static ShopCartPocket createDefaultGroup(@NonNull ShopCart cart) {
            return new ShopCartPocket(0);
        }

        private static ShopCartPocket createSpecialGroup() {
            return new ShopCartPocket(-1);
        }

        /**
         * Same as addFoodToGroupRecorded, with no record kept.
         */
        static void addFoodToGroup(ShopCartPocket group, OrderedFood food, int count) {
            addFoodToGroupRecorded(group, food, count, null);
        }

        /**
         * Merges count into the first available item equal to food, or inserts food.clone() at the
         * front of the pocket. A null group, null food or count of 0 or less does nothing and adds
         * no record. Otherwise, when records is given, one record is appended before the scan:
         * action 3 with the item's index on a merge, or action 1 with index 0 on an insert.
         */
        private static void addFoodToGroupRecorded(ShopCartPocket group, OrderedFood food,
                                                   int count, List<OrderActivityRecord> records) {
            if (group == null || food == null || count <= 0)
                return;
            OrderActivityRecord record = null;
            if (records != null) {
                record = new OrderActivityRecord();
                records.add(record);
            }
            List<ShopCartItem> list = group.items;
            if (list == null) {
                list = new ArrayList<>();
                group.items = list;
            }
            boolean added = false;
            int index = 0;
            // The scan drops null or unavailable items it passes, so index counts only kept items
            // and items after the match are not pruned. Example: [null, A, B] with food equal to B
            // removes the null, counts A, and records index 1, which is B's position in the
            // resulting [A, B].
            for (Iterator<ShopCartItem> itr = list.iterator(); itr.hasNext(); ) {
                ShopCartItem cartItem = itr.next();
                if (cartItem == null || !cartItem.isFoodAvailable())
                    itr.remove();
                else {
                    OrderedFood f = cartItem.food;
                    if (!f.equals(food))
                        index++;
                    else {
                        // Adding a unit marks the existing item's sku with checkStatus 1.
                        f.addCount(count);
                        f.sku.checkStatus = 1;
                        added = true;
                        if (record != null) {
                            record.action = 3;
                            record.itemIndex = index;
                            record.count = count;
                        }
                        break;
                    }
                }
            }
            if (!added) {
                // The new item and its food's cartId both take the pocket's current pocketId.
                // Insertion at the front is why the record index is 0.
                ShopCartItem item = new ShopCartItem(group.pocketId);
                item.food = food.clone();
                item.food.setCartId(group.pocketId);
                list.add(0, item);
                if (record != null) {
                    record.action = 1;
                    record.itemIndex = 0;
                    record.count = count;
                }
            }
        }

        /**
         * Finds or creates the food's pocket and stamps buyType and checkStatus 1 on the caller's
         * food before it is merged or cloned in. It then fills the first record with the pocket's
         * position and buyType, and renumbers. records.get(0) is the record just appended only
         * when records was empty on entry. Example: a tagged dish with no matching pocket gets a
         * new pocket inserted at the front, so groupIndex is 0.
         */
        public static void addFoodWithRecord(@NonNull ShopCart cart, OrderedFood food, int buyType,
                                             int count, List<OrderActivityRecord> records) {
            ShopCartPocket group = findOrCreateGroup(cart, buyType, food.spu);
            List<ShopCartPocket> groups = getGroups(cart, buyType);
            food.setBuyType(buyType);
            food.setCheckStatus(1);
            addFoodToGroupRecorded(group, food, count, records);
            if (records != null && !records.isEmpty()) {
                OrderActivityRecord record = records.get(0);
                if (record != null) {
                    record.groupIndex = groups.indexOf(group);
                    record.buyType = buyType;
                }
            }
            renumberGroups(cart);
        }

        /**
         * Callback for walks over cart items; returning false stops the walk. The walks pass 0 as
         * the second argument and put the buy type in the fifth, which implementations here name
         * bType.
         */
        public interface ItemVisitor {
            /**
             * @param buyType  购买方式
             */
            boolean visit(ShopCartItem cartItem, int cartType, int groupIndex, int itemIndex, int buyType);
        }

        /**
         * Returns the live list for a buy type: secondaryPockets for 1, pockets otherwise. A null
         * list is replaced by an empty one stored on the cart, so adds and removes on the result
         * change the cart.
         */
        @NonNull
        public static List<ShopCartPocket> getGroups(@NonNull ShopCart cart, int buyType) {
            List<ShopCartPocket> result;
            switch (buyType) {
                case 0:
                    result = cart.pockets; break;
                case 1:
                    result = cart.secondaryPockets; break;
                default:
                    result = cart.pockets;
            }
            if (result == null)
                result = new ArrayList<>();
            setGroups(cart, result, buyType);
            return result;
        }

        /**
         * Position of the first item equal to food. Null entries are counted because nothing is
         * pruned here. The result is -1 for a null or empty pocket, a null food or no match.
         */
        private static int indexOfFood(ShopCartPocket group, OrderedFood food) {
            if (group == null || group.items == null || group.items.isEmpty() || food == null)
                return -1;
            int index = 0;
            for (final ShopCartItem item : group.items) {
                if (item != null && item.food != null && item.food.equals(food))
                    return index;
                index++;
            }

            return -1;
        }

        /**
         * Takes one unit of the first available item equal to food. An item with count 1 is
         * removed, leaving the record's fields unset; otherwise its count drops by 1 and the
         * record gets action 4. removed[0] is reset to 0 and becomes 1 only when a unit was taken.
         * A record is appended whenever records is non-null, even with no match. Returns true when
         * the pocket has no items left, which can also follow from pruning alone; callers then
         * drop the pocket.
         */
        private static boolean reduceFoodInGroup(ShopCartPocket group, OrderedFood food,
                                                 List<OrderActivityRecord> records, int[] removed) {
            if (removed != null && removed.length > 0)
                removed[0] = 0;
            if (group == null || food == null)
                return false;
            OrderActivityRecord record = null;
            if (records != null) {
                record = new OrderActivityRecord();
                records.add(record);
            }
            List<ShopCartItem> sourceList = group.items;
            if (sourceList == null) {
                sourceList = new ArrayList<>();
                group.items = sourceList;
            }
            int index = 0;
            for (Iterator<ShopCartItem> itr = sourceList.iterator(); itr.hasNext(); ) {
                ShopCartItem item = itr.next();
                if (item == null || !item.isFoodAvailable())
                    itr.remove();
                else {
                    OrderedFood sourceFood = item.food;
                    if (!sourceFood.equals(food))
                        index++;
                    else {
                        sourceFood.sku.checkStatus = 1;
                        if (sourceFood.getCount() == 1)
                            itr.remove();
                        else {
                            sourceFood.addCount(-1);
                            if (record != null) {
                                record.action = 4;
                                record.itemIndex = index;
                                record.count = 1;
                            }
                        }
                        if (removed != null && removed.length > 0)
                            removed[0]++;
                        break;
                    }
                }
            }

            return isGroupEmpty(group);
        }

        /**
         * True for a null pocket or a null or empty items list.
         */
        private static boolean isGroupEmpty(ShopCartPocket group) {
            return group == null || group.items == null || group.items.isEmpty();
        }

        /**
         * Removes every available item equal to food, not just the first, and prunes null or
         * unavailable items over the whole list. removed[0] is reset on entry, then gets the
         * summed counts of removed items. Example: matching items with counts 2 and 3 give 5.
         * Returns true when the pocket ends up empty.
         */
        private static boolean removeFoodFromGroup(ShopCartPocket group, OrderedFood food,
                                                   int[] removed) {
            if (removed != null && removed.length > 0)
                removed[0] = 0;
            if (group == null || food == null)
                return false;
            List<ShopCartItem> list = group.items;
            if (list == null) {
                list = new ArrayList<>();
                group.items = list;
            }
            for (Iterator<ShopCartItem> itr = list.iterator(); itr.hasNext(); ) {
                ShopCartItem item = itr.next();
                if (item == null || !item.isFoodAvailable())
                    itr.remove();
                else {
                    OrderedFood f = item.food;
                    if (f.equals(food)) {
                        itr.remove();
                        if (removed != null && removed.length > 0)
                            removed[0] += f.getCount();
                    }
                }
            }

            return isGroupEmpty(group);
        }

        /**
         * With direct true, every matching item in both lists is removed through
         * removeFoodCounting. Otherwise one unit is taken from the first pocket in the buy type's
         * list that holds the food. A pocket left empty is dropped, and the first record gets that
         * pocket's index and the buy type.
         */
        public static void removeFoodWithRecord(@NonNull ShopCart cart, OrderedFood food, int buyType,
                                                boolean direct, List<OrderActivityRecord> records, int[] removed) {
            if (!direct) {
                List<ShopCartPocket> groups = getGroups(cart, buyType);
                // Activity type 8 dishes are looked up only in the activityType -1 pocket of
                // cart.pockets. When that pocket exists, the method returns here without the
                // general search or renumberGroups. A dish absent from it only sets the first
                // record's groupIndex to 0.
                if (food.spu.getActivityType() == 8) {
                    ShopCartPocket group = findActivityGroup(cart.pockets);
                    if (group != null) {
                        if (indexOfFood(group, food) >= 0) {
                            if (reduceFoodInGroup(group, food, records, removed))
                                groups.remove(group);

                        } else if (records != null && !records.isEmpty()) {
                            OrderActivityRecord record = records.get(0);
                            if (record != null) {
                                record.groupIndex = 0;
                                record.buyType = buyType;
                            }
                        }
                        return;
                    }
                }
                // index counts non-null pockets before the one holding food. When no pocket holds
                // it, reduceFoodInGroup is never called and no record is appended by this call.
                // Example: [P0 without food, null, P2 with food] gives index 1, which is P2's
                // position once renumberGroups drops the null.
                int index = 0;
                for (Iterator<ShopCartPocket> itr = groups.iterator(); itr.hasNext(); ) {
                    ShopCartPocket group = itr.next();
                    if (group == null)
                        continue;
                    int foodIndex = indexOfFood(group, food);
                    if (foodIndex < 0)
                        index++;
                    else {
                        if (reduceFoodInGroup(group, food, records, removed))
                            itr.remove();
                        break;
                    }
                }
                // This is records.get(0), so it is the record just appended only if records was
                // empty on entry.
                if (records != null && !records.isEmpty()) {
                    OrderActivityRecord record = records.get(0);
                    if (record != null) {
                        record.groupIndex = index;
                        record.buyType = buyType;
                    }
                }
            } else
                removeFoodCounting(cart, food, removed);
            renumberGroups(cart);
        }

        /**
         * Removes every item whose food matches spu and skuId through isEqualSku, pruning null or
         * unavailable items. Returns true when no item survives, including when the list started
         * empty.
         */
        private static boolean removeSkuFromGroup(ShopCartPocket group, GoodsSpu spu, long skuId) {
            if (group == null || spu == null)
                return false;
            List<ShopCartItem> list = group.items;
            if (list == null) {
                list = new ArrayList<>();
                group.items = list;
            }
            boolean empty = true;
            for (Iterator<ShopCartItem> itr = list.iterator(); itr.hasNext(); ) {
                ShopCartItem item = itr.next();
                if (item == null || !item.isFoodAvailable())
                    itr.remove();
                else {
                    OrderedFood food = item.food;
                    if (food != null && food.isEqualSku(spu, skuId))
                        itr.remove();
                    else
                        empty = false;
                }
            }
            return empty;
        }


        /**
         * Drops each pocket that removeSkuFromGroup leaves empty. Null pockets are skipped and
         * stay, and pocketIds are left as they were.
         */
        public static void removeSkuFromGroups(List<ShopCartPocket> groups, GoodsSpu spu, long skuId) {
            if (groups == null || spu == null)
                return;
            for (Iterator<ShopCartPocket> itr = groups.iterator(); itr.hasNext(); ) {
                ShopCartPocket group = itr.next();
                if (group == null)
                    continue;
                if (removeSkuFromGroup(group, spu, skuId))
                    itr.remove();
            }
        }


        /**
         * Only the buy type 0 list is renumbered. Example: [A, null, B] becomes [A, B] with
         * pocketIds 0 and 1. Items keep the cartId their food got when created.
         */
        public static void renumberGroups(@NonNull ShopCart cart) {
            int gIndex = 0;
            for (Iterator<ShopCartPocket> itr = getGroups(cart, 0).iterator(); itr.hasNext(); ) {
                ShopCartPocket group = itr.next();
                if (group == null)
                    itr.remove();
                else
                    group.pocketId = gIndex++;
            }
        }

        /**
         * Removes all matching items from both lists without reporting a count.
         */
        public static void removeFood(@NonNull ShopCart cart, OrderedFood food) {
            removeFoodCounting(cart, food, null);
        }

        /**
         * Clears food from secondaryPockets and then pockets, each into its own counter array so
         * one pass cannot reset the other's count. It reports their sum when removed is given,
         * then renumbers. A null food does nothing.
         */
        private static void removeFoodCounting(@NonNull ShopCart cart, OrderedFood food, int[] removed) {
            if (food == null)
                return;
            int[] cnts = new int[1];
            removeFoodFromGroups(cart.secondaryPockets, food, cnts);
            int[] cnts1 = new int[1];
            removeFoodFromGroups(cart.pockets, food, cnts1);
            if (removed != null && removed.length > 0)
                removed[0] = cnts[0] + cnts1[0];
            renumberGroups(cart);
        }


        /**
         * Removes the item at position iT of pocket gI in the bt list, using the indices a visitor
         * receives. Out-of-range indices change nothing but still renumber. A pocket left empty is
         * removed, which shifts later pockets down one index.
         */
        public static void removeItemAt(@NonNull ShopCart cart, int gI, int iT, int bt) {
            List<ShopCartPocket> groups = getGroups(cart, bt);
            if (gI >= 0 && gI < groups.size()) {
                ShopCartPocket goup = groups.get(gI);
                if (goup != null) {
                    List<ShopCartItem> subItems = goup.items;
                    if (iT >= 0 && subItems != null && iT < subItems.size()) {
                        subItems.remove(iT);
                        if (subItems.isEmpty()) {
                            groups.remove(gI);
                        }
                    }
                }
            }
            renumberGroups(cart);
        }

        /**
         * Runs removeFoodFromGroup on each pocket, removing null pockets and pockets it empties.
         * Every call shares the same removed array.
         */
        private static void removeFoodFromGroups(List<ShopCartPocket> groups, OrderedFood food, int[] removed) {
            if (groups == null || food == null)
                return;
            for (Iterator<ShopCartPocket> itr = groups.iterator(); itr.hasNext(); ) {
                ShopCartPocket group = itr.next();
                if (group == null)
                    itr.remove();
                else {
                    if (removeFoodFromGroup(group, food, removed)) {
                        itr.remove();
                    }
                }
            }
        }

        /**
         * Clears pockets and secondaryPockets in place, so other holders of those list objects see
         * them empty. It then adds each non-null saved food with its own count to the pocket
         * findOrCreateGroup picks for its buy type and spu. findOrCreateGroup runs even for counts
         * of 0 or less, which addFoodToGroup then ignores. Unlike addFoodWithRecord, it sets no
         * buyType or checkStatus and records nothing. defaultPockets is untouched.
         */
        public static List<OrderedFood> rebuildCart(ShopCart cart, List<OrderedFood> saved) {
            List<OrderedFood> result = new ArrayList<>();
            getGroups(cart, 0).clear();
            getGroups(cart, 1).clear();
            if (saved != null) {
                for (OrderedFood food : saved) {
                    if (food != null)
                        addFoodToGroup(findOrCreateGroup(cart, food.getBuyType(), food.spu),
                                food, food.getCount());
                }
            }
            renumberGroups(cart);
            return result;
        }
    }
}
