/*
 * Handles the positive button of the code 8 dialog that OrderPreviewResultHandler builds when the
 * order has not reached the minimum price. A click calls submitCallback.onDialogConfirmed() on the
 * handler, unless PatchProxy redirects the method.
 */
package com.sankuai.waimai.bussiness.order.confirm.request.preview;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfirmOnClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Only the positive button gets this listener; the same dialog's negative button is given no
     * listener at all.
     */
    public final OrderPreviewResultHandler handler;

    public ConfirmOnClickListener(OrderPreviewResultHandler orderPreviewResultHandler) {
        this.handler = orderPreviewResultHandler;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "290a2a01945c47cbaa84339e95e104d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "290a2a01945c47cbaa84339e95e104d5");
        } else {
            this.handler.submitCallback.onDialogConfirmed();
        }
    }
}
