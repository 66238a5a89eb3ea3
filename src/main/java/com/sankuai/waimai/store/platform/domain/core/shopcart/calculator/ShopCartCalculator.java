/*
 * Converts between the cart domain model and its value objects, in both directions. `fillVoItems`
 * flattens pockets into `CartItemVo` entries through `buildCartItemVo`. It takes the icon type and
 * tag id for each entry from `OrderActivityRecord`s that point at the same pocket and item
 * positions. For activity type 1 it also adds a JSON plus-discount extra. Going the other way,
 * `buildPocket` makes a `ShopCartPocket` from a `PocketVo` and builds each item through
 * `buildCartItem`. That method can take food data from a matching item already in the given
 * `ShopCart`, then writes the VO's quantities and prices over it. The remaining helpers pick
 * pockets by whether `pocketId` is -1, zero price totals, and test purchase limits.
 */
package com.sankuai.waimai.store.platform.domain.core.shopcart.calculator;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.store.platform.domain.core.order.ShopCartPrice;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCartItem;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCartPocket;
import com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.vo.PocketVo;
import com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.vo.GoodsItemVo;
import com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.vo.CartItemVo;
import com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.vo.PlusDiscountVo;
import com.sankuai.waimai.store.platform.domain.manager.order.record.OrderActivityRecord;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.util.ColorUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 购物车计算
 */
