package com.sankuai.waimai.bussiness.order.confirm.request.preview;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AcknowledgeOnClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Dereferenced on every non-redirected click, so submitCallback must be non-null by then or
     * the click throws a NullPointerException.
     */
    public final OrderPreviewResultHandler handler;

    public AcknowledgeOnClickListener(OrderPreviewResultHandler orderPreviewResultHandler) {
        this.handler = orderPreviewResultHandler;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ea2b4528c3ac3d16532d89980c3b48f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ea2b4528c3ac3d16532d89980c3b48f0");
        } else {
            this.handler.submitCallback.onDialogConfirmed();
        }
    }
}
