package com.sankuai.waimai.store.manager.poi;

import com.sankuai.waimai.store.order.OrderManager;

/**
 * The stores' data that pages show: refresh(poiId) tells the pages of a store (OrderManager's
 * observers) to show it again, as after a log-in.
 */
public final class PoiDataManager {
    private static final PoiDataManager INSTANCE = new PoiDataManager();

    public static PoiDataManager getInstance() {
        return INSTANCE;
    }

    public void refresh(long poiId) {
        OrderManager.getInstance().refreshShopCart(poiId, null);
    }
}
