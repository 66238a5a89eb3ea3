package com.sankuai.waimai.bussiness.order.confirm.collect.callback;

/**
 * What the add-more panel hears from its list: the prices the picked foods reach.
 */
public interface CollectFoodCallback {
    /** The price towards the coupon threshold: what is in the cart plus what is picked. */
    void onCouponPriceChanged(double totalPrice);

    void onPocketFeeChanged(double pocketFee);

    void onDiscountPriceChanged(double discount);
}
