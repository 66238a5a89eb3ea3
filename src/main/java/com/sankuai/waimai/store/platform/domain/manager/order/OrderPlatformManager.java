package com.sankuai.waimai.store.platform.domain.manager.order;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.exceptions.ErrorCodeException;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.CartCalculator;
import com.sankuai.waimai.store.platform.domain.core.shopcart.callback.ShopCartCallback;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;

/**
 * The cart work behind OrderManager: each store's cart and store, the operator that puts goods in
 * and takes them out, and the callbacks that price the cart after a change (CartResultCallback)
 * and then hand it on (CartCallback).
 */
public final class OrderPlatformManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final OrderManager orderManager;

    public OrderPlatformManager(OrderManager orderManager) {
        this.orderManager = orderManager;
    }

    public ShopCart getShopCart(long poiId) {
        return orderManager.getShopCart(poiId);
    }

    public PoiManager getPoiManager(long poiId) {
        return orderManager.getPoiManager(poiId);
    }

    public CartOperator getCartOperator(long poiId) {
        return new CartOperator();
    }

    /**
     * Changes a cart by one of a goods already in it, then tells the callback.
     */
    public static final class CartOperator {

        public void addFood(Activity activity, OrderedFood food, int sectionIndex, int position, int typeFlag, ShopCart shopCart, ShopCartCallback callback) {
            synchronized (OrderManager.getInstance()) {
                ShopCartOrderManager.ShopCartHelper.addFoodWithRecord(shopCart, food, food.getBuyType(), 1, null);
            }
            callback.onSuccess(shopCart);
        }

        public void decreaseFood(OrderedFood food, int sectionIndex, int position, int typeFlag, ShopCart shopCart, ShopCartCallback callback) {
            synchronized (OrderManager.getInstance()) {
                ShopCartOrderManager.ShopCartHelper.removeFoodWithRecord(shopCart, food, food.getBuyType(), false, null, new int[1]);
            }
            callback.onSuccess(shopCart);
        }
    }

    /**
     * Prices the changed cart, then hands it on through a CartCallback.
     */
    public final class CartResultCallback extends ShopCartCallback {
        private final long poiId;
        private final ShopCartCallback callback;

        public CartResultCallback(long poiId, ShopCartCallback callback) {
            this.poiId = poiId;
            this.callback = callback;
        }

        @Override
        public void onSuccess(ShopCart shopCart) {
            OrderRequest request = new OrderRequest();
            request.shopCart = shopCart;
            shopCart.calculate(getPoiManager(poiId), request, new CartCallback(poiId, callback));
        }

        @Override
        public void onError(ErrorCodeException exception) {
            ShopCartCallback.notifyError(exception, callback);
        }
    }

    /**
     * Hands the priced cart, or the error, on to the caller's callback.
     */
    public final class CartCallback extends ShopCartCallback {
        private final ShopCartCallback callback;

        public CartCallback(long poiId, ShopCartCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(ShopCart shopCart) {
            if (callback != null) {
                callback.onSuccess(shopCart);
                callback.onComplete();
            }
        }

        @Override
        public void onError(ErrorCodeException exception) {
            ShopCartCallback.notifyError(exception, callback);
        }
    }
}
