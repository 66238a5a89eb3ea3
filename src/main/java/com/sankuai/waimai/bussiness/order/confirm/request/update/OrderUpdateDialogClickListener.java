/*
 * Dialog button listener that closes the order confirm activity held by the given
 * OrderUpdateHandler and sends a local refresh broadcast; OrderUpdateHandler attaches it to the
 * code 36 reminder dialog.
 */
package com.sankuai.waimai.bussiness.order.confirm.request.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 订单刷新弹框点击监听
 */
public final class OrderUpdateDialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final OrderUpdateHandler handler;

    public OrderUpdateDialogClickListener(OrderUpdateHandler orderUpdateHandler) {
        this.handler = orderUpdateHandler;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "937c6c988c7e7d9091b1ab51fcd36037", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "937c6c988c7e7d9091b1ab51fcd36037");
        } else if (this.handler.activity != null) {
            this.handler.activity.finish();
            LocalBroadcastManager.getInstance(this.handler.activity).sendBroadcast(new Intent("com.sankuai.waimai.business.order.api.action.NEW_CUSTOM_REFRESH_WEB_PAGE"));
        }
    }
}
