/*
 * Prices a shop cart in place. It works out each line's discounted subtotal, description text and
 * the cart-wide totals for four kinds of promotion: NX-discount items, discount goods,
 * new-customer discounts and special-price coupon items (sku activityType 9). Lines with none of
 * these are priced at their original price. calculate walks every group and item once, removing
 * null groups and incomplete items as it goes. A per-call map keyed by spu plus sku carries the
 * units already counted for the same good across repeated cart lines, and a set of running
 * counters and flags is handed to TipCalculator at the end. Each step that PatchProxy reports as
 * patched takes the dispatched result instead of the inline code.
 */
package com.sankuai.waimai.business.restaurant.base.shopcart.calculator;

import android.support.annotation.NonNull;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartInfo;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartData;
import com.sankuai.waimai.business.restaurant.base.shopcart.ShopCartGroup;
import com.sankuai.waimai.business.restaurant.base.shopcart.ShopCartItem;
import com.sankuai.waimai.business.restaurant.base.shopcart.ShopCartPrice;
import com.sankuai.waimai.business.restaurant.base.shopcart.tip.TipState;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 计算多种活动优惠：NX折扣、折扣商品、新客优惠、特价券
 */
public final class DiscountCalculator extends CartCalculator {

    /**
     * Static hook read by every PatchProxy.isSupport check in this class; when a check succeeds,
     * the inline body it guards is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 计算购物车中各商品的优惠价格、描述文案及提示信息
     *
     * @param manager   数据管理者
     * @param cartData  购物车封装的数据
     * @param orderList 未使用
     * @param callback  不为空时，会回调计算后的购物车数据或错误
     */
    @Override
    public final void calculate(OrderManager manager, CartData cartData, List<OrderCartInfo.OrderItem> orderList,
            CartCallback callback) {
        // When dispatch is supported, the whole calculation is delegated and nothing below runs,
        // including the callback.
        if (PatchProxy.isSupport(new Object[]{manager, cartData, orderList, callback}, this, changeQuickRedirect,
                false, "59152e694eb7a7ddb3c68fe9bc95e287", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{manager, cartData, orderList, callback}, this, changeQuickRedirect,
                    false, "59152e694eb7a7ddb3c68fe9bc95e287");
            return;
        }
        // A null cart fails fast through the callback; with a null callback the call just returns
        // and leaves nothing changed.
        if (cartData == null) {
            if (callback != null) {
                callback.onError(new ShopCartException("CartData is null"));
            }
            return;
        }
        // Both a manager and its POI are required, because later branches read manager.poi limits;
        // otherwise the else branch reports an error and the cart is left untouched.
        if (manager != null && manager.hasPoi()) {
            // 重置价格相关信息
            ShopCartPrice price = cartData.price;
            // An existing price object is reused and reset in place; one is created and attached
            // only when the cart has none.
            if (price == null) {
                price = new ShopCartPrice();
                cartData.price = price;
            }
            DiscountHelper.resetPrice(price);

            // 重置各类活动商品的计数
            Object[] resetArgs = {cartData};
            // The item loop below only adds to these counters with +=, so without this reset every
            // recalculation would pile new counts on top of the previous run's.
            if (PatchProxy.isSupport(resetArgs, null, DiscountHelper.changeQuickRedirect, true,
                    "da020d247dc9be20f0c3666daac817c5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(resetArgs, null, DiscountHelper.changeQuickRedirect, true,
                        "da020d247dc9be20f0c3666daac817c5");
            } else {
                cartData.discountGoodCount = 0;
                cartData.discountNxCount = 0;
                cartData.newUserCount = 0;
                cartData.goodCouponKey = null;
                cartData.goodCouponViewId = null;
            }
            // A fresh TipState is built on each run, keeping only the previous text and marked as
            // not reset, before TipCalculator fills it in.
            TipState tipState = new TipState();
            if (cartData.getTipState() != null) {
                tipState.text = cartData.getTipState().text;
            }
            tipState.reset = false;
            cartData.tipState = tipState;

            // 按商品（spu + sku）缓存已享受优惠的数量
            Map<String, Integer> discountCountForGoodCache = new HashMap<>();
            // Holds the single cart line currently chosen to use the special-price coupon; across
            // the whole cart only one line keeps the coupon price.
            ShopCartItem goodCoupon = null;
            // 特价券优惠部分（含餐盒费）的总价
            double discountTotalWithoutCoupon = 0;

            // 已享受折扣商品优惠的数量
            int mDiscountSendCount = 0;
            // 是否含有新客优惠
            boolean mHasNewCustomerDiscount = false;
            // 是否含有NX折扣、折扣商品或新客优惠商品
            boolean mHasCalculatedDiscount = false;
            // 使用特价商品券的数量
            int useGoodCouponCount = 0;
            // 新客优惠数量
            int scopeDiscountCount = 0;

            // With null groups no totals are accumulated, and
            // mTotalDiscountedAndBoxPriceWithoutGoodCoupon is not recomputed.
            if (cartData.groups != null) {
                // An explicit iterator is used so that null groups can be removed from
                // cartData.groups during the walk.
                Iterator<ShopCartGroup> iterator = cartData.groups.iterator();
                while (iterator.hasNext()) {
                    ShopCartGroup group = iterator.next();
                    if (group == null) {
                        iterator.remove();
                        continue;
                    }
                    // A group with a null item list is kept, but its total is not reassigned
                    // because the continue skips the group.total line.
                    if (group.items == null) {
                        continue;
                    }
                    // Only box fees are added to groupTotal, so group.total ends up as the box-fee
                    // sum of the group's remaining items.
                    double groupTotal = 0;
                    Iterator<ShopCartItem> itemIterator = group.items.iterator();
                    while (itemIterator.hasNext()) {
                        ShopCartItem item = itemIterator.next();
                        // Removing incomplete items here lets every branch below dereference food,
                        // spu and sku without checks.
                        if (item == null || item.food == null || item.food.spu == null || item.food.sku == null) {
                            itemIterator.remove();
                            continue;
                        }
                        String itemKey = DiscountHelper.buildKey(item.food.getSpuId(), item.food.getSkuId());
                        int itemCount = item.food.getCount();
                        // The box fee for the whole line, e.g. box price 1.0 × box num 2 × count 3
                        // = 6.0.
                        double subTotalBoxPrice = item.food.getBoxPrice() * item.food.getBoxNum() * itemCount;
                        groupTotal += subTotalBoxPrice;
                        double originPrice = item.food.getOriginPrice();
                        // A zero original price falls back to the current price, e.g. origin 0 and
                        // price 15 with count 2 gives subOriginPrice 30.
                        if (NumberUtils.isEqual(originPrice, 0.0)) {
                            originPrice = item.food.getPrice();
                        }
                        double subOriginPrice = itemCount * originPrice;
                        double subOriginAndBoxPrice = subOriginPrice + subTotalBoxPrice;
                        item.food.setSubTotalOriginalPrice(subOriginPrice);
                        // 未限购时不限制数量
                        int stockNum = item.food.getRestrictNum();
                        // A restrict number of zero or less means no purchase limit, so it is
                        // widened to Integer.MAX_VALUE.
                        if (stockNum <= 0) {
                            stockNum = Integer.MAX_VALUE;
                        }
                        // The branches are exclusive and tested in order: NX, discount good, new
                        // customer, coupon type 9, then no discount.
                        if (item.food.spu.isNXActivity()) {
                            int lastCount = getDiscountCount(discountCountForGoodCache, itemKey);
                            // Stays 0 when the spu has no count-based policy, so the whole line is
                            // then priced without NX units.
                            int currentCount = 0;
                            if (item.food.spu.activityPolicy != null && item.food.spu.activityPolicy.getDiscountByCount()
                                    != null) {
                                int discountCount = item.food.spu.activityPolicy.getDiscountByCount().getCount();
                                // Units of the same good from earlier lines are grouped first. For
                                // example, with N=2, lastCount 3 and itemCount 3, usedGroups is 1
                                // and newGroups is (1+3)/2 = 2. The helpers then turn these into
                                // this line's discounted unit count using the activity stock and
                                // the purchase limit.
                                int usedGroups = lastCount / discountCount;
                                int activityStock = item.food.sku.getActivityStock();
                                int newGroups = (lastCount % discountCount + itemCount) / discountCount;
                                Object[] nxArgs = {newGroups, usedGroups, activityStock, stockNum};
                                if (PatchProxy.isSupport(nxArgs, null, DiscountHelper.changeQuickRedirect, true,
                                        "798c85ba506584e3f3428981b55fa284", 4611686018427387904L)) {
                                    currentCount = (int) PatchProxy.accessDispatch(nxArgs, null,
                                            DiscountHelper.changeQuickRedirect, true, "798c85ba506584e3f3428981b55fa284");
                                } else {
                                    currentCount = DiscountHelper.calcCount(
                                            DiscountHelper.calcCountByStock(newGroups, activityStock, usedGroups),
                                            stockNum, usedGroups);
                                }
                                // For NX the cache stores all units seen (lastCount + itemCount),
                                // not only discounted ones, because grouping depends on the total
                                // quantity.
                                discountCountForGoodCache.put(itemKey, lastCount + itemCount);
                            }

                            // NX折扣商品购物车的数量
                            cartData.discountNxCount += itemCount;
                            double nxDiscount = item.food.spu.getNXDiscount();
                            // Price of one discounted unit, e.g. origin 20 × discount 0.5 = 10.
                            double substitutePrice = originPrice * nxDiscount;
                            item.food.countDiscountNum = currentCount;
                            GoodsAttr[] attrIds = item.food.getAttrIds();
                            String spec = item.food.getSpec();
                            Object[] descArgs = {itemCount, currentCount, nxDiscount, attrIds, spec};
                            String desc;
                            if (PatchProxy.isSupport(descArgs, null, DescriptionFormatter.changeQuickRedirect, true,
                                    "8fed35301f3dd47236aa890b4773f901", 4611686018427387904L)) {
                                desc = (String) PatchProxy.accessDispatch(descArgs, null,
                                        DescriptionFormatter.changeQuickRedirect, true, "8fed35301f3dd47236aa890b4773f901");
                            } else if (currentCount > 0 && currentCount < itemCount) {
                                if (NumberUtils.isEqual(nxDiscount, 0.5)) {
                                    desc = AppContextHolder.context.getString(R.string.wm_restaurant_cart_desc_half_price,
                                            currentCount);
                                } else if (NumberUtils.isGreater(nxDiscount, 0.0)
                                        && NumberUtils.isGreater(1.0, nxDiscount)) {
                                    desc = AppContextHolder.context.getString(R.string.wm_restaurant_cart_desc_discount,
                                            currentCount, NumberUtils.format(nxDiscount * 10.0));
                                } else {
                                    desc = DescriptionFormatter.format(attrIds, spec);
                                }
                            } else {
                                desc = DescriptionFormatter.format(attrIds, spec);
                            }
                            item.descText = desc;
                            DiscountHelper.applyDiscount(item, price, itemCount, currentCount, substitutePrice);
                            mHasCalculatedDiscount = true;
                        } else if (item.food.spu.isDiscountGood()) {
                            // The store-wide limit is shared by all discount-good lines;
                            // mDiscountSendCount carries the units already discounted by earlier
                            // lines so the limit applies across the cart.
                            int limitNum = manager.poi.getNumDiscountRestrict();
                            int lastCount = getDiscountCount(discountCountForGoodCache, itemKey);
                            int currentCount = DiscountHelper.calcDiscountCount(itemCount, lastCount, mDiscountSendCount,
                                    item.food.sku.getActivityStock(), stockNum, limitNum);
                            // 记录该商品已享受折扣的数量
                            discountCountForGoodCache.put(itemKey, lastCount + currentCount);
                            cartData.discountGoodCount += itemCount;
                            item.food.countDiscountNum = currentCount;
                            item.descText = DescriptionFormatter.format(itemCount, currentCount,
                                    item.food.getAttrIds(), item.food.getSpec());
                            // Discounted units are charged the current price, while the rest of
                            // the line follows applyDiscount.
                            DiscountHelper.applyDiscount(item, price, itemCount, currentCount, item.food.getPrice());
                            mDiscountSendCount = mDiscountSendCount + currentCount;
                            mHasCalculatedDiscount = true;
                        } else if (item.food.spu.isNewCustomerDiscount()) {
                            mHasNewCustomerDiscount = true;
                            int newUserDiscountRestrict = manager.poi.getNewUserDiscountRestrict();
                            // The remaining new-user allowance is clamped to the range
                            // 0..itemCount. For example, a restrict of 2, 1 already used and
                            // itemCount 3 gives min(3, 1) = 1.
                            int limitNum = Math.max(0, Math.min(itemCount,
                                    newUserDiscountRestrict - scopeDiscountCount));
                            int lastCount = getDiscountCount(discountCountForGoodCache, itemKey);
                            int currentCount = DiscountHelper.calcDiscountCount(limitNum, lastCount, scopeDiscountCount,
                                    item.food.sku.getActivityStock(), stockNum, newUserDiscountRestrict);
                            discountCountForGoodCache.put(itemKey, lastCount + currentCount);
                            item.food.countDiscountNum = currentCount;
                            cartData.newUserCount += itemCount;
                            item.descText = DescriptionFormatter.format(itemCount, currentCount,
                                    item.food.getAttrIds(), item.food.getSpec());
                            // countDiscountNum was just set to currentCount, so this adds this
                            // line's discounted units to the running new-customer total.
                            scopeDiscountCount = scopeDiscountCount + item.food.countDiscountNum;
                            DiscountHelper.applyDiscount(item, price, itemCount, currentCount, item.food.getPrice());
                            mHasCalculatedDiscount = true;
                        } else if (item.food.sku.activityType == 9) {
                            int lastCount = getDiscountCount(discountCountForGoodCache, itemKey);
                            int currentCount = DiscountHelper.calcCount(itemCount, 1, lastCount);
                            discountCountForGoodCache.put(itemKey, lastCount + currentCount);

                            // For example, itemCount 3, one coupon unit, origin 20 and price 12
                            // give 2×20 + 12 = 52.
                            double thisOriginPrice = (itemCount - currentCount) * originPrice;
                            double thisPrice = thisOriginPrice + currentCount * item.food.getPrice();
                            if (currentCount > 0) {
                                // The first eligible line becomes the coupon holder without any
                                // comparison.
                                if (goodCoupon == null || goodCoupon.food == null) {
                                    goodCoupon = item;
                                } else {
                                    // 找出单份抵扣最多的
                                    double lastDiscount = goodCoupon.food.getSubTotalOriginalPrice()
                                            - goodCoupon.food.getSubTotal();
                                    double currentDiscount = item.food.getSubTotalOriginalPrice() - thisPrice;
                                    // A tie also keeps the earlier holder, and this line's cache
                                    // entry is zeroed.
                                    if (!NumberUtils.isGreater(currentDiscount, lastDiscount)) {
                                        discountCountForGoodCache.put(itemKey, 0);
                                        currentCount = 0;
                                    } else {
                                        // Replacing the holder undoes its coupon pricing. Its
                                        // cache entry is zeroed, its coupon share (price plus box
                                        // fee per coupon unit) is removed from
                                        // discountTotalWithoutCoupon, and its saving is added back
                                        // to both discounted totals. Its subtotal and description
                                        // are then reset to the original price.
                                        discountCountForGoodCache.put(DiscountHelper.buildKey(goodCoupon.food.getSpuId(),
                                                goodCoupon.food.getSkuId()), 0);
                                        discountTotalWithoutCoupon -= goodCoupon.food.getPrice()
                                                * goodCoupon.food.useGoodCouponNum;
                                        discountTotalWithoutCoupon -= goodCoupon.food.getBoxPrice()
                                                * goodCoupon.food.getBoxNum() * goodCoupon.food.useGoodCouponNum;
                                        price.mTotalDiscountedPrice += lastDiscount;
                                        price.mTotalDiscountedAndBoxPrice += lastDiscount;
                                        goodCoupon.food.useGoodCouponNum = 0;
                                        goodCoupon.food.setSubTotalPrice(goodCoupon.food.getSubTotalOriginalPrice());
                                        goodCoupon.descText = DescriptionFormatter.format(
                                                goodCoupon.food.getAttrIds(), goodCoupon.food.getSpec());
                                        goodCoupon = item;
                                    }
                                }
                                // Counts every line that was eligible for the coupon, including
                                // lines that lost the comparison above.
                                useGoodCouponCount = useGoodCouponCount + 1;
                            }
                            // Always points at the current holder, so after the loop it names the
                            // line that finally kept the coupon.
                            cartData.goodCouponKey = DiscountHelper.buildKey(goodCoupon.food.getSpuId(),
                                    goodCoupon.food.getSkuId());
                            // With no coupon units couponPrice is 0 and newPrice is the full
                            // original subtotal.
                            double couponPrice = item.food.getPrice() * currentCount;
                            double newPrice = (itemCount - currentCount) * originPrice + couponPrice;
                            item.food.useGoodCouponNum = currentCount;
                            item.food.setSubTotalPrice(newPrice);
                            GoodsAttr[] attrIds = item.food.getAttrIds();
                            String spec = item.food.getSpec();
                            Object[] descArgs = {itemCount, currentCount, attrIds, spec};
                            String desc;
                            if (PatchProxy.isSupport(descArgs, null, DescriptionFormatter.changeQuickRedirect, true,
                                    "a6a6062129a8186fe82c22c699d57b00", 4611686018427387904L)) {
                                desc = (String) PatchProxy.accessDispatch(descArgs, null,
                                        DescriptionFormatter.changeQuickRedirect, true, "a6a6062129a8186fe82c22c699d57b00");
                            } else {
                                // On a partly coupon-priced line the text states how many units
                                // are charged the original price.
                                desc = currentCount > 0 && currentCount < itemCount
                                        ? AppContextHolder.context.getString(R.string.wm_restaurant_cart_desc_original_price,
                                        itemCount - currentCount) : DescriptionFormatter.format(attrIds, spec);
                            }
                            item.descText = desc;
                            // This branch updates the totals directly rather than through
                            // applyDiscount, adding the original, discounted and box amounts.
                            price.mTotalAndBoxPrice += subOriginAndBoxPrice;
                            price.mTotalDiscountedPrice += newPrice;
                            price.mTotalDiscountedAndBoxPrice += newPrice + subTotalBoxPrice;
                            if (currentCount > 0) {
                                // The coupon-priced part, including its box fee, is recorded so
                                // the without-coupon total can subtract it later.
                                discountTotalWithoutCoupon += couponPrice
                                        + item.food.getBoxPrice() * item.food.getBoxNum() * currentCount;
                            }
                            price.mTotalBoxPrice += subTotalBoxPrice;
                            // 特价券的动态id
                            cartData.goodCouponViewId = goodCoupon.food.sku.goodsCouponViewId;
                        } else {
                            // 无优惠
                            item.descText = DescriptionFormatter.format(item.food.getAttrIds(), item.food.getSpec());
                            DiscountHelper.applyDiscount(item, price, itemCount, 0, originPrice);
                        }
                    }
                    group.total = groupTotal;
                }
                // For example, a discounted-plus-box total of 80 with a coupon part of 13 gives
                // 67.
                price.mTotalDiscountedAndBoxPriceWithoutGoodCoupon = price.mTotalDiscountedAndBoxPrice
                        - discountTotalWithoutCoupon;
            }

            // 特价券使用数量比上次增加且多于一张
            boolean moreThanOneActivity = cartData.lastDiscountedCount != 0 && useGoodCouponCount > 1 && useGoodCouponCount
                    > cartData.lastDiscountedCount;
            // 记录本次使用特价券的数量
            cartData.lastDiscountedCount = useGoodCouponCount;
            // moreThanOneActivity is true only when the previous run recorded a non-zero count and
            // this run has more than one eligible line and more than last time (last 1, now 2
            // gives true; last 0 always gives false). The count is kept on cartData between calls,
            // so each result depends on the run before it. These flags drive TipCalculator.
            TipCalculator tipCalculator = new TipCalculator(manager);
            tipCalculator.calculate(cartData, mHasNewCustomerDiscount, mHasCalculatedDiscount, moreThanOneActivity);

            // The original shipping fee text is set only for a fee above zero; otherwise that
            // field is left as the reset put it.
            if (manager.poi != null) {
                price.mShippingFeeTxt = manager.getShippingFeeText();
                if (NumberUtils.isGreater(manager.poi.originShippingFee, 0.0)) {
                    price.mOriginShippingFeeTxt = AppContextHolder.context.getString(
                            R.string.wm_restaurant_price_with_yuan_symbol,
                            NumberUtils.format(manager.poi.getOriginShippingFee()));
                }
            }
            // The same cartData, now changed in place, is handed back on success.
            if (callback != null) {
                callback.onSuccess(cartData);
            }
        } else {
            // Reached when the manager is null or has no POI.
            if (callback != null) {
                callback.onError(new ShopCartException("PoiHelper is null"));
            }
        }
    }

    /**
     * Returns the units already recorded for a spu+sku key, or 0 when the key is absent; entries
     * zeroed by the coupon comparison also read as 0.
     */
    private int getDiscountCount(@NonNull Map<String, Integer> discountCountForGoodCache, @NonNull String key) {
        if (PatchProxy.isSupport(new Object[]{discountCountForGoodCache, key}, this, changeQuickRedirect, false,
                "d4653ce3c0e9367498a9dd22e2d8f133", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{discountCountForGoodCache, key}, this, changeQuickRedirect,
                    false, "d4653ce3c0e9367498a9dd22e2d8f133");
        }
        Integer count = discountCountForGoodCache.get(key);
        return count == null ? 0 : count;
    }
}
