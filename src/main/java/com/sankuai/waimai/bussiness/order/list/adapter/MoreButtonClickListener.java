/*
 * Handles taps on an order row's overflow button. It keeps the adapter, the button items that did
 * not fit in the row and the row position, and on a tap loads them into the adapter's single
 * popup, anchors it on the tapped view and shows it. The popup's store id is set from the order at
 * that position when the order is non-null. Any Throwable while preparing or showing the popup is
 * caught and logged instead of being thrown.
 */
package com.sankuai.waimai.bussiness.order.list.adapter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.order.api.model.Order;
import com.sankuai.waimai.bussiness.order.base.adapter.OrderMorePopup;
import com.sankuai.waimai.foundation.utils.log.LogUtils;

import java.util.List;

public final class MoreButtonClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final OrderListAdapter this$0;
    public final List val$buttonItems;
    public final int val$position;

    public MoreButtonClickListener(OrderListAdapter orderListAdapter, List list, int i) {
        this.this$0 = orderListAdapter;
        this.val$buttonItems = list;
        this.val$position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
            return;
        }
        try {
            OrderMorePopup orderMorePopup = this.this$0.buttonAdapter;
            List buttonItems = this.val$buttonItems;
            int orderPos = this.val$position;
            // The adapter owns one popup for every row, so anchor, items and position are
            // overwritten on each tap and only describe the last row tapped.
            orderMorePopup.anchorView = view;
            orderMorePopup.buttonItems = buttonItems;
            orderMorePopup.position = orderPos;
            // If the orders list has shrunk since this row was bound, get throws
            // IndexOutOfBoundsException and the catch below logs it.
            Order order = this.this$0.orders.get(this.val$position);
            if (order != null) {
                this.this$0.buttonAdapter.setPoiId(order.getPoiId());
            }
            this.this$0.buttonAdapter.show();
        } catch (Throwable t) {
            LogUtils.error("OrderListAdapter", "initOrderMore:" + t.getMessage());
        }
    }
}
