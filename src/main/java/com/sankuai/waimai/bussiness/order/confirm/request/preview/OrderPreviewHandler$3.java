/*
 * Positive-button listener for the code 8 minimum-price dialog. A click calls
 * OrderPreviewHandler.openPoiPage with the handler's activity, requestId, orderToken and an empty
 * extra, unless PatchProxy claims the call.
 */
package com.sankuai.waimai.bussiness.order.confirm.request.preview;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderPreviewHandler$3 implements DialogInterface.OnClickListener {
    /**
     * Static hook consulted by PatchProxy before the page is opened.
     */
    public static ChangeQuickRedirect patchRedirect;
    public final OrderPreviewHandler handler;

    public OrderPreviewHandler$3(OrderPreviewHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9509f53917113adac4e6c01771acd8dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9509f53917113adac4e6c01771acd8dd");
        } else {
            // Passes the handler's requestId as the poiId argument and orderToken as the poiName
            // argument. openPoiPage then routes on the handler's source.
            OrderPreviewHandler.openPoiPage(this.handler, this.handler.activity, this.handler.requestId, this.handler.orderToken, "");
        }
    }
}
