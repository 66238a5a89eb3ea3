/*
 * Forwards one shop's cart request outcome to a caller's CartCallback, updating the manager first
 * when the request succeeds. A success applies the CartData with applyCartData, calls
 * notifyCartChanged and syncCart for the shop, then dispatches the data to the caller in that
 * order. Complete, error and cancel skip any cart change and go straight to the caller. Before its
 * own body, each method lets PatchProxy take over through the static changeQuickRedirect hook when
 * a handler is reported.
 */
package com.sankuai.waimai.business.restaurant.base.manager.order;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartData;
import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;

public final class OrderCartManager$9 extends CartCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target of all four dispatch calls, so the caller sees each outcome only after this wrapper's
     * local work.
     */
    public final CartCallback callback;
    /**
     * Identifies the one shop this instance applies data to, notifies about and syncs.
     */
    public final long shopId;
    public final OrderCartManager manager;

    public OrderCartManager$9(OrderCartManager orderCartManager, CartCallback cartCallback, long shopId) {
        this.manager = orderCartManager;
        this.callback = cartCallback;
        this.shopId = shopId;
    }

    @Override // com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback
    public final void onComplete() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "a02b58ab746bcb1051e342adfed27e9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "a02b58ab746bcb1051e342adfed27e9c");
        } else {
            CartCallback.dispatchComplete(this.callback);
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback
    public final void onSuccess(CartData cartData) {
        Object[] params = {cartData};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "adbcc83d1867aee93e492935766795e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "adbcc83d1867aee93e492935766795e8");
            return;
        }
        // Applying first means notifyCartChanged and syncCart see the response's cart. Dispatching
        // to the caller last ensures the manager is updated before the caller reacts.
        OrderCartManager.applyCartData(this.manager, this.shopId, cartData);
        this.manager.notifyCartChanged(this.shopId);
        this.manager.syncCart(this.shopId);
        CartCallback.dispatchSuccess(cartData, this.callback);
    }

    @Override // com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback
    public final void onError(ShopCartException shopCartException) {
        Object[] params = {shopCartException};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "c1adee719b182db448f990ec2a0c67b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "c1adee719b182db448f990ec2a0c67b0");
        } else {
            CartCallback.dispatchError(shopCartException, this.callback);
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback
    public final void onCancel() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "37d8d9582eb955c52b3fb4cafe61588f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "37d8d9582eb955c52b3fb4cafe61588f");
        } else {
            CartCallback.dispatchCancel(this.callback);
        }
    }
}