public final class ShopCartCalculator {
    /**
     * Static hook that is handed to every `PatchProxy` check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Appends to `itemVoList` and never clears it, so anything the caller has already put there
     * stays. Records are matched by the pocket's position `i` in `pockets` and the item's position
     * `k` in that pocket. They line up only if they were written against this same ordering.
     */
    static void fillVoItems(List<CartItemVo> itemVoList, List<ShopCartPocket> pockets,
            int activityType,
            List<OrderActivityRecord> records) {
        if (PatchProxy.isSupport(new Object[]{itemVoList, pockets, activityType, records}, null,
                changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemVoList, pockets, activityType, records}, null,
                    changeQuickRedirect, true, "");
            return;
        }
        // With no pockets the list is returned unchanged.
        if (!CollectionUtils2.isNotEmpty((Collection) pockets)) {
            return;
        }
        for (int i = 0; i < pockets.size(); i++) {
            ShopCartPocket pocket = pockets.get(i);
            if (pocket == null || pocket.items == null) {
                continue;
            }
            for (int k = 0; k < pocket.items.size(); k++) {
                ShopCartItem cartItem = pocket.items.get(k);
                // An item missing `food`, `spu` or `sku` produces no VO at all, and no record is
                // applied to it. `buildCartItemVo` reads both spu and sku, so it needs them
                // present.
                if (cartItem == null || cartItem.food == null || cartItem.food.spu == null
                        || cartItem.food.sku == null) {
                    continue;
                }
                CartItemVo cartItemVo = buildCartItemVo(cartItem, pocket.pocketId);
                // Every record is checked without breaking early. If several records match the
                // same position, the last one decides `iconType` and `tagId`.
                for (int j = 0; records != null && j < records.size(); j++) {
                    OrderActivityRecord record = records.get(j);
                    if (record != null && record.activityType == activityType && record.pocketIndex == i
                            && record.itemIndex == k) {
                        int tagId = record.tagId;
                        int iconType = record.iconType;
                        int localIconType;

                        // Folds the record's icon type: 1 or 3 becomes 1, 2 or 4 becomes 2, and
                        // any other value becomes 0.
                        if (iconType == 1 || iconType == 3) {
                            localIconType = 1;
                        } else if (iconType == 2 || iconType == 4) {
                            localIconType = 2;
                        } else {
                            localIconType = 0;
                        }
                        cartItemVo.iconType = localIconType;
                        cartItemVo.tagId = tagId;
                    }
                }

                // Only activity type 1 gets the extra JSON. It is built from this VO's count,
                // which was copied from the item's food count.
                if (activityType == 1) {
                    cartItemVo.plusDiscountExtra = buildPlusDiscountExtra("plus_discount", cartItemVo.count);
                }
                itemVoList.add(cartItemVo);
            }

        }
    }

    /**
     * Copies spu and sku ids, name, origin price, count, spec, box number, box price, physical tag
     * and attributes from the item, and stamps the given pocket id. The ids, origin price and box
     * fields each go through a `PatchProxy` check on `CartItemVo`'s own hook first. When a
     * dispatch is registered there, it takes the place of the plain field write.
     */
    private static CartItemVo buildCartItemVo(ShopCartItem cartItem, int pocketId) {
        if (PatchProxy.isSupport(new Object[]{cartItem, pocketId}, null, changeQuickRedirect, true, "",
                4611686018427387904L)) {
            return (CartItemVo) PatchProxy.accessDispatch(new Object[]{cartItem, pocketId}, null,
                    changeQuickRedirect, true, "");
        }
        CartItemVo itemVo = new CartItemVo();
        long spuId = cartItem.getFoodSpu().getId();
        if (PatchProxy.isSupport(new Object[]{spuId}, itemVo, CartItemVo.changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{spuId}, itemVo, CartItemVo.changeQuickRedirect, false, "");
        } else {
            itemVo.spuId = spuId;
        }
        long skuId = cartItem.getFoodSku().getSkuId();
        if (PatchProxy.isSupport(new Object[]{skuId}, itemVo, CartItemVo.changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{skuId}, itemVo, CartItemVo.changeQuickRedirect, false, "");
        } else {
            itemVo.skuId = skuId;
        }
        itemVo.name = cartItem.getFoodSpu().getName();
        double originPrice = cartItem.getFoodSku().getOriginPrice();
        if (PatchProxy.isSupport(new Object[]{originPrice}, itemVo, CartItemVo.changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{originPrice}, itemVo, CartItemVo.changeQuickRedirect, false, "");
        } else {
            itemVo.originPrice = originPrice;
        }
        itemVo.count = cartItem.getFoodCount();
        itemVo.spec = cartItem.getFoodSku().getSpec();
        itemVo.pocketId = pocketId;
        double boxNum = cartItem.getFoodSku().getBoxNum();
        if (PatchProxy.isSupport(new Object[]{boxNum}, itemVo, CartItemVo.changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{boxNum}, itemVo, CartItemVo.changeQuickRedirect, false, "");
        } else {
            itemVo.boxNum = boxNum;
        }
        double boxPrice = cartItem.getFoodSku().getBoxPrice();
        if (PatchProxy.isSupport(new Object[]{boxPrice}, itemVo, CartItemVo.changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{boxPrice}, itemVo, CartItemVo.changeQuickRedirect, false, "");
        } else {
            itemVo.boxPrice = boxPrice;
        }
        itemVo.physicalTag = cartItem.getFoodSpu().getPhysicalTag();
        itemVo.attrs = cartItem.getFoodAttrArr();
        return itemVo;
    }

    private static String buildPlusDiscountExtra(String type, int count) {
        if (PatchProxy.isSupport(new Object[]{type, count}, null, changeQuickRedirect, true, "",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{type, count}, null,
                    changeQuickRedirect, true, "");
        }
        // Serializes a `PlusDiscountVo` that holds a single item carrying the given count, using a
        // new Gson instance.
        List<PlusDiscountVo.PlusDiscountItem> items = new ArrayList<>();
        PlusDiscountVo.PlusDiscountItem discountItem = new PlusDiscountVo.PlusDiscountItem();
        discountItem.type = "";
        discountItem.count = count;
        items.add(discountItem);
        PlusDiscountVo plusDiscountVo = new PlusDiscountVo();
        plusDiscountVo.items = items;
        return new Gson().toJson(plusDiscountVo);
    }

    static ShopCartPocket buildPocket(@NonNull ShopCart shopCart, @NonNull PocketVo pocketVo) {
        if (PatchProxy.isSupport(new Object[]{shopCart, pocketVo}, null, changeQuickRedirect, true, "",
                4611686018427387904L)) {
            return (ShopCartPocket) PatchProxy.accessDispatch(new Object[]{shopCart, pocketVo}, null,
                    changeQuickRedirect, true, "");
        }
        ShopCartPocket pocket = new ShopCartPocket(pocketVo.pocketId);
        pocket.activityName = pocketVo.activityName;
        // A non-empty title is put in front of the description. For example, title "A" and
        // description "B" give "AB". Without a title the description is copied alone. The raw
        // title is also kept in `activityTitle`.
        if (!StringUtils2.isEmpty(pocketVo.activityTitle)) {
            pocket.activityDesc = pocketVo.activityTitle + "" + pocketVo.activityDesc;
        } else {
            pocket.activityDesc = pocketVo.activityDesc;
        }
        pocket.activityTitle = pocketVo.activityTitle;
        pocket.activityType = pocketVo.activityType;
        pocket.actUuid = pocketVo.actUuid;
        // Null item VOs are dropped, so the pocket can hold fewer items than the VO list. Each
        // kept item is built against the same `shopCart`, so it can take food data from matching
        // items already there.
        for (int k = 0; k < pocketVo.items.size(); k++) {
            if (pocketVo.items.get(k) != null) {
                ShopCartItem cartItem = buildCartItem(shopCart, pocketVo.items.get(k), pocketVo.pocketId);
                pocket.items.add(cartItem);
            }
        }
        return pocket;
    }

    /**
     * Keeps, in input order, only pockets whose id is -1 and that have at least one item. Null
     * pockets are skipped.
     */
    static List<PocketVo> getTopLevelPockets(@NonNull List<PocketVo> pocketVos) {
        if (PatchProxy.isSupport(new Object[]{pocketVos}, null, changeQuickRedirect, true, "",
                4611686018427387904L)) {
            return (List<PocketVo>) PatchProxy.accessDispatch(new Object[]{pocketVos}, null,
                    changeQuickRedirect, true, "");
        }
        List<PocketVo> ret = new ArrayList<>();
        for (PocketVo pocket : pocketVos) {
            if (pocket != null && CollectionUtils2.isNotEmpty((Collection) pocket.items) && pocket
                    .pocketId == -1) {
                ret.add(pocket);
            }
        }
        return ret;
    }

    /**
     * Flattens the `childPockets` of every pocket whose id is not -1, so children of a pocket with
     * id -1 are never collected here. The children are added as they are, with no filtering for
     * null entries or empty items.
     */
    static List<PocketVo> collectChildPockets(@NonNull List<PocketVo> pocketVos) {
        if (PatchProxy.isSupport(new Object[]{pocketVos}, null, changeQuickRedirect, true, "",
                4611686018427387904L)) {
            return (List<PocketVo>) PatchProxy.accessDispatch(new Object[]{pocketVos}, null,
                    changeQuickRedirect, true, "");
        }
        List<PocketVo> ret = new ArrayList<>();
        for (PocketVo pocket : pocketVos) {
            if (pocket != null && CollectionUtils2.isNotEmpty((Collection) pocket.childPockets) && pocket
                    .pocketId != -1) {
                ret.addAll(pocket.childPockets);
            }
        }
        return ret;
    }

    /**
     * First builds a new item, food, spu and sku from the VO. It then searches the current cart
     * for an item with the same spu, sku and attributes, and on a hit replaces this food with that
     * item's `deepCopy()`. After that it writes count, subtotal prices, member data, product label
     * and cart id from the VO onto whichever food was kept.
     */
    static ShopCartItem buildCartItem(@NonNull ShopCart shopCart, @NonNull GoodsItemVo itemVo,
            int pocketId) {
        if (PatchProxy.isSupport(new Object[]{shopCart, itemVo, pocketId}, null, changeQuickRedirect,
                true, "", 4611686018427387904L)) {
            return (ShopCartItem) PatchProxy.accessDispatch(new Object[]{shopCart, itemVo, pocketId}, null,
                    changeQuickRedirect, true, "");
        }
        ShopCartItem cartItem = new ShopCartItem();
        OrderedFood orderedFood = new OrderedFood();
        GoodsSku sku = new GoodsSku();
        GoodsSpu spu = new GoodsSpu();
        sku.id = itemVo.skuId;
        spu.id = itemVo.spuId;
        spu.physicalTag = itemVo.physicalTag;
        spu.activityTag = itemVo.activityTag;
        spu.name = itemVo.name;
        orderedFood.setSubTotalPrice(itemVo.subTotalPrice);
        orderedFood.setSubTotalOriginalPrice(itemVo.subTotalOriginalPrice);
        orderedFood.setCount(itemVo.count);
        orderedFood.setAttrIds(
                itemVo.attrIds);
        sku.setOriginPrice(itemVo.originPrice);
        orderedFood.spu = spu;
        orderedFood.sku = sku;

        cartItem.descText = itemVo.descText;
        cartItem.activityLabel = itemVo.activityLabel;
        cartItem.activityDescription = itemVo.activityDescription;
        cartItem.invalidReasonText = itemVo.invalidReasonText;
        cartItem.itemStockText = itemVo.stockText;
        cartItem.subBoxPrice = itemVo.subBoxPrice;
        cartItem.subBoxPriceDesc = itemVo.subBoxPriceDesc;
        cartItem.food = orderedFood;

        // 购物车中已有相同商品时，沿用其商品数据
        final Iterator<ShopCartPocket> pocketIterator = shopCart.getPocketIterator();
        // Stops at the first match in pocket order; a matching item in a later pocket is not used.
        while (pocketIterator.hasNext()) {
            final ShopCartPocket pocket = pocketIterator.next();
            if (pocket != null && !CollectionUtils2.isEmpty(pocket.items)) {
                boolean isFound = false;
                for (ShopCartItem item : pocket.items) {
                    if (item != null && item.food != null
                            && isSameFoodWithAttr(cartItem, item)) {
                        // The copy replaces the food built above. On a match, the VO's name,
                        // physical tag, activity tag, origin price and attribute ids are therefore
                        // dropped in favour of the cart's existing data. The fields written below
                        // still come from the VO.
                        cartItem.food = item.food.deepCopy();
                        isFound = true;
                        break;
                    }
                }
                if (isFound) {
                    break;
                }
            }
        }
        // Applies only when the VO brings no stock text. A `realStock` from 1 to 9 sets the
        // low-stock string. A value of 0, a negative value, or 10 and above leaves the VO's empty
        // text in place.
        if (StringUtils2.isEmpty(itemVo.stockText)) {
            int realStock = cartItem.food.sku.realStock;
            if (realStock > 0 && realStock <= 9) {
                cartItem.itemStockText = ColorUtils2.getString(
                        R.string.wm_sc_shopcart_stock, new Object[]{});
            }
        }
        cartItem.pocketId = pocketId;
        // These writes come after the possible copy, so the VO decides quantity and pricing
        // whether or not a match was found. `plusCount` and `countDiscountNum` are reset to 0, and
        // the food's cart id is set to the pocket id.
        cartItem.food.setCount(itemVo.count);
        cartItem.food.plusCount = 0;
        cartItem.food.setShowPoiMember(itemVo.showPoiMember);
        cartItem.food.setPoiMemberPrice(itemVo.poiMemberPrice);
        cartItem.food.setCartId(pocketId);

        cartItem.food.setProductLabel(itemVo.productLabel);
        cartItem.food.setSubTotalPrice(itemVo.subTotalPrice);
        cartItem.food.setSubTotalOriginalPrice(itemVo.subTotalOriginalPrice);
        cartItem.food.countDiscountNum = 0;
        cartItem.descText = itemVo.descText;
        return cartItem;
    }

    /**
     * Two items match only when spu id, sku id and attributes all agree. If either item has no
     * food, they do not match.
     */
    private static boolean isSameFoodWithAttr(ShopCartItem item1, ShopCartItem item2) {
        if (PatchProxy.isSupport(new Object[]{item1, item2}, null, changeQuickRedirect, true, "",
                4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{item1, item2}, null,
                    changeQuickRedirect, true, "");
        }
        if (item1.food == null || item2.food == null) {
            return false;
        }
        long spuId1 = item1.food.getSpuId();
        long skuId1 = item1.food.getSkuId();
        GoodsAttr[] goodsAttr1 = item1.food.getAttrIds();
        long spuId2 = item2.food.getSpuId();
        long skuId2 = item2.food.getSkuId();
        GoodsAttr[] goodsAttr2 = item2.food.getAttrIds();
        return spuId1 == spuId2
                && skuId1 == skuId2
                && isSameAttrs(goodsAttr1, goodsAttr2);
    }

    /**
     * Compares attributes by position and `id` only, so order matters: ids [1,2] and [2,1] count
     * as different. A null array and an empty array count as equal.
     */
    private static boolean isSameAttrs(GoodsAttr[] goodsAttr1, GoodsAttr[] goodsAttr2) {
        if (PatchProxy.isSupport(new Object[]{goodsAttr1, goodsAttr2}, null, changeQuickRedirect, true,
                "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{goodsAttr1, goodsAttr2}, null,
                    changeQuickRedirect, true, "");
        }
        if ((goodsAttr1 == null || goodsAttr1.length == 0) && (goodsAttr2 == null
                || goodsAttr2.length == 0)) {
            return true;
        }

        // The same array object, including the case where both are null, is equal to itself
        // without checking its elements.
        if (goodsAttr1 == goodsAttr2) {
            return true;
        }

        // From here on both arrays are non-null and the same length, so comparing index by index
        // stays within bounds.
        if (goodsAttr1 == null || goodsAttr2 == null || goodsAttr2.length != goodsAttr1.length) {
            return false;
        }

        int length = goodsAttr1.length;
        for (int i = 0; i < length; i++) {
            GoodsAttr a1 = goodsAttr1[i];
            GoodsAttr a2 = goodsAttr2[i];
            // A null slot in the first array matches only a null slot in the second; otherwise the
            // two ids are compared.
            if ((a1 == null) ? a2 != null : (a1.id != a2.id)) {
                return false;
            }
        }
        return true;
    }


    /**
     * 重置价格
     */
    public static void resetPrice(@NonNull ShopCartPrice price) {
        if (PatchProxy.isSupport(new Object[]{price}, null, changeQuickRedirect, true, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{price}, null, changeQuickRedirect, true, "");
            return;
        }
        price.mTotalDiscountedPrice = 0;
        price.mTotalBoxPrice = 0;
        price.mTotalAndBoxPrice = 0;
        price.mTotalDiscountedAndBoxPrice = 0;
    }

    /**
     * 是否超出限购数量
     *
     * @param productNumber 限购数量
     * @param restrictNum   已加入的特价数量
     * @param addChange     增加或减少的数量
     */
    public static boolean isExceedingLimit(int productNumber, int restrictNum, int addChange) {
        // Example with `productNumber` 3: `restrictNum` 2 and `addChange` 1 reach exactly 3 and
        // return false. `addChange` 2 gives 4 and returns true. `restrictNum` 4 returns false at
        // once, because it is already above `productNumber`.
        if (PatchProxy.isSupport(new Object[]{productNumber, restrictNum, addChange}, null,
                changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{productNumber, restrictNum, addChange},
                    null, changeQuickRedirect, true, "");
        }
        if (restrictNum > productNumber) {
            return false;
        }
        // 数量未增加
        if (addChange <= 0) {
            return false;
        }
        // Reaching the limit exactly is not exceeding. Only a sum strictly greater than
        // `productNumber` returns true.
        if (restrictNum + addChange == productNumber) {
            return false;
        }
        return restrictNum + addChange > productNumber;
    }
}
