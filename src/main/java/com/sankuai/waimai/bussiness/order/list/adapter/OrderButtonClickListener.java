/*
 * Handles taps on one inline order-row button. bindOrderButtons creates one per shown button and
 * captures the button's action code, the row position, its click URL and its title. A tap passes
 * all four to OrderListAdapter.handleButtonAction, which switches on the code to pick the action
 * and its logging. The values are fixed when the row is bound, so a rebind has to install a new
 * listener for the view to act on new data.
 */
package com.sankuai.waimai.bussiness.order.list.adapter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderButtonClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final OrderListAdapter this$0;
    public final String val$clickUrl;
    public final int val$code;
    public final int val$position;
    public final String val$titleOfButton;

    public OrderButtonClickListener(OrderListAdapter orderListAdapter, int i, int i2, String str, String str2) {
        this.this$0 = orderListAdapter;
        this.val$code = i;
        this.val$position = i2;
        this.val$clickUrl = str;
        this.val$titleOfButton = str2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
        } else {
            OrderListAdapter.handleButtonAction(this.this$0, this.val$code, this.val$position, this.val$clickUrl, this.val$titleOfButton);
        }
    }
}
