/*
 * Adapts a caller's CartCallback for one shop's cart request. On success the returned CartData is
 * merged into the manager through applyCartData, cart listeners are told of the change, syncCart
 * is started, and the data is finally dispatched to the caller. The other three outcomes are
 * relayed unchanged to the caller and leave local state alone. Every method checks PatchProxy
 * against the shared static changeQuickRedirect first and skips its own body when a handler takes
 * the call.
 */
package com.sankuai.waimai.business.restaurant.base.manager.order;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartData;
import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;

public final class OrderCartManager$7 extends CartCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every outcome after this class has done its local work.
     */
    public final CartCallback callback;
    /**
     * Fixed at construction and used for every manager call, so the instance serves a single shop.
     */
    public final long shopId;
    public final OrderCartManager manager;

    public OrderCartManager$7(OrderCartManager orderCartManager, CartCallback cartCallback, long shopId) {
        this.manager = orderCartManager;
        this.callback = cartCallback;
        this.shopId = shopId;
    }

    @Override // com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback
    public final void onComplete() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "30a12edaf582059613b123fc7f3e3119", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "30a12edaf582059613b123fc7f3e3119");
        } else {
            CartCallback.dispatchComplete(this.callback);
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback
    public final void onSuccess(CartData cartData) {
        Object[] params = {cartData};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "7db44088ad3588467e5dbf58acd3cc11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "7db44088ad3588467e5dbf58acd3cc11");
            return;
        }
        // Local state is updated before notifyCartChanged so listeners observe the new cart.
        // syncCart follows the update, and the caller is told of success only once these steps
        // have been issued.
        OrderCartManager.applyCartData(this.manager, this.shopId, cartData);
        this.manager.notifyCartChanged(this.shopId);
        this.manager.syncCart(this.shopId);
        CartCallback.dispatchSuccess(cartData, this.callback);
    }

    @Override // com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback
    public final void onError(ShopCartException shopCartException) {
        Object[] params = {shopCartException};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "28fa39f9ddb08ea60be6ff7fa0a8e3b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "28fa39f9ddb08ea60be6ff7fa0a8e3b1");
        } else {
            CartCallback.dispatchError(shopCartException, this.callback);
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback
    public final void onCancel() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "94b65d84bea3ced45af010c2e5603c3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "94b65d84bea3ced45af010c2e5603c3f");
        } else {
            CartCallback.dispatchCancel(this.callback);
        }
    }
}
