package com.sankuai.waimai.bussiness.order.confirm.request.preview;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RetryOnClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The handler is fixed at construction, and its submitCallback is read only when the button is
     * clicked, so it must be non-null by then.
     */
    public final OrderPreviewResultHandler handler;

    public RetryOnClickListener(OrderPreviewResultHandler orderPreviewResultHandler) {
        this.handler = orderPreviewResultHandler;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a974d3e7c055491efc834da10808e0a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a974d3e7c055491efc834da10808e0a2");
        } else {
            this.handler.submitCallback.onDialogConfirmed();
        }
    }
}
