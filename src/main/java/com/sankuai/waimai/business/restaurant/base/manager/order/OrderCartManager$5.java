/*
 * Handles the result of a cart request for one shop that has no caller callback to forward to. On
 * success it resets the manager's cart for that shop and notifies cart listeners. Errors are
 * dropped, and completion does no work beyond the PatchProxy check.
 */
package com.sankuai.waimai.business.restaurant.base.manager.order;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartData;
import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;

public final class OrderCartManager$5 extends CartCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final long shopId;
    public final OrderCartManager manager;

    public OrderCartManager$5(OrderCartManager orderCartManager, long shopId) {
        this.manager = orderCartManager;
        this.shopId = shopId;
    }

    @Override // com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback
    public final void onSuccess(CartData cartData) {
        Object[] params = {cartData};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "da9f9aac249dd92af7e2305027dec7e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "da9f9aac249dd92af7e2305027dec7e8");
            return;
        }
        // resetCart runs before notifyCartChanged so listeners see the reset cart. Unlike the
        // other wrappers, the returned CartData is not applied and syncCart is not called.
        this.manager.resetCart(this.shopId);
        this.manager.notifyCartChanged(this.shopId);
    }

    @Override // com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback
    public final void onError(ShopCartException shopCartException) {
    }

    @Override // com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback
    public final void onComplete() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "aeb40e39f1a9c0c7c3f757da561ee68b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "aeb40e39f1a9c0c7c3f757da561ee68b");
        }
    }
}
