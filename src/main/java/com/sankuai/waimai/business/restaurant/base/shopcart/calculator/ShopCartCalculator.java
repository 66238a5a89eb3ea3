package com.sankuai.waimai.business.restaurant.base.shopcart.calculator;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Whether the restaurant cart is being recalculated: 0 idle, 1 after a failed or cancelled change.
 */
public final class ShopCartCalculator {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ShopCartCalculator INSTANCE = new ShopCartCalculator();
    private int status;

    public static ShopCartCalculator getInstance() {
        return INSTANCE;
    }

    public void updateStatus(int status) {
        this.status = status;
        CartCalculator.getInstance().setCalculating(false);
    }

    public int getStatus() {
        return status;
    }

    /**
     * The page is gone: nothing is being calculated for it any more.
     */
    public void release() {
        status = 0;
        CartCalculator.getInstance().setCalculating(false);
    }
}
