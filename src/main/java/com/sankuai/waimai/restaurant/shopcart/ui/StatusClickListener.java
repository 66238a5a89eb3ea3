/*
 * Handles a tap on the cart status strip. It passes the store, its cart items and its closed flag
 * to the container delegate's shopcart listener. It then logs a click event carrying the poi id
 * and a scene id.
 */
package com.sankuai.waimai.restaurant.shopcart.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartData;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.business.restaurant.poicontainer.PoiContainerDelegate;
import com.sankuai.waimai.business.restaurant.poicontainer.WMRestaurantActivity;
import com.sankuai.waimai.log.judas.JudasLogger;

public final class StatusClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShopCartStatusView statusView;

    public StatusClickListener(ShopCartStatusView statusView) {
        this.statusView = statusView;
    }


    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
            return;
        }
        // The host activity must be a WMRestaurantActivity, or this cast throws
        // ClassCastException. A null delegate makes the tap do nothing, not even log.
        PoiContainerDelegate delegate = (PoiContainerDelegate) ((WMRestaurantActivity) statusView.activity).containerDelegate;
        if (delegate != null) {
            // A redirect on the delegate replaces the listener call, but the click log below still
            // runs.
            if (PatchProxy.isSupport(new Object[0], delegate, PoiContainerDelegate.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], delegate, PoiContainerDelegate.changeQuickRedirect, false, "");
            } else if (delegate.shopcartListener != null) {
                // Cart items come from the shared cart manager keyed by the delegate's poi id, not
                // from the status view's own order.
                CartData cartData = OrderCartManager.getInstance().getCartData(delegate.order.getPoiId());
                delegate.shopcartListener.onStatusBarClick(delegate.order.poi, cartData.cartItems, delegate.order.closed);
            }
            // Scene type 3 is logged as dayang and any other type as chaopei.
            JudasLogger.click("").put("", String.valueOf(statusView.order.getPoiId())).put("scene_id",
                    statusView.order != null && statusView.order.getSceneType() == 3 ? "dayang" : "chaopei").send();
        }
    }


}
