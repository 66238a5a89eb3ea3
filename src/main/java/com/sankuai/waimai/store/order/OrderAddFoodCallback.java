package com.sankuai.waimai.store.order;

import com.sankuai.waimai.store.exceptions.ErrorCodeException;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.platform.domain.core.shopcart.callback.ShopCartCallback;

/**
 * Ends a change of a store's cart made from its rows: the priced cart goes to the row's callback
 * and to OrderManager's observers; an error only to the callback.
 */
public class OrderAddFoodCallback extends ShopCartCallback {
    private final OrderManager orderManager;
    private final ShopCartCallback callback;
    private final long poiId;

    public OrderAddFoodCallback(OrderManager orderManager, ShopCartCallback callback, long poiId) {
        this.orderManager = orderManager;
        this.callback = callback;
        this.poiId = poiId;
    }

    @Override
    public void onSuccess(ShopCart shopCart) {
        orderManager.changed(poiId, shopCart != null ? shopCart : orderManager.getShopCart(poiId), callback);
    }

    @Override
    public void onError(ErrorCodeException exception) {
        ShopCartCallback.notifyError(exception, callback);
    }
}
