/*
 * Handles taps on the store info container in an order row, passing the row position captured at
 * bind time to itemListener.onItemClick, which reaches handleItemClick to open the store, log the
 * click and notify the comment listener.
 */
package com.sankuai.waimai.bussiness.order.list.adapter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PoiInfoClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final OrderListAdapter this$0;
    public final int val$position;

    public PoiInfoClickListener(OrderListAdapter orderListAdapter, int i) {
        this.this$0 = orderListAdapter;
        this.val$position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
        } else {
            this.this$0.itemListener.onItemClick(view, this.val$position);
        }
    }
}
