/*
 * Shows or hides the cart's status strip from the order's state. refresh reads isOrderable and
 * closed: an orderable, open store hides the strip. Otherwise the strip is shown with a rest
 * message when the store is not orderable, or an out-of-delivery-range message when it is
 * orderable but closed. The container and statusTextView fields are not assigned here and must be
 * set before refresh runs.
 */
package com.sankuai.waimai.restaurant.shopcart.ui;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;

public final class ShopCartStatusView {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * order and activity are public because StatusClickListener reads them when the strip is
     * tapped.
     */
    public OrderManager order;
    FrameLayout container;
    public TextView textView;
    public ImageView iconView;
    TextView statusTextView;
    public boolean expanded;
    public Activity activity;

    public ShopCartStatusView(OrderManager order, Activity activity) {
        if (PatchProxy.isSupport(new Object[]{order, activity}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{order, activity}, this, changeQuickRedirect, false, "");
            return;
        }
        this.order = order;
        this.activity = activity;
    }

    // Show order status
    // 刷新购物车fragment的view
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Example: orderable true and closed false gives true, so the strip hides. Orderable true
        // and closed true gives false, so the out-of-range text is shown.
        boolean deliveryOutRange = order.isOrderable() && !order.closed;
        if (deliveryOutRange) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            // Each time the strip is shown, expanded is reset to false.
            expanded = false;
            if (!order.isOrderable()) {
                statusTextView.setText(activity.getResources().getString(R.string.wm_shopcart_rest));
            } else {
                statusTextView.setText(activity.getResources().getString(R.string.wm_shopcart_out_of_delivery_range));
            }

        }
    }
}
