/*
 * Dialog button listener that opens the app main page through Router, using the activity of the
 * given OrderUpdateHandler; OrderUpdateHandler attaches it to the code 37 dialog.
 */
package com.sankuai.waimai.bussiness.order.confirm.request.update;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;

/**
 * 订单刷新弹框点击监听
 */
public final class OrderUpdateRouterClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final OrderUpdateHandler handler;

    public OrderUpdateRouterClickListener(OrderUpdateHandler orderUpdateHandler) {
        this.handler = orderUpdateHandler;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b3054b241f7779c8356092dcc504eef7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b3054b241f7779c8356092dcc504eef7");
        } else {
            // Unlike OrderUpdateDialogClickListener, this neither finishes the activity nor
            // broadcasts a refresh. It only routes to PageUris.mainPageActivity, with the
            // handler's activity, read at click time, as context.
            Router.open(this.handler.activity, PageUris.mainPageActivity);
        }
    }
}
