/*
 * Handles a click for a PocketItemHolder by emptying the cart data kept for the holder's poi id.
 * The click runs the clearing steps in place. First it checks that the cart calculator is
 * available. Then OrderCartStore looks up the CartData and OrderManager for that poi id, and the
 * data is cleared and passed to CartData.update. The callbacks are built one around another:
 * SyncCallback around OrderCartManager$1, and that around the local CartCallback. Its onSuccess
 * reloads the cart and notifies listeners for the same poi id.
 */
package com.sankuai.waimai.restaurant.shopcart.viewHolder;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.manager.order.CartUpdateParams;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager$1;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartStore;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartData;
import com.sankuai.waimai.business.restaurant.base.shopcart.calculator.CartCalculator;
import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;

public final class PocketItemHolder$4 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the OrderCartManager and the OrderManager whose poi id picks the cart, both at
     * click time and again inside the success callback.
     */
    public final PocketItemHolder holder;

    public PocketItemHolder$4(PocketItemHolder paramPocketItemHolder) {
        this.holder = paramPocketItemHolder;
    }

    @Override
    public final void onClick(View paramView) {
        // Robust patch check: when a patch for this method is loaded, the patched code runs
        // instead and the rest of the click is skipped.
        if (PatchProxy.isSupport(new Object[]{paramView}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{paramView}, this, changeQuickRedirect, false, "");
            return;
        }
        OrderCartManager orderManager = this.holder.orderManager;
        // The poi id is read once and used as the key for every store lookup and callback below;
        // onSuccess reads it again from the holder.
        long l = this.holder.orderInfo.getPoiId();
        CartCallback callback = new CartCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(CartData paramCartData) {
                if (PatchProxy.isSupport(new Object[]{paramCartData}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{paramCartData}, this, changeQuickRedirect, false, "");
                    return;
                }
                // The cart is reloaded before the change is announced, so anything reacting to
                // notifyCartChanged for this poi id reads the reloaded cart.
                PocketItemHolder$4.this.holder.orderManager.reloadCart(PocketItemHolder$4.this.holder.orderInfo.getPoiId());
                PocketItemHolder$4.this.holder.orderManager.notifyCartChanged(PocketItemHolder$4.this.holder.orderInfo.getPoiId());
            }

            @Override
            public final void onComplete() {
                // Completion does nothing beyond the patch check.
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
            }

            @Override
            public final void onFailure(ShopCartException paramShopCartException) {}
        };
        // 清空该口袋的购物车数据
        if (PatchProxy.isSupport(new Object[]{new Long(l), callback}, orderManager, OrderCartManager.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(l), callback}, orderManager, OrderCartManager.changeQuickRedirect, false, "");
            return;
        }
        try {
            // If the calculator is unavailable, notifyFailure hands the exception to the callback
            // and no cart data is touched.
            CartCalculator.getInstance().checkAvailable();
        } catch (ShopCartException exception) {
            CartCallback.notifyFailure(exception, callback);
            return;
        }
        OrderCartStore cartStore = orderManager.cartStore;
        // Carries the manager, this click's callback and the poi id, so the store's result can be
        // routed back to the callback above.
        OrderCartManager$1 storeCallback = new OrderCartManager$1(orderManager, callback, l);
        if (PatchProxy.isSupport(new Object[]{new Long(l), storeCallback}, cartStore, OrderCartStore.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(l), storeCallback}, cartStore, OrderCartStore.changeQuickRedirect, false, "");
            return;
        }
        CartData cartData = cartStore.getCartData(l);
        OrderManager order = cartStore.getOrder(l);
        // Inner-class instance bound to this store, wrapping the poi id and the manager-level
        // callback that CartData.update will report to.
        OrderCartStore.SyncCallback syncCallback = cartStore.new SyncCallback(l, storeCallback);
        if (PatchProxy.isSupport(new Object[]{order, syncCallback}, cartData, CartData.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{order, syncCallback}, cartData, CartData.changeQuickRedirect, false, "");
            return;
        }
        // The in-memory CartData is emptied before update, so update receives an already cleared
        // cart; payload stays null, so the params carry only the cart.
        cartData.clearAll();
        CartUpdateParams params = new CartUpdateParams();
        params.cartData = cartData;
        params.payload = null;
        cartData.update(order, params, syncCallback);
    }
}
