package com.sankuai.waimai.business.restaurant.base.shopcart.calculator;

import android.text.TextUtils;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartData;
import com.sankuai.waimai.business.restaurant.base.shopcart.tip.TipState;

/**
 * The tip above the cart bar after a calculation: a second special-price coupon, the
 * new-customer limit, or the shop's limit on discounted goods.
 */
public final class TipCalculator {
    private final OrderManager manager;

    public TipCalculator(OrderManager manager) {
        this.manager = manager;
    }

    public void calculate(CartData cartData, boolean hasNewCustomerDiscount, boolean hasCalculatedDiscount, boolean moreThanOneActivity) {
        TipState state = cartData.tipState != null ? cartData.tipState : new TipState();
        String text = null;
        if (moreThanOneActivity) {
            text = AppContextHolder.context.getString(R.string.wm_restaurant_cart_tip_good_coupon_once);
        } else if (hasNewCustomerDiscount && manager.poi != null && manager.poi.getNewUserDiscountRestrict() > 0
                && cartData.newUserCount > manager.poi.getNewUserDiscountRestrict()) {
            text = AppContextHolder.context.getString(R.string.wm_restaurant_cart_tip_new_customer_limit, manager.poi.getNewUserDiscountRestrict());
        } else if (hasCalculatedDiscount && manager.poi != null && manager.poi.getNumDiscountRestrict() > 0
                && cartData.discountGoodCount > manager.poi.getNumDiscountRestrict()) {
            text = AppContextHolder.context.getString(R.string.wm_restaurant_cart_tip_discount_limit, manager.poi.getNumDiscountRestrict());
        }
        state.reset = !TextUtils.equals(state.text, text);
        state.text = text;
        cartData.tipState = state;
    }
}
