package com.sankuai.waimai.business.restaurant.base.manager.order;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartData;
import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The carts of the shops the user has opened, and each shop's page state (OrderManager), by poi
 * id.
 */
public class OrderCartStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Map<Long, CartData> carts = new HashMap<>();
    private final Map<Long, OrderManager> orders = new HashMap<>();

    /**
     * The shop's cart, created empty on first use.
     */
    public synchronized CartData getCartData(long poiId) {
        CartData data = carts.get(poiId);
        if (data == null) {
            data = new CartData();
            carts.put(poiId, data);
        }
        return data;
    }

    /**
     * The shops that hold a cart.
     */
    public synchronized List<Long> getPoiIds() {
        return new ArrayList<>(carts.keySet());
    }

    public synchronized void putCartData(long poiId, CartData data) {
        carts.put(poiId, data);
    }

    public synchronized boolean hasCart(long poiId) {
        return carts.containsKey(poiId);
    }

    /**
     * The shop's page state; a bare one for a shop no page has opened yet.
     */
    public synchronized OrderManager getOrder(long poiId) {
        OrderManager order = orders.get(poiId);
        if (order == null) {
            order = new OrderManager(poiId);
            orders.put(poiId, order);
        }
        return order;
    }

    public synchronized void putOrder(long poiId, OrderManager order) {
        orders.put(poiId, order);
    }

    public synchronized void clearCart(long poiId) {
        CartData data = carts.get(poiId);
        if (data != null) {
            data.clearAll();
        }
    }

    /**
     * Stores the cart an update produced, then tells the caller.
     */
    public class SyncCallback extends CartCallback {
        private final long poiId;
        private final CartCallback next;

        public SyncCallback(long poiId, CartCallback next) {
            this.poiId = poiId;
            this.next = next;
        }

        @Override
        public void onSuccess(CartData cartData) {
            putCartData(poiId, cartData);
            CartCallback.dispatchSuccess(cartData, next);
        }

        @Override
        public void onError(ShopCartException exception) {
            CartCallback.dispatchError(exception, next);
        }

        @Override
        public void onCancel() {
            CartCallback.dispatchCancel(next);
        }

        @Override
        public void onComplete() {
            CartCallback.dispatchComplete(next);
        }
    }
}
