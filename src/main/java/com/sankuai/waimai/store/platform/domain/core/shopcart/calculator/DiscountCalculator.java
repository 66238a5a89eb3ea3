/*
 * Prices a shopping cart and then builds its tip text. calculate walks the regular pockets and
 * removes null pockets and incomplete items. It prices each item by its activity kind (N-item
 * discount, discounted good, new-customer discount or none) and sums the results into the cart's
 * ShopCartPrice. It then prices the first plus pocket, applies the shop's type 2 policy discount
 * and type 4 multi-item discount, fills the CartTipHolder and shipping fee text, and reports
 * through ShopCartCallback. Whenever units must leave a discount, they are re-added as ordinary
 * foods and calculate starts over on the changed cart, so only the final nested run reaches the
 * callback.
 */
package com.sankuai.waimai.store.platform.domain.core.shopcart.calculator;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.store.exceptions.ErrorCodeException;
import com.sankuai.waimai.store.manager.bizinfo.BizInfoManager;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.store.platform.domain.core.order.ShopCartPrice;
import com.sankuai.waimai.store.platform.domain.core.poi.PoiShoppingCart.ActivityInfo;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCartItem;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCartPocket;
import com.sankuai.waimai.store.platform.domain.core.shopcart.callback.ShopCartCallback;
import com.sankuai.waimai.store.platform.domain.core.shopcart.tip.CartTipHolder;
import com.sankuai.waimai.store.platform.domain.core.shopcart.tip.PlusAreaTip;
import com.sankuai.waimai.store.platform.domain.core.shopcart.tip.ShopCartTip;
import com.sankuai.waimai.store.platform.domain.core.shopcart.tip.TipAction;
import com.sankuai.waimai.store.platform.domain.manager.order.record.OrderActivityRecord;
import com.sankuai.waimai.store.platform.domain.manager.order.ShopCartOrderManager;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.util.ColorUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own besides the redirect field: every method reads the PoiManager and
 * mutates the ShopCart passed in, and calculate is the only entry point.
 */
