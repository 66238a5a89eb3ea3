/*
 * Dialog click listener that sends a local broadcast with the refresh-web-page action through the
 * LocalBroadcastManager of the owning handler's activity. OrderPreviewHandler uses it as the
 * positive button of the code 3 reminder dialog. If PatchProxy claims onClick, the patched code
 * runs and the broadcast is skipped.
 */
package com.sankuai.waimai.bussiness.order.confirm.request.preview;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderPreviewHandler$1 implements DialogInterface.OnClickListener {
    /**
     * Static hook passed to PatchProxy on every click. When PatchProxy.isSupport accepts it,
     * accessDispatch replaces the body.
     */
    public static ChangeQuickRedirect patchRedirect;
    public final OrderPreviewHandler handler;

    public OrderPreviewHandler$1(OrderPreviewHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "98ecde79df1c48319d3b67e094fae164", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "98ecde79df1c48319d3b67e094fae164");
            return;
        }
        // LocalBroadcastManager delivers only inside this app process, so only receivers
        // registered in-process for this action see the refresh.
        LocalBroadcastManager.getInstance(this.handler.activity).sendBroadcast(new Intent("com.sankuai.waimai.business.order.api.action.NEW_CUSTOM_REFRESH_WEB_PAGE"));
    }
}
