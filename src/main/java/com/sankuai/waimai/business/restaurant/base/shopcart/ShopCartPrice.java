package com.sankuai.waimai.business.restaurant.base.shopcart;

/**
 * Totals of a cart, recomputed by the calculators: goods and box fees before and after discounts,
 * and the shipping fee texts.
 */
public class ShopCartPrice {
    public double mTotalAndBoxPrice;
    public double mTotalBoxPrice;
    public double mTotalDiscountedPrice;
    public double mTotalDiscountedAndBoxPrice;
    public double mTotalDiscountedAndBoxPriceWithoutGoodCoupon;
    public double mTotalDiscountedAndBoxPriceWithoutPlus;
    public String mShippingFeeTxt;
    public String mOriginShippingFeeTxt;
}
