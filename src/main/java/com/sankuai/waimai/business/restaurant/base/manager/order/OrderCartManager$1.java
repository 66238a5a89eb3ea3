/*
 * Wraps a caller's CartCallback so that a successful cart operation for one shop empties that
 * shop's cart in the manager's store, notifies cart listeners and triggers syncCart, and only then
 * forwards the CartData to the caller. Completion, error and cancel pass straight to the wrapped
 * callback and leave the cart as it was. Each method first offers the call to PatchProxy through
 * the static changeQuickRedirect hook, and runs its own body only when no handler is reported.
 */
package com.sankuai.waimai.business.restaurant.base.manager.order;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartData;
import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;

public final class OrderCartManager$1 extends CartCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The caller's callback. Each of the four outcomes ends in one of the CartCallback.dispatch
     * helpers aimed at it.
     */
    public final CartCallback callback;
    /**
     * Key for every store, notify and sync call, so one instance only ever touches one shop's
     * cart.
     */
    public final long shopId;
    public final OrderCartManager manager;

    public OrderCartManager$1(OrderCartManager orderCartManager, CartCallback cartCallback, long shopId) {
        this.manager = orderCartManager;
        this.callback = cartCallback;
        this.shopId = shopId;
    }

    @Override // com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback
    public final void onComplete() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "c3ed58cc159afe66213941a396bf84e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "c3ed58cc159afe66213941a396bf84e5");
        } else {
            CartCallback.dispatchComplete(this.callback);
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback
    public final void onSuccess(CartData cartData) {
        Object[] params = {cartData};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "d7ee15255fcc77661330069c27c3ed4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "d7ee15255fcc77661330069c27c3ed4e");
            return;
        }
        // The cart is cleared before notifyCartChanged so listeners read the emptied state. The
        // caller's success callback comes last, after clear, notify and sync have all been issued.
        OrderCartManager.getCartStore(this.manager).clearCart(this.shopId);
        this.manager.notifyCartChanged(this.shopId);
        this.manager.syncCart(this.shopId);
        CartCallback.dispatchSuccess(cartData, this.callback);
    }

    @Override // com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback
    public final void onError(ShopCartException shopCartException) {
        Object[] params = {shopCartException};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "952a8ba157bfd840547600981dcec159", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "952a8ba157bfd840547600981dcec159");
        } else {
            CartCallback.dispatchError(shopCartException, this.callback);
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback
    public final void onCancel() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "38b8d33d67813fb52c6b8412d60a95b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "38b8d33d67813fb52c6b8412d60a95b1");
        } else {
            CartCallback.dispatchCancel(this.callback);
        }
    }
}