public final class DiscountCalculator extends BaseCalculator {
    /**
     * Redirect hook that PatchProxy consults at the head of each method; while it dispatches
     * nothing, the method bodies below run as written.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Mutates shopCart in place: totals, per-activity counts, item subtotals and descriptions,
     * threshold info and the tip holder all end up on the cart, which is then handed to
     * callback.onSuccess. A null cart or an invalid PoiManager ends in callback.onError instead,
     * and a null callback is tolerated on every exit.
     */
    @Override
    public final void calculate(PoiManager poiManager, ShopCart shopCart, List<OrderActivityRecord> activityRecords, ShopCartCallback callback) {
        // When a redirect is registered, the whole calculation is dispatched to it and nothing
        // below runs, including the callback.
        if (PatchProxy.isSupport(new Object[]{poiManager, shopCart, activityRecords, callback}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poiManager, shopCart, activityRecords, callback}, this, patchRedirect, false, "");
        } else if (shopCart == null) {
            // A missing cart or invalid shop data ends here, with an error and no totals touched.
            if (callback != null) {
                callback.onError(new ErrorCodeException("购物车数据为null"));
            }
        } else if (poiManager == null || !poiManager.isValid()) {
            if (callback != null) {
                callback.onError(new ErrorCodeException("PoiHelper为null"));
            }
        } else {
            // A price object is created and attached only when the cart has none; resetPrice is
            // called on it before any sum below is added.
            ShopCartPrice price = shopCart.price;
            if (price == null) {
                price = new ShopCartPrice();
                shopCart.price = price;
            }
            ShopCartCalculator.resetPrice(price);
            // reset the per-activity food counts
            if (PatchProxy.isSupport(new Object[]{shopCart}, null, ShopCartCalculator.changeQuickRedirect, true, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{shopCart}, null, ShopCartCalculator.changeQuickRedirect, true, "");
            } else {
                // These four counts only receive increments below, so they must start at zero on
                // every run, including the reruns triggered further down.
                shopCart.discountFoodCount = 0;
                shopCart.nxFoodCount = 0;
                shopCart.plusDiscountFoodCount = 0;
                shopCart.newCustomerFoodCount = 0;
            }
            // A fresh tip holder replaces the old one on every run; only showDefaultTip carries
            // over, and tipShown starts false.
            CartTipHolder cartTipHolder = new CartTipHolder();
            if (shopCart.getCartTipHolder() != null) {
                cartTipHolder.showDefaultTip = shopCart.getCartTipHolder().showDefaultTip;
            }
            cartTipHolder.tipShown = false;
            shopCart.cartTipHolder = cartTipHolder;
            // Running per-food tallies keyed by buildFoodKey and shared across all pockets, so one
            // food split over several items or pockets shares one cap. A value of -1 marks the
            // food's activity stock or purchase limit as used up, after which later items of that
            // food get no discount. discountFoodAmount is shared by the discounted-good and
            // new-customer branches.
            Map<String, Integer> nxActFoodAmount = new HashMap<>();
            Map<String, Integer> discountFoodAmount = new HashMap<>();
            List<ShopCartPocket> pockets = shopCart.pockets;
            // hasDiscountFood becomes true once any item takes one of the three activity branches,
            // even one that ends with zero discounted units; hasNewCustomerDiscount is set only by
            // the new-customer branch. Both flags feed the tip step.
            boolean hasDiscountFood = false;
            boolean hasNewCustomerDiscount = false;
            // Order-wide counts of discounted units so far, checked against the shop's limits for
            // discounted goods and for new-user discounts.
            int discountNum = 0;
            int newUserDiscountNum = 0;
            if (pockets != null) {
                Iterator<ShopCartPocket> it = pockets.iterator();
                while (it.hasNext()) {
                    ShopCartPocket pocket = it.next();
                    // Null pockets, and items with no food, spu or sku, are removed from the
                    // cart's own lists through the iterators, so later steps and reruns no longer
                    // see them.
                    if (pocket == null) {
                        it.remove();
                    } else if (pocket.items != null) {
                        double pocketTotalAndBoxPrice = 0.0d;
                        Iterator<ShopCartItem> it2 = pocket.items.iterator();
                        while (it2.hasNext()) {
                            ShopCartItem item = it2.next();
                            if (item == null || item.food == null || item.food.spu == null || item.food.sku == null) {
                                it2.remove();
                            } else {
                                String spuSkuId = buildFoodKey(item.food.getSpuId(), item.food.getSkuId());
                                int amount = item.food.getCount();
                                // Box price scales with both box count and quantity: 0.5 per box,
                                // 2 boxes and 3 units give 3.0. It is never discounted and goes
                                // into the box totals unchanged.
                                double boxPrice = item.food.getBoxPrice() * item.food.getBoxNum() * ((double) amount);
                                pocketTotalAndBoxPrice += boxPrice;
                                // An origin price of zero means none is set, so the selling price
                                // stands in as the undiscounted unit price.
                                double originalPrice = item.food.getOriginPrice();
                                if (MathUtils.isEqual(Double.valueOf(originalPrice), Double.valueOf(0.0d))) {
                                    originalPrice = item.food.getPrice();
                                }
                                double totalPrice = ((double) amount) * originalPrice;
                                double totalAndBoxPrice = totalPrice + boxPrice;
                                item.food.setSubTotalOriginalPrice(totalPrice);
                                // A non-positive limit means no per-order purchase limit. It is
                                // modelled as Integer.MAX_VALUE so the min() clamps below never
                                // bind.
                                int restrictNum = item.food.getRestrictNum();
                                if (restrictNum <= 0) {
                                    restrictNum = Integer.MAX_VALUE;
                                }
                                // N-item branch: itemDiscountNum counts completed groups of count1
                                // units, and one unit per completed group is charged at the N-item
                                // rate.
                                if (item.food.spu.isNXActivity()) {
                                    Integer countNow = nxActFoodAmount.get(spuSkuId);
                                    if (countNow == null) {
                                        countNow = 0;
                                    }
                                    int itemDiscountNum;
                                    // No discount when an earlier item has already used up this
                                    // food's cap, or when the spu carries no count-based policy.
                                    if (countNow.intValue() == -1 || item.food.spu.activityPolicy == null || item.food.spu.activityPolicy.getDiscountByCount() == null) {
                                        itemDiscountNum = 0;
                                    } else {
                                        int count1 = item.food.spu.activityPolicy.getDiscountByCount().getCount();
                                        int foodCountNow = countNow.intValue();
                                        // Counts groups completed within this item, carrying over
                                        // the remainder from earlier items of the same food. With
                                        // count1 2, 3 units seen before (remainder 1) and 3 units
                                        // now, the result is (1 + 3) / 2 = 2.
                                        int maxDiscountNum = ((foodCountNow % count1) + amount) / count1;
                                        int foodSkuActivityStock = item.food.sku.getActivityStock();
                                        // A non-negative activity stock caps the food's total
                                        // groups, and groups already granted are foodCountNow /
                                        // count1. With stock 2 and one group already granted,
                                        // min(2 + 1, 2) - 1 leaves 1. A negative stock means no
                                        // cap.
                                        if (foodSkuActivityStock >= 0) {
                                            maxDiscountNum = Math.max(0, Math.max(0, Math.min(maxDiscountNum + (foodCountNow / count1), foodSkuActivityStock)) - (foodCountNow / count1));
                                        }
                                        // The purchase limit is clamped the same way, counted in
                                        // groups, and each result is floored at zero.
                                        itemDiscountNum = Math.max(0, Math.max(0, Math.min(maxDiscountNum + (foodCountNow / count1), restrictNum)) - (foodCountNow / count1));
                                        // Reaching stock or limit marks the food -1, so no later
                                        // item of it is discounted. Otherwise the running count
                                        // grows by this item's full amount, which keeps the
                                        // remainder for the next item.
                                        if ((foodSkuActivityStock >= 0 && itemDiscountNum + (foodCountNow / count1) >= foodSkuActivityStock) || itemDiscountNum + (foodCountNow / count1) >= restrictNum) {
                                            nxActFoodAmount.put(spuSkuId, -1);
                                        } else {
                                            nxActFoodAmount.put(spuSkuId, Integer.valueOf(foodCountNow + amount));
                                        }
                                    }
                                    item.food.countDiscountNum = itemDiscountNum;
                                    // nxFoodCount counts every unit of an N-item food, whether
                                    // discounted or not.
                                    shopCart.nxFoodCount += amount;
                                    // Worked example: count1 2, amount 3 and no caps give 1 group.
                                    // At unit price 10 and factor 0.8, the subtotal is 1 × 10 ×
                                    // 0.8 + 2 × 10 = 28.
                                    double discountSubTotal = (((double) itemDiscountNum) * originalPrice * item.food.spu.getNXDiscount()) + (((double) (amount - itemDiscountNum)) * originalPrice);
                                    item.food.setSubTotalPrice(discountSubTotal);
                                    // buildDescText reads countDiscountNum, so it must run after
                                    // that field is set for this item.
                                    item.descText = buildDescText(item);
                                    // mTotalAndBoxPrice sums undiscounted prices plus box;
                                    // mTotalDiscountedPrice leaves box out;
                                    // mTotalDiscountedAndBoxPrice adds box back in.
                                    price.mTotalAndBoxPrice += totalAndBoxPrice;
                                    price.mTotalDiscountedPrice += discountSubTotal;
                                    price.mTotalDiscountedAndBoxPrice += discountSubTotal + boxPrice;
                                    price.mTotalBoxPrice += boxPrice;
                                } else if (item.food.spu.isDiscountGood()) {
                                    // Discounted-good branch: these are the units still allowed
                                    // under the shop's order-wide limit. Limit 3 with 2 already
                                    // used and amount 4 gives min(4, 1) = 1, and a negative
                                    // remainder is floored to zero.
                                    int tempDiscountNum = Math.min(amount, poiManager.poi.getNumDiscountRestrict() - discountNum);
                                    if (tempDiscountNum < 0) {
                                        tempDiscountNum = 0;
                                    }
                                    Integer countNow2 = discountFoodAmount.get(spuSkuId);
                                    if (countNow2 == null) {
                                        countNow2 = 0;
                                    }
                                    int itemDiscountNum;
                                    if (countNow2.intValue() == -1 || item.food.spu.activityPolicy == null || item.food.spu.activityPolicy.getDiscountByCount() == null) {
                                        itemDiscountNum = 0;
                                    } else {
                                        // Here the map counts discounted units rather than all
                                        // units, so stock and limit apply directly. With 3
                                        // allowed, 4 already counted and stock 5, min(7, 5) - 4
                                        // leaves 1.
                                        int foodSkuActivityStock2 = item.food.sku.getActivityStock();
                                        if (foodSkuActivityStock2 >= 0) {
                                            tempDiscountNum = Math.max(0, Math.max(0, Math.min(tempDiscountNum + countNow2.intValue(), foodSkuActivityStock2)) - countNow2.intValue());
                                        }
                                        itemDiscountNum = Math.max(0, Math.max(0, Math.min(tempDiscountNum + countNow2.intValue(), restrictNum)) - countNow2.intValue());
                                        // The tally only grows while both stock and limit leave
                                        // room; reaching either one marks the food -1.
                                        if ((foodSkuActivityStock2 < 0 || countNow2.intValue() + itemDiscountNum < foodSkuActivityStock2) && countNow2.intValue() + itemDiscountNum < restrictNum) {
                                            discountFoodAmount.put(spuSkuId, Integer.valueOf(countNow2.intValue() + itemDiscountNum));
                                        } else {
                                            discountFoodAmount.put(spuSkuId, -1);
                                        }
                                    }
                                    item.food.countDiscountNum = itemDiscountNum;
                                    shopCart.discountFoodCount += amount;
                                    // Only discounted units count toward the shop-wide limit,
                                    // while discountFoodCount counts every unit of discounted
                                    // goods.
                                    discountNum += item.food.countDiscountNum;
                                    // Discounted units are charged at the selling price and the
                                    // rest at the origin price: 1 of 3 units at 8, with origin 10,
                                    // gives 8 + 20 = 28.
                                    double discountSubTotal2 = (((double) itemDiscountNum) * item.food.getPrice()) + (((double) (amount - itemDiscountNum)) * originalPrice);
                                    item.food.setSubTotalPrice(discountSubTotal2);
                                    item.descText = buildDescText(item);
                                    price.mTotalAndBoxPrice += totalAndBoxPrice;
                                    price.mTotalDiscountedPrice += discountSubTotal2;
                                    price.mTotalDiscountedAndBoxPrice += discountSubTotal2 + boxPrice;
                                    price.mTotalBoxPrice += boxPrice;
                                } else if (item.food.spu.isNewCustomerDiscount()) {
                                    // The new-customer branch mirrors the discounted-good one, but
                                    // runs against the shop's new-user limit and its own running
                                    // count. Its per-food tally still shares discountFoodAmount
                                    // with discounted goods.
                                    int tempDiscountNum2 = Math.min(amount, poiManager.poi.getNewUserDiscountRestrict() - newUserDiscountNum);
                                    if (tempDiscountNum2 < 0) {
                                        tempDiscountNum2 = 0;
                                    }
                                    Integer countNow3 = discountFoodAmount.get(spuSkuId);
                                    if (countNow3 == null) {
                                        countNow3 = 0;
                                    }
                                    int itemDiscountNum;
                                    if (countNow3.intValue() == -1 || item.food.spu.activityPolicy == null || item.food.spu.activityPolicy.getDiscountByCount() == null) {
                                        itemDiscountNum = 0;
                                    } else {
                                        int foodSkuActivityStock3 = item.food.sku.getActivityStock();
                                        if (foodSkuActivityStock3 >= 0) {
                                            tempDiscountNum2 = Math.max(0, Math.max(0, Math.min(tempDiscountNum2 + countNow3.intValue(), foodSkuActivityStock3)) - countNow3.intValue());
                                        }
                                        itemDiscountNum = Math.max(0, Math.max(0, Math.min(tempDiscountNum2 + countNow3.intValue(), restrictNum)) - countNow3.intValue());
                                        if ((foodSkuActivityStock3 < 0 || countNow3.intValue() + itemDiscountNum < foodSkuActivityStock3) && countNow3.intValue() + itemDiscountNum < restrictNum) {
                                            discountFoodAmount.put(spuSkuId, Integer.valueOf(countNow3.intValue() + itemDiscountNum));
                                        } else {
                                            discountFoodAmount.put(spuSkuId, -1);
                                        }
                                    }
                                    item.food.countDiscountNum = itemDiscountNum;
                                    shopCart.newCustomerFoodCount += amount;
                                    newUserDiscountNum += item.food.countDiscountNum;
                                    double discountSubTotal3 = (((double) itemDiscountNum) * item.food.getPrice()) + (((double) (amount - itemDiscountNum)) * originalPrice);
                                    item.descText = buildDescText(item);
                                    item.food.setSubTotalPrice(discountSubTotal3);
                                    price.mTotalAndBoxPrice += totalAndBoxPrice;
                                    price.mTotalDiscountedPrice += discountSubTotal3;
                                    price.mTotalDiscountedAndBoxPrice += discountSubTotal3 + boxPrice;
                                    price.mTotalBoxPrice += boxPrice;
                                    hasNewCustomerDiscount = true;
                                } else {
                                    // Items with no activity are charged the undiscounted total;
                                    // continue skips the hasDiscountFood flag below.
                                    double discountSubTotal4 = totalPrice;
                                    item.food.setSubTotalPrice(discountSubTotal4);
                                    item.descText = buildDescText(item);
                                    price.mTotalAndBoxPrice += totalAndBoxPrice;
                                    price.mTotalDiscountedPrice += discountSubTotal4;
                                    price.mTotalDiscountedAndBoxPrice += totalAndBoxPrice;
                                    price.mTotalBoxPrice += boxPrice;
                                    continue;
                                }
                                hasDiscountFood = true;
                            }
                        }
                        // Only box prices are accumulated into this pocket total.
                        pocket.totalBoxPrice = pocketTotalAndBoxPrice;
                    }
                }
                // Snapshot of the regular-pocket total before plus items and activity discounts
                // change it. The type 4 step lowers it later, and the tip step reads it. It is not
                // taken when the cart has no pocket list.
                price.mTotalDiscountedAndBoxPriceWithoutPlus = price.mTotalDiscountedAndBoxPrice;
            }
            // Plus-area threshold: when a plus activity exists, the priceLower of its first policy
            // is compared with the discounted total including box. Plus items get their plus price
            // only once this threshold is reached.
            ThresholdTipCalculator.ThresholdInfo thresholdInfo = new ThresholdTipCalculator.ThresholdInfo();
            ActivityInfo asTag = poiManager.getPlusActivityInfo();
            boolean canComputeThresholdTip = false;
            // hasPlusActivity is both stored on the info and tested here.
            if (thresholdInfo.hasPlusActivity = poiManager.hasPlusActivity()) {
                double priceLower = asTag.policy.get(0).priceLower;
                boolean hasPolicyIncential = MathUtils.isGreaterOrEqual(price.mTotalDiscountedAndBoxPrice, priceLower);
                thresholdInfo.threshold = priceLower;
                thresholdInfo.reachedThreshold = hasPolicyIncential;
                // diffPrice is absolute, so it gives the distance to the threshold either way:
                // priceLower 30 and total 26.5 give 3.5 and a threshold not reached.
                double diffPrice = Math.abs(priceLower - price.mTotalDiscountedAndBoxPrice);
                // The difference is stored both raw and as formatted price text, unless a redirect
                // takes over.
                if (PatchProxy.isSupport(new Object[]{new Double(diffPrice)}, thresholdInfo, ThresholdTipCalculator.ThresholdInfo.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Double(diffPrice)}, thresholdInfo, ThresholdTipCalculator.ThresholdInfo.changeQuickRedirect, false, "");
                } else {
                    thresholdInfo.diffPrice = diffPrice;
                    thresholdInfo.diffPriceText = MathUtils.formatPrice(diffPrice);
                }
                canComputeThresholdTip = hasPolicyIncential;
            }
            // Becomes true below only when a valid plus item is met on the reached-threshold path.
            thresholdInfo.hasPlusFood = false;
            List<OrderedFood> unDisountPlusFood2 = new ArrayList<>();
            // Shop-wide cap on plus-priced units, shared by all plus items.
            int numPlusDiscountRestrict = poiManager.poi.getNumPlusDiscountRestrict();
            List<ShopCartPocket> pockets2 = shopCart.plusPockets;
            if (CollectionUtils2.isNotEmpty((Collection) pockets2)) {
                // Only the first plus pocket is considered.
                ShopCartPocket pocket2 = pockets2.get(0);
                if (pocket2 != null && CollectionUtils2.isNotEmpty((Collection) pocket2.items)) {
                    double totalPlusFoodTotalAndBoxPrice;
                    if (canComputeThresholdTip) {
                        // Per-food tally of plus-priced units, using the same -1 convention as the
                        // regular maps, but no count-based policy is required here.
                        Map<String, Integer> addonAmount = new HashMap<>();
                        Iterator<ShopCartItem> it3 = pocket2.items.iterator();
                        totalPlusFoodTotalAndBoxPrice = 0.0d;
                        int plusDiscountNum = 0;
                        while (it3.hasNext()) {
                            ShopCartItem item2 = it3.next();
                            if (item2 == null || item2.food == null || item2.food.spu == null || item2.food.sku == null) {
                                it3.remove();
                            } else {
                                thresholdInfo.hasPlusFood = true;
                                String spuSkuId2 = buildFoodKey(item2.food.getSpuId(), item2.food.getSkuId());
                                int restrictNum2 = item2.food.getRestrictNum();
                                if (restrictNum2 <= 0) {
                                    restrictNum2 = Integer.MAX_VALUE;
                                }
                                int amount2 = item2.food.getCount();
                                // Units still allowed under the shop's plus limit, floored at
                                // zero, then clamped by activity stock and purchase limit as in
                                // the regular branches.
                                int discountNum2 = Math.min(amount2, numPlusDiscountRestrict - plusDiscountNum);
                                if (discountNum2 < 0) {
                                    discountNum2 = 0;
                                }
                                Integer countNow4 = addonAmount.get(spuSkuId2);
                                if (countNow4 == null) {
                                    countNow4 = 0;
                                }
                                int plusItemDiscountNum;
                                if (countNow4.intValue() == -1) {
                                    plusItemDiscountNum = 0;
                                } else {
                                    int foodSkuActivityStock4 = item2.food.sku.getActivityStock();
                                    if (foodSkuActivityStock4 >= 0) {
                                        discountNum2 = Math.max(0, Math.max(0, Math.min(discountNum2 + countNow4.intValue(), foodSkuActivityStock4)) - countNow4.intValue());
                                    }
                                    plusItemDiscountNum = Math.max(0, Math.max(0, Math.min(discountNum2 + countNow4.intValue(), restrictNum2)) - countNow4.intValue());
                                    if ((foodSkuActivityStock4 < 0 || countNow4.intValue() + plusItemDiscountNum < foodSkuActivityStock4) && countNow4.intValue() + plusItemDiscountNum < restrictNum2) {
                                        addonAmount.put(spuSkuId2, Integer.valueOf(countNow4.intValue() + plusItemDiscountNum));
                                    } else {
                                        addonAmount.put(spuSkuId2, -1);
                                    }
                                }
                                plusDiscountNum += plusItemDiscountNum;
                                // plusDiscountFoodCount counts only plus-priced units.
                                shopCart.plusDiscountFoodCount += plusItemDiscountNum;
                                // Units that get no plus price are split off as a deep copy
                                // holding the leftover count. An item left with no plus-priced
                                // unit is dropped from the plus pocket; otherwise its count is cut
                                // to the plus-priced units. Example: amount 3 with 1 allowed
                                // yields a copy of 2, and the item keeps 1.
                                int unDiscountAmount = amount2 - plusItemDiscountNum;
                                if (unDiscountAmount > 0) {
                                    OrderedFood orderedFood = item2.food.deepCopy();
                                    orderedFood.setCount(unDiscountAmount);
                                    unDisountPlusFood2.add(orderedFood);
                                    if (plusItemDiscountNum == 0) {
                                        it3.remove();
                                        continue;
                                    }
                                    item2.food.setCount(plusItemDiscountNum);
                                }
                                // Pricing stops once any leftover has been collected, because the
                                // cart is then recalculated from scratch. While the list is empty,
                                // no units were split off, so amount2 equals plusItemDiscountNum
                                // and the box and item totals use the same count.
                                if (CollectionUtils2.isEmpty(unDisountPlusFood2)) {
                                    double boxPrice2 = item2.food.getBoxPrice() * item2.food.getBoxNum() * ((double) plusItemDiscountNum);
                                    totalPlusFoodTotalAndBoxPrice += boxPrice2;
                                    double originalPrice2 = item2.food.getOriginPrice();
                                    if (originalPrice2 == 0.0d) {
                                        originalPrice2 = item2.food.getPrice();
                                    }
                                    double totalPrice2 = originalPrice2 * ((double) amount2);
                                    double totalAndBoxPrice = totalPrice2 + boxPrice2;
                                    // Every plus unit is charged at the selling price; the origin
                                    // price feeds only the undiscounted totals.
                                    double discountSubTotal5 = ((double) amount2) * item2.food.getPrice();
                                    item2.food.setSubTotalPrice(discountSubTotal5);
                                    item2.food.setSubTotalOriginalPrice(totalPrice2);
                                    price.mTotalAndBoxPrice += totalAndBoxPrice;
                                    price.mTotalDiscountedPrice += discountSubTotal5;
                                    price.mTotalDiscountedAndBoxPrice += discountSubTotal5 + boxPrice2;
                                    price.mTotalBoxPrice += boxPrice2;
                                }
                            }
                        }
                    } else {
                        // Threshold not reached: every plus item is copied out as ordinary food
                        // and the plus pockets are emptied, so the copies are re-added and priced
                        // as ordinary foods on the rerun.
                        for (ShopCartItem plusItem : pocket2.items) {
                            unDisountPlusFood2.add(plusItem.food.deepCopy());
                        }
                        shopCart.plusPockets.clear();
                        totalPlusFoodTotalAndBoxPrice = 0.0d;
                    }
                    // As with the regular pockets, only plus box prices are stored here; the value
                    // is zero when the threshold was not reached.
                    pocket2.totalBoxPrice = totalPlusFoodTotalAndBoxPrice;
                }
            }
            // Leftovers are added back to the cart and the whole calculation reruns on the changed
            // cart. This run returns without calling the callback and leaves that to the nested
            // run.
            if (CollectionUtils2.isNotEmpty((Collection) unDisountPlusFood2)) {
                addFoodsToOrder(unDisountPlusFood2, shopCart);
                // the cart changed, so calculate it again
                calculate(poiManager, shopCart, activityRecords, callback);
                return;
            }
            // Stored only by runs that get past the plus step, so the cart keeps the info from the
            // run that finishes.
            shopCart.thresholdInfo = thresholdInfo;
            // The type 2 policy discount lowers the discounted total but never below zero: reduce
            // 5 from 26.5 gives 21.5, while reduce 30 gives 0.
            double policyDiscount = calcPolicyDiscount(shopCart, poiManager);
            if (policyDiscount > price.mTotalDiscountedAndBoxPrice) {
                price.mTotalDiscountedAndBoxPrice = 0.0d;
            } else {
                price.mTotalDiscountedAndBoxPrice -= policyDiscount;
            }
            // The type 4 step may move units whose activity stock is used up into this list. If it
            // does, they are re-added and the calculation reruns, as with plus leftovers.
            List<OrderedFood> unDisountPlusFood3 = new ArrayList<>();
            double tagDiscount = calcActivityDiscount(shopCart, poiManager, unDisountPlusFood3, activityRecords);
            if (CollectionUtils2.isNotEmpty((Collection) unDisountPlusFood3)) {
                addFoodsToOrder(unDisountPlusFood3, shopCart);
                // the cart changed, so calculate it again
                calculate(poiManager, shopCart, activityRecords, callback);
                return;
            }
            // Same zero floor as the policy discount, applied after it.
            if (tagDiscount > price.mTotalDiscountedAndBoxPrice) {
                price.mTotalDiscountedAndBoxPrice = 0.0d;
            } else {
                price.mTotalDiscountedAndBoxPrice -= tagDiscount;
            }
            // Tip step, dispatched as a unit when a redirect is registered; it fills the tip
            // holder created at the start of this run.
            ThresholdTipCalculator thresholdTipCalculator = new ThresholdTipCalculator(poiManager);
            Object[] tipArgs = new Object[]{shopCart, Byte.valueOf(hasNewCustomerDiscount ? (byte) 1 : (byte) 0), Byte.valueOf(hasDiscountFood ? (byte) 1 : (byte) 0), thresholdInfo};
            if (PatchProxy.isSupport(tipArgs, thresholdTipCalculator, ThresholdTipCalculator.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(tipArgs, thresholdTipCalculator, ThresholdTipCalculator.changeQuickRedirect, false, "");
            } else {
                CartTipHolder tipHolder = shopCart.getCartTipHolder();
                ShopCartTip shopCartTip = new ShopCartTip();
                TipAction tipAction = new TipAction();
                PlusAreaTip plusAreaTip = new PlusAreaTip();
                tipHolder.thresholdInfo = thresholdInfo;
                int foodCount = shopCart.getFoodCount();
                double cartTotalPrice;
                // With plus food present, the minimum-order check uses the total without plus
                // items; otherwise it uses the undiscounted total including box.
                if (thresholdInfo.hasPlusFood) {
                    cartTotalPrice = shopCart.getTotalPriceWithoutPlus();
                } else {
                    cartTotalPrice = shopCart.price.mTotalAndBoxPrice;
                }
                double priceWithoutPlus;
                if (shopCart.price != null) {
                    priceWithoutPlus = shopCart.price.mTotalDiscountedAndBoxPriceWithoutPlus;
                } else {
                    priceWithoutPlus = 0.0d;
                }
                double minPrice = thresholdTipCalculator.poi.getMinPrice();
                // An empty cart only switches the default tip off, and the tip objects stay as
                // constructed.
                if (foodCount > 0) {
                    if (thresholdInfo.hasPlusActivity) {
                        plusAreaTip.text = thresholdTipCalculator.getThresholdTip(thresholdInfo);
                        plusAreaTip.title = ColorUtils2.getString(R.string.wm_st_shopcart_plus_area);
                    }
                    // Below the minimum price, a tip appears only when isTierValid judges the cart
                    // near it. The check uses BizInfoManager's difference limit and ratio, which
                    // fall back to 10.0 and about 0.7.
                    if (MathUtils.isLess(Double.valueOf(cartTotalPrice), Double.valueOf(minPrice))) {
                        boolean nearMinPrice;
                        if (PatchProxy.isSupport(new Object[]{new Double(cartTotalPrice), new Double(minPrice)}, thresholdTipCalculator, ThresholdTipCalculator.changeQuickRedirect, false, "", 4611686018427387904L)) {
                            nearMinPrice = (Boolean) PatchProxy.accessDispatch(new Object[]{new Double(cartTotalPrice), new Double(minPrice)}, thresholdTipCalculator, ThresholdTipCalculator.changeQuickRedirect, false, "");
                        } else {
                            nearMinPrice = thresholdTipCalculator.isTierValid(cartTotalPrice, BizInfoManager.getMinPriceDiffLimit(10.0), minPrice, BizInfoManager.getMinPriceRatio(0.699999988079071));
                        }
                        if (nearMinPrice) {
                            double diffToMinPrice = minPrice - cartTotalPrice;
                            // Differences under 0.01 show nothing. Otherwise the text carries the
                            // formatted, highlighted difference with the money unit (minimum 20
                            // and total 17.5 give 2.5), and the action records the same value.
                            if (MathUtils.isGreaterOrEqual(diffToMinPrice, 0.01)) {
                                shopCartTip.text = String.format(ColorUtils2.getString(R.string.wm_sc_common_delivery_min_price_tip),
                                        thresholdTipCalculator.highlightText(MathUtils.formatPrice(diffToMinPrice) + thresholdTipCalculator.moneyUnit));
                                tipAction.buttonText = ColorUtils2.getString(R.string.wm_sc_common_go_bo_buy);
                                tipAction.actionType = 1;
                                tipAction.setDiffPrice(diffToMinPrice);
                                tipAction.targetType = 2;
                            }
                        }
                    } else {
                        // At or above the minimum, the tip text starts empty before the activity
                        // checks below may set it.
                        shopCartTip.text = "";
                    }
                    // At or above the minimum price, activity tips apply. With an activity list,
                    // types 0 to 3 are each looked up and handled in turn; without one, the shop's
                    // single activity info is handled according to its type.
                    if (MathUtils.isGreaterOrEqual(cartTotalPrice, minPrice)) {
                        PoiManager tipPoiManager = thresholdTipCalculator.poi;
                        ActivityInfo activityInfo = PatchProxy.isSupport(new Object[0], tipPoiManager, PoiManager.changeQuickRedirect, false, "", 4611686018427387904L)
                                ? (ActivityInfo) PatchProxy.accessDispatch(new Object[0], tipPoiManager, PoiManager.changeQuickRedirect, false, "")
                                : tipPoiManager.poi.getActivityInfo();
                        List<ActivityInfo> tipActivityList = thresholdTipCalculator.poi.getActivityInfoList();
                        if (CollectionUtils2.isNotEmpty((Collection) tipActivityList)) {
                            ActivityInfo activityType0 = thresholdTipCalculator.findActivityByType(tipActivityList, 0);
                            ActivityInfo activityType2 = thresholdTipCalculator.findActivityByType(tipActivityList, 2);
                            ActivityInfo activityType1 = thresholdTipCalculator.findActivityByType(tipActivityList, 1);
                            ActivityInfo activityType3 = thresholdTipCalculator.findActivityByType(tipActivityList, 3);
                            // Types 0 and 2 switch the default tip off. Type 2 also shows the
                            // single activity's content unless the cart holds a new-customer
                            // discount.
                            if (activityType0 != null) {
                                tipHolder.showDefaultTip = false;
                            }
                            if (activityType2 != null) {
                                tipHolder.showDefaultTip = false;
                                if (!hasNewCustomerDiscount) {
                                    shopCartTip.text = activityInfo.content;
                                }
                            }
                            // Type 1 computes the reduction tip from the total without plus items,
                            // and marks a reduce activity that the type 3 check reads.
                            if (activityType1 != null && activityType1.policy != null) {
                                thresholdTipCalculator.hasReduceActivity = true;
                                thresholdTipCalculator.calculateTip(tipHolder, shopCartTip, shopCartTip, activityType1, priceWithoutPlus, thresholdInfo, hasDiscountFood);
                            }
                            // The plus threshold tip applies only when there is no reduce activity
                            // or its grade was reached, and only when the shop has a plus
                            // activity.
                            if (activityType3 != null && activityType3.policy != null
                                    && (!thresholdTipCalculator.hasReduceActivity || thresholdTipCalculator.gradeReached) && thresholdInfo.hasPlusActivity) {
                                thresholdTipCalculator.applyThresholdTip(shopCartTip, shopCartTip, thresholdInfo);
                                tipHolder.showDefaultTip = false;
                            }
                        } else if (activityInfo != null && activityInfo.policy != null) {
                            if (activityInfo.type == 0) {
                                tipHolder.showDefaultTip = false;
                            } else if (activityInfo.type == 2) {
                                tipHolder.showDefaultTip = false;
                                if (!hasNewCustomerDiscount) {
                                    shopCartTip.text = activityInfo.content;
                                }
                            } else if (activityInfo.type == 1) {
                                thresholdTipCalculator.calculateTip(tipHolder, shopCartTip, shopCartTip, activityInfo, priceWithoutPlus, thresholdInfo, hasDiscountFood);
                            } else if (activityInfo.type == 3 && thresholdInfo.hasPlusActivity) {
                                tipHolder.showDefaultTip = false;
                                thresholdTipCalculator.applyThresholdTip(shopCartTip, shopCartTip, thresholdInfo);
                            }
                        }
                    }
                } else {
                    tipHolder.showDefaultTip = false;
                }
                // The action and both tips are attached even when empty, replacing the holder's
                // previous ones.
                shopCartTip.action = tipAction;
                tipHolder.shopCartTip = shopCartTip;
                tipHolder.plusAreaTip = plusAreaTip;
            }
            // Shipping fee texts are set after all totals. The origin fee text is written only
            // when that fee is positive; otherwise it is left as it is.
            if (poiManager.poi != null) {
                price.mShippingFeeTxt = poiManager.getShippingFeeText();
                if (MathUtils.isGreater(poiManager.poi.originShippingFee, 0.0d)) {
                    price.mOriginShippingFeeTxt = poiManager.poi.getOriginShippingFee() + "";
                }
            }
            // Reached only by the run that made no further changes to the cart.
            if (callback != null) {
                callback.onSuccess(shopCart);
            }
        }
    }

    /**
     * Key shared by the per-food tallies: spu 12 and sku 34 give "12,34". The comma keeps pairs
     * such as 1 and 23 apart from 12 and 3.
     */
    private String buildFoodKey(long spuId, long skuId) {
        if (PatchProxy.isSupport(new Object[]{new Long(spuId), new Long(skuId)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(spuId), new Long(skuId)}, this, patchRedirect, false, "");
        }
        return String.valueOf(spuId) + "," + String.valueOf(skuId);
    }

    /**
     * Adds each non-null food to the cart through ShopCartOrderManager with the food's own count;
     * both callers rerun calculate right after, since these foods change the cart.
     */
    private void addFoodsToOrder(@NonNull List<OrderedFood> unDisountFoods, @NonNull ShopCart shopCart) {
        if (PatchProxy.isSupport(new Object[]{unDisountFoods, shopCart}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{unDisountFoods, shopCart}, this, patchRedirect, false, "");
            return;
        }
        for (OrderedFood orderedFood : unDisountFoods) {
            if (orderedFood != null) {
                ShopCartOrderManager.ShopCartHelper.addFoodWithRecord(shopCart, orderedFood, 0, orderedFood.getCount(), null);
            }
        }
    }

    /**
     * Text shown under an item; it is empty without a count-based policy. When none or all of the
     * item's units are discounted, it lists the spec and the non-empty attribute values joined by
     * "+", as in "Large+Hot". When only some units are discounted, activity type 2 gets one
     * resource string for a 0.5 rate and another for any other rate strictly between 0 and 1, and
     * types 1 and 5 get a third string.
     */
    private String buildDescText(@NonNull ShopCartItem item) {
        String str;
        int i = 0;
        if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, "");
        }
        StringBuilder descText = new StringBuilder();
        if (item.food == null || item.food.spu == null || item.food.spu.activityPolicy == null || item.food.spu.activityPolicy.getDiscountByCount() == null) {
            return descText.toString();
        }
        GoodsAttr[] attrArray = item.food.getAttrIds();
        int foodCountDiscount = item.food.countDiscountNum;
        int foodCount = item.getFoodCount();
        double discount = item.food.spu.activityPolicy.getDiscountByCount().getDiscount();
        String spec = item.food.getSpec();
        int actType = item.food.spu.activityType;
        // Both the no-discount case and the all-discounted case fall here and show only spec and
        // attributes.
        if (foodCountDiscount <= 0 || foodCountDiscount >= foodCount) {
            boolean containContents = false;
            if (!TextUtils.isEmpty(spec)) {
                descText.append(spec);
                containContents = true;
            }
            if (attrArray != null && attrArray.length > 0) {
                int length = attrArray.length;
                while (i < length) {
                    GoodsAttr goodsAttr = attrArray[i];
                    if (goodsAttr != null && !TextUtils.isEmpty(goodsAttr.getValue())) {
                        // The "+" goes only between parts, so a missing spec or an empty attribute
                        // leaves no stray separator.
                        if (containContents) {
                            descText.append("+");
                        } else {
                            containContents = true;
                        }
                        descText.append(goodsAttr.getValue());
                    }
                    i++;
                }
            }
            return descText.toString();
        }
        if (actType == 2) {
            if (MathUtils.isEqual(Double.valueOf(discount), Double.valueOf(0.5d))) {
                str = ColorUtils2.getString(R.string.wm_sc_common_discount_half, new Object[0]);
            } else if (MathUtils.isGreater(discount, 0.0d) && MathUtils.isGreater(1.0d, discount)) {
                str = ColorUtils2.getString(R.string.wm_sc_common_discount_percent, new Object[0]);
            } else {
                str = "";
            }
            descText.append(str);
        } else if ((actType == 1 || actType == 5) && foodCount > foodCountDiscount) {
            descText.append(ColorUtils2.getString(R.string.wm_sc_common_discount_origin, new Object[0]));
        }
        return descText.toString();
    }

    /**
     * Sums the reductions of the type 2 activity. Food totals are grouped by the spu's activity
     * tag, and each tag earns the reduce of the first policy with the same actUuid whose range
     * holds its total. Returns 0 when there is no such activity, no policy or no tagged food.
     */
    private double calcPolicyDiscount(@NonNull ShopCart shopCart, @NonNull PoiManager poi) {
        if (PatchProxy.isSupport(new Object[]{shopCart, poi}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{shopCart, poi}, this, patchRedirect, false, "")).doubleValue();
        }
        ActivityInfo actInfo = findActivityInfo(poi.getActivityInfoList(), 2);
        if (actInfo == null || !CollectionUtils2.isNotEmpty((Collection) actInfo.policy)) {
            return 0.0d;
        }
        // total price of the cart's foods per activity tag
        Map<String, Double> actUuidPriceMapping;
        // Sums count × selling price per tag, without box price. Items whose spu id is -1, or that
        // carry no tag, are left out.
        if (PatchProxy.isSupport(new Object[]{shopCart}, this, patchRedirect, false, "", 4611686018427387904L)) {
            actUuidPriceMapping = (Map<String, Double>) PatchProxy.accessDispatch(new Object[]{shopCart}, this, patchRedirect, false, "");
        } else {
            actUuidPriceMapping = new HashMap<>();
            Iterator<ShopCartPocket> pocketIterator = shopCart.getPocketIterator();
            while (pocketIterator.hasNext()) {
                ShopCartPocket pocket = pocketIterator.next();
                if (pocket != null && !CollectionUtils2.isEmpty(pocket.items)) {
                    for (ShopCartItem item : pocket.items) {
                        if (item != null && item.food != null) {
                            GoodsSpu foodSpu = item.getFoodSpu();
                            if (-1L != foodSpu.id) {
                                String activityTagId = foodSpu.activityTagId;
                                if (!TextUtils.isEmpty(activityTagId)) {
                                    Double tagTotalPrice = actUuidPriceMapping.get(activityTagId);
                                    if (tagTotalPrice == null) {
                                        tagTotalPrice = 0.0d;
                                    }
                                    actUuidPriceMapping.put(activityTagId, tagTotalPrice + item.food.getCount() * item.food.getPrice());
                                }
                            }
                        }
                    }
                }
            }
        }
        if (actUuidPriceMapping.size() == 0) {
            return 0.0d;
        }
        List<ActivityInfo.PolicyItem> policyList = actInfo.getPolicyList();
        double discountPrice = 0.0d;
        for (Map.Entry entry : actUuidPriceMapping.entrySet()) {
            String actUuid = (String) entry.getKey();
            Double price = (Double) entry.getValue();
            if (!TextUtils.isEmpty(actUuid) && price != null) {
                Iterator it = policyList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        ActivityInfo.PolicyItem policyItem = (ActivityInfo.PolicyItem) it.next();
                        if (policyItem == null || TextUtils.isEmpty(policyItem.actUuid) || !actUuid.equals(policyItem.actUuid)) {
                        } else if ((price.doubleValue() > policyItem.priceLower || Math.abs(price.doubleValue() - policyItem.priceLower) < 1.0E-5d) && policyItem.priceHigher > 0.0d && price.doubleValue() < policyItem.priceHigher) {
                            discountPrice += policyItem.reduce;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        return discountPrice;
    }

    /**
     * Applies the type 4 activity. For each policy, the pocket with the same actUuid is grouped
     * into sets of itemsNum units, each set priced at discountValue. Units over an item's activity
     * stock are queued in unDisountFoods as activityType 0 copies for the caller to re-add.
     * Returns the summed saving and lowers mTotalDiscountedAndBoxPriceWithoutPlus by the grouped
     * units' full price.
     */
    private double calcActivityDiscount(@NonNull ShopCart shopCart, @NonNull PoiManager poi, List<OrderedFood> unDisountFoods, List<OrderActivityRecord> activityRecords) {
        if (PatchProxy.isSupport(new Object[]{shopCart, poi, unDisountFoods, activityRecords}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{shopCart, poi, unDisountFoods, activityRecords}, this, patchRedirect, false, "")).doubleValue();
        }
        List<ActivityInfo> activityList = poi.getActivityInfoList();
        ActivityInfo actInfo = findActivityInfo(activityList, 4);
        double discountPrice = 0.0d;
        ShopCartPrice shopCartPrice = shopCart.price;
        if (actInfo != null && CollectionUtils2.isNotEmpty((Collection) actInfo.policy)) {
            List<ActivityInfo.PolicyItem> policyList = actInfo.getPolicyList();
            for (ActivityInfo.PolicyItem policy : policyList) {
                if (!(policy == null || TextUtils.isEmpty(policy.actUuid))) {
                    for (ShopCartPocket shopCartPocket2 : shopCart.pockets) {
                        if (shopCartPocket2 != null && !TextUtils.isEmpty(shopCartPocket2.actUuid) && shopCartPocket2.actUuid.equals(policy.actUuid)) {
                            // The pocket count is read before the stock trimming below, so
                            // grouping uses the count before any units are split off.
                            int pocketFoodCnt = shopCartPocket2.getTotalCount();
                            int itemsNum = policy.itemsNum;
                            int discount = policy.discountValue;
                            shopCartPocket2.activityName = ColorUtils2.getString(R.string.wm_sc_common_x_m, new Object[0]);
                            shopCartPocket2.activityDesc = ColorUtils2.getString(R.string.wm_sc_common_x_m_have_choosed, new Object[0]);
                            if (CollectionUtils2.isNotEmpty((Collection) shopCartPocket2.items)) {
                                // The copy is sorted and trimmed, so removals leave the pocket's
                                // own list intact; ArrayList copies share element references, so
                                // count changes still reach the real items.
                                List<ShopCartItem> shopCartItem = new ArrayList<>(shopCartPocket2.items);
                                // highest unit price first
                                Collections.sort(shopCartItem, new Comparator<ShopCartItem>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public final int compare(ShopCartItem shopCartItem1, ShopCartItem shopCartItem2) {
                                        if (PatchProxy.isSupport(new Object[]{shopCartItem1, shopCartItem2}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                            return ((Integer) PatchProxy.accessDispatch(new Object[]{shopCartItem1, shopCartItem2}, this, changeQuickRedirect, false, "")).intValue();
                                        }
                                        // Unit price is the spu origin price, or the food price
                                        // when that is zero or less. Higher prices sort first, and
                                        // near-equal prices compare as equal.
                                        double originalPrice1 = shopCartItem1.food.spu.getOriginPrice();
                                        double originalPrice2 = shopCartItem2.food.spu.getOriginPrice();
                                        double priceDiff = (MathUtils.isLessOrEqual(Double.valueOf(originalPrice1), Double.valueOf(0.0d)) ? shopCartItem1.food.getPrice() : originalPrice1)
                                                - (MathUtils.isLessOrEqual(Double.valueOf(originalPrice2), Double.valueOf(0.0d)) ? shopCartItem2.food.getPrice() : originalPrice2);
                                        if (MathUtils.isGreater(priceDiff, 0.0d)) {
                                            return -1;
                                        }
                                        if (MathUtils.isEqual(Double.valueOf(priceDiff), Double.valueOf(0.0d))) {
                                            return 0;
                                        }
                                        return 1;
                                    }
                                });
                                Iterator<ShopCartItem> it2 = shopCartItem.iterator();
                                while (it2.hasNext()) {
                                    ShopCartItem shopCartItem2 = it2.next();
                                    if (shopCartItem2 == null || shopCartItem2.food == null || shopCartItem2.food.spu == null || shopCartItem2.food.sku == null) {
                                        it2.remove();
                                    } else {
                                        if (shopCartItem2 != null && shopCartItem2.food != null) {
                                            int foodCnt = shopCartItem2.food.getCount();
                                            int activityStock = shopCartItem2.food.sku.getActivityStock();
                                            // Positive stock: units over it are cut from the item
                                            // and a copy with the excess count is queued, so 5
                                            // units with stock 3 keep 3 and queue 2. Zero stock:
                                            // the whole count is queued and the item leaves the
                                            // sorted copy. Negative stock leaves the item alone.
                                            if (activityStock > 0) {
                                                int unDisountAmount = foodCnt - activityStock;
                                                if (unDisountAmount > 0) {
                                                    shopCartItem2.setFoodCount(activityStock);
                                                    OrderedFood orderedFood = shopCartItem2.food.deepCopy();
                                                    orderedFood.spu.activityType = 0;
                                                    orderedFood.setCount(unDisountAmount);
                                                    unDisountFoods.add(orderedFood);
                                                }
                                            } else if (activityStock == 0) {
                                                shopCartItem2.setFoodCount(foodCnt);
                                                OrderedFood orderedFood2 = shopCartItem2.food.deepCopy();
                                                orderedFood2.spu.activityType = 0;
                                                orderedFood2.setCount(foodCnt - activityStock);
                                                unDisountFoods.add(orderedFood2);
                                                it2.remove();
                                            }
                                        }
                                    }
                                }
                                // Grouping needs at least one full set and a non-zero set size: 7
                                // units in sets of 3 give groupSize 2 and groupFoodCnt 6.
                                if (pocketFoodCnt >= itemsNum && itemsNum != 0) {
                                    int groupSize = pocketFoodCnt / itemsNum;
                                    int groupFoodCnt = itemsNum * groupSize;
                                    // A tipState of 1 moves to 2 on the next qualifying run. From
                                    // 0, the set-reached tip is armed only for exactly one set,
                                    // when activity records exist and a type 1 activity has a
                                    // policy. Falling below one set resets the state to 0.
                                    if (shopCartPocket2.tipState == 1) {
                                        shopCartPocket2.tipState = 2;
                                    } else if (shopCartPocket2.tipState == 0 && groupSize == 1 && CollectionUtils2.isNotEmpty((Collection) activityRecords)) {
                                        ActivityInfo activityInfo = findActivityInfo(activityList, 1);
                                        if (!(activityInfo == null || activityInfo.policy == null)) {
                                            CartTipHolder cartTipHolder = shopCart.getCartTipHolder();
                                            cartTipHolder.tipShown = false;
                                            cartTipHolder.tipText = ColorUtils2.getString(R.string.wm_sc_common_x_m_tip, new Object[0]);
                                            shopCartPocket2.tipState = 1;
                                        }
                                    }
                                    int totalDiscountPrice = 0;
                                    double originTotalPrice = 0.0d;
                                    int i = 0;
                                    // Walks the sorted items with a running unit count, so the
                                    // most expensive units fill the sets, and only the part of an
                                    // item that fits within groupFoodCnt counts. Items at 10 × 2
                                    // and 8 × 2 with one set of 3 give 20 + 8 × 1 = 28.
                                    while (i < shopCartItem.size()) {
                                        ShopCartItem shopCartItem3 = shopCartItem.get(i);
                                        if (shopCartItem3 != null && shopCartItem3.food != null) {
                                            totalDiscountPrice += shopCartItem3.food.getCount();
                                            double originalPrice = shopCartItem3.food.spu.getOriginPrice();
                                            if (MathUtils.isLessOrEqual(Double.valueOf(originalPrice), Double.valueOf(0.0d))) {
                                                originalPrice = shopCartItem3.food.getPrice();
                                            }
                                            if (totalDiscountPrice <= groupFoodCnt) {
                                                originTotalPrice += originalPrice * ((double) shopCartItem3.food.getCount());
                                            } else if (totalDiscountPrice - shopCartItem3.food.getCount() < groupFoodCnt) {
                                                originTotalPrice += originalPrice * ((double) (groupFoodCnt - (totalDiscountPrice - shopCartItem3.food.getCount())));
                                            }
                                        }
                                        i++;
                                    }
                                    // The saving is the grouped units' full price minus the set
                                    // price per set: 28 - 20 × 1 = 8 for discountValue 20. It is
                                    // appended to the pocket description as coloured markup.
                                    double foodTotalDisCount = originTotalPrice - ((double) (discount * groupSize));
                                    shopCartPocket2.activityDesc += "，<font color=\"#FB4E44\">优惠" + MathUtils.formatPrice(foodTotalDisCount) + "元</font>";
                                    // The grouped units' full price leaves the without-plus total
                                    // here, while the saving is returned for the caller to
                                    // subtract.
                                    shopCartPrice.mTotalDiscountedAndBoxPriceWithoutPlus -= originTotalPrice;
                                    discountPrice += foodTotalDisCount;
                                } else {
                                    shopCartPocket2.tipState = 0;
                                }
                            }
                        }
                    }
                }
            }
        }
        return discountPrice;
    }

    /**
     * Returns the first non-null activity of the given type, or null for a null or empty list or
     * when nothing matches.
     */
    private ActivityInfo findActivityInfo(@Nullable List<ActivityInfo> activityList, int actType) {
        if (PatchProxy.isSupport(new Object[]{activityList, new Integer(actType)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (ActivityInfo) PatchProxy.accessDispatch(new Object[]{activityList, new Integer(actType)}, this, patchRedirect, false, "");
        } else if (!CollectionUtils2.isNotEmpty((Collection) activityList)) {
            return null;
        } else {
            for (int i = 0; i < activityList.size(); i++) {
                ActivityInfo activityInfo = activityList.get(i);
                if (activityInfo != null && activityInfo.type == actType) {
                    return activityInfo;
                }
            }
            return null;
        }
    }
}
