// Stand-in for the maker's platform order service (not served), which takes a prepared order into
// the host app's checkout; this app's store cart has no such checkout, so the order is only logged.
package com.sankuai.waimai.foundation.core.service.order;

import android.util.Log;

public final class OrderService {
    private static final OrderService INSTANCE = new OrderService();

    public static OrderService getInstance() {
        return INSTANCE;
    }

    public void perOrder(OrderParams params) {
        Log.i("OrderService", params == null ? "no order" : "order of store " + params.poiId);
    }
}
