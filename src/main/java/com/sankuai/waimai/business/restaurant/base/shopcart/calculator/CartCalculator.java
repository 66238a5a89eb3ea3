package com.sankuai.waimai.business.restaurant.base.shopcart.calculator;

import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartInfo;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartData;
import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;

import java.util.List;

/**
 * Prices a cart. The shared instance applies the shop's discounts (DiscountCalculator); one
 * calculation runs at a time.
 */
public abstract class CartCalculator {
    private static CartCalculator instance;
    private boolean calculating;

    public static synchronized CartCalculator getInstance() {
        if (instance == null) {
            instance = new DiscountCalculator();
        }
        return instance;
    }

    public abstract void calculate(OrderManager manager, CartData cartData, List<OrderCartInfo.OrderItem> orderList, CartCallback callback);

    public boolean isCalculating() {
        return calculating;
    }

    public void setCalculating(boolean calculating) {
        this.calculating = calculating;
    }

    /**
     * Throws while a calculation is running, so a second change waits for the first.
     */
    public void checkAvailable() throws ShopCartException {
        if (calculating) {
            throw new ShopCartException("calculating");
        }
    }
}
