/*
 * Wraps a caller's CartCallback for one shop. A successful response is written into the manager's
 * cart state with applyCartData, listeners are notified, syncCart is triggered, and then the same
 * CartData is handed to the caller. Completion, error and cancel go straight to the wrapped
 * callback without touching the cart. Each method first lets PatchProxy take the call through the
 * static changeQuickRedirect hook, and runs its own body only when no handler is reported.
 */
package com.sankuai.waimai.business.restaurant.base.manager.order;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartData;
import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;

public final class OrderCartManager$6 extends CartCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The caller's callback, reached through the CartCallback.dispatch helpers for success, error,
     * cancel and complete.
     */
    public final CartCallback callback;
    /**
     * The shop whose cart the response is applied to. The same id goes to apply, notify and sync.
     */
    public final long shopId;
    public final OrderCartManager manager;

    public OrderCartManager$6(OrderCartManager orderCartManager, CartCallback cartCallback, long shopId) {
        this.manager = orderCartManager;
        this.callback = cartCallback;
        this.shopId = shopId;
    }

    @Override // com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback
    public final void onComplete() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "a9733c2e249e8aec9b93be953a6de793", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "a9733c2e249e8aec9b93be953a6de793");
        } else {
            CartCallback.dispatchComplete(this.callback);
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback
    public final void onSuccess(CartData cartData) {
        Object[] params = {cartData};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "1f357bbc753fe955fa6001ea18a64183", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "1f357bbc753fe955fa6001ea18a64183");
            return;
        }
        // Order matters here. The response is applied first so notifyCartChanged and syncCart work
        // from the new data, and the caller hears of success only after all three steps.
        OrderCartManager.applyCartData(this.manager, this.shopId, cartData);
        this.manager.notifyCartChanged(this.shopId);
        this.manager.syncCart(this.shopId);
        CartCallback.dispatchSuccess(cartData, this.callback);
    }

    @Override // com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback
    public final void onError(ShopCartException shopCartException) {
        Object[] params = {shopCartException};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "f85a4fce3835376ee9d2d602ca904f2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "f85a4fce3835376ee9d2d602ca904f2d");
        } else {
            CartCallback.dispatchError(shopCartException, this.callback);
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback
    public final void onCancel() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "cd2812c636dedde59d60a2675b5b674f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "cd2812c636dedde59d60a2675b5b674f");
        } else {
            CartCallback.dispatchCancel(this.callback);
        }
    }
}
