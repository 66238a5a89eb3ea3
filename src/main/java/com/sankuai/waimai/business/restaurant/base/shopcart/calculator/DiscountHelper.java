package com.sankuai.waimai.business.restaurant.base.shopcart.calculator;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.restaurant.base.shopcart.ShopCartItem;
import com.sankuai.waimai.business.restaurant.base.shopcart.ShopCartPrice;
import com.sankuai.waimai.foundation.utils.NumberUtils;

/**
 * The arithmetic of the discount rules: how many units of a row get the discount, and what the
 * row then costs.
 */
public final class DiscountHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String buildKey(long spuId, long skuId) {
        return spuId + "_" + skuId;
    }

    public static void resetPrice(ShopCartPrice price) {
        price.mTotalAndBoxPrice = 0;
        price.mTotalBoxPrice = 0;
        price.mTotalDiscountedPrice = 0;
        price.mTotalDiscountedAndBoxPrice = 0;
        price.mTotalDiscountedAndBoxPriceWithoutGoodCoupon = 0;
        price.mTotalDiscountedAndBoxPriceWithoutPlus = 0;
        price.mShippingFeeTxt = null;
        price.mOriginShippingFeeTxt = null;
    }

    /**
     * What is left of a limit after earlier use, capped at the wanted count; never negative.
     * calcCount(4, 3, 2) is 1.
     */
    public static int calcCount(int wanted, int limit, int used) {
        return Math.max(0, Math.min(wanted, limit - used));
    }

    /**
     * Groups that the activity stock still allows; a stock of 0 or less means no stock limit.
     */
    public static int calcCountByStock(int groups, int activityStock, int usedGroups) {
        if (activityStock <= 0) {
            return groups;
        }
        return Math.max(0, Math.min(groups, activityStock - usedGroups));
    }

    /**
     * Units of a row that get the discount: at most the row's count, what the shop's per-order
     * limit leaves after earlier rows (limit 0 or less: none), what the activity stock leaves
     * (0 or less: no stock limit) and what the purchase limit leaves.
     */
    public static int calcDiscountCount(int itemCount, int lastCount, int sentCount, int activityStock, int stockNum, int limitNum) {
        int count = itemCount;
        if (limitNum > 0) {
            count = Math.min(count, limitNum - sentCount);
        }
        if (activityStock > 0) {
            count = Math.min(count, activityStock - lastCount);
        }
        count = Math.min(count, stockNum - lastCount);
        return Math.max(0, count);
    }

    /**
     * Prices a row with discountCount units at discountPrice and the rest at the original price,
     * and adds it, with its box fee, to the totals.
     */
    public static void applyDiscount(ShopCartItem item, ShopCartPrice price, int itemCount, int discountCount, double discountPrice) {
        double originPrice = item.food.getOriginPrice();
        if (NumberUtils.isEqual(originPrice, 0.0)) {
            originPrice = item.food.getPrice();
        }
        double boxPrice = item.food.getBoxPrice() * item.food.getBoxNum() * itemCount;
        double subTotal = discountCount * discountPrice + (itemCount - discountCount) * originPrice;
        item.food.setSubTotalPrice(subTotal);
        price.mTotalAndBoxPrice += itemCount * originPrice + boxPrice;
        price.mTotalDiscountedPrice += subTotal;
        price.mTotalDiscountedAndBoxPrice += subTotal + boxPrice;
        price.mTotalBoxPrice += boxPrice;
    }
}
