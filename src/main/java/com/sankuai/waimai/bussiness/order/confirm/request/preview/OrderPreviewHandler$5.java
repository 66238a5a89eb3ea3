/*
 * Positive-button listener for the code 36 new-customer-sale dialog. A click broadcasts the
 * refresh-web-page action locally through the handler's activity. This is the same action the code
 * 3 and code 4 dialogs send. A PatchProxy redirect can replace this body.
 */
package com.sankuai.waimai.bussiness.order.confirm.request.preview;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderPreviewHandler$5 implements DialogInterface.OnClickListener {
    /**
     * Static hook consulted by PatchProxy on each click.
     */
    public static ChangeQuickRedirect patchRedirect;
    public final OrderPreviewHandler handler;

    public OrderPreviewHandler$5(OrderPreviewHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b7bdca2227e1b64cb958611a51ee4b05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b7bdca2227e1b64cb958611a51ee4b05");
            return;
        }
        // Sends the same action string as the listeners for codes 3 and 4, so one receiver serves
        // all three dialogs.
        LocalBroadcastManager.getInstance(this.handler.activity).sendBroadcast(new Intent("com.sankuai.waimai.business.order.api.action.NEW_CUSTOM_REFRESH_WEB_PAGE"));
    }
}
