package com.sankuai.waimai.store.platform.domain.core.shopcart.calculator;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.platform.domain.core.shopcart.callback.ShopCartCallback;
import com.sankuai.waimai.store.platform.domain.manager.order.record.OrderActivityRecord;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;

import java.util.List;

/**
 * Prices the store's carts with the store's discounts (DiscountCalculator), one calculation at a
 * time: while one runs, the cart's rows take no change. A page that goes clears it; a product set
 * that goes releases the shared instance.
 */
public final class CartCalculator {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static CartCalculator instance;

    private final BaseCalculator calculator = new DiscountCalculator();
    private boolean calculating;

    public static synchronized CartCalculator getInstance() {
        if (instance == null) {
            instance = new CartCalculator();
        }
        return instance;
    }

    public boolean isCalculating() {
        return calculating;
    }

    public void calculate(PoiManager poiManager, ShopCart shopCart, List<OrderActivityRecord> activityRecords, ShopCartCallback callback) {
        calculating = true;
        try {
            calculator.calculate(poiManager, shopCart, activityRecords, callback);
        } finally {
            calculating = false;
        }
    }

    public void clear() {
        calculating = false;
    }

    public void release() {
        synchronized (CartCalculator.class) {
            instance = null;
        }
    }
}
