/*
 * Declares the serializable base type for shop-cart calculators, whose single abstract operation
 * works over a shop cart, a store manager and order activity records.
 */
package com.sankuai.waimai.store.platform.domain.core.shopcart.calculator;

import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.platform.domain.core.shopcart.callback.ShopCartCallback;
import com.sankuai.waimai.store.platform.domain.manager.order.record.OrderActivityRecord;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;

import java.io.Serializable;
import java.util.List;

public abstract class BaseCalculator implements Serializable {

    /**
     * Subclasses report results through the callback, since the method returns nothing.
     */
    public abstract void calculate(PoiManager poi, ShopCart shopCart, List<OrderActivityRecord> activityRecords, ShopCartCallback shopCartCallback);
}
