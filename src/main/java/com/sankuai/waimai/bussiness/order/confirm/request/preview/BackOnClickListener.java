package com.sankuai.waimai.bussiness.order.confirm.request.preview;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BackOnClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The callback is read from this handler when the click happens, not when the listener is
     * built, so a null submitCallback fails only on click.
     */
    public final OrderPreviewResultHandler handler;

    public BackOnClickListener(OrderPreviewResultHandler orderPreviewResultHandler) {
        this.handler = orderPreviewResultHandler;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "94dd7570f4ea2dc5d7ba5ed6730d7598", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "94dd7570f4ea2dc5d7ba5ed6730d7598");
        } else {
            this.handler.submitCallback.onDialogConfirmed();
        }
    }
}
