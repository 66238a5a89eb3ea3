/*
 * Dialog button callback that ends PayActivity through its static finishWithMessage, passing the
 * message captured at construction and the fixed code -9753. Two hot-patch checks run first. The
 * second uses if/else instead of an early return, but either form means a claimed patch replaces
 * the finish call.
 */
package com.meituan.android.pay.activity;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowMessageListener implements BasePayDialog.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final PayActivity activity;
    private final String message;

    @Override
    public final void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, "dc1810cfa915380bf08e349885f8ec65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, "dc1810cfa915380bf08e349885f8ec65");
            return;
        }
        PayActivity payActivity = this.activity;
        String str = this.message;
        if (PatchProxy.isSupport(new Object[]{str, dialog}, payActivity, PayActivity.patchRedirect, false, "3b019876862a73997e0a4077141ed01e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, dialog}, payActivity, PayActivity.patchRedirect, false, "3b019876862a73997e0a4077141ed01e");
        } else {
            // The code value is passed unchanged. This listener does not dismiss the dialog before
            // finishing.
            PayActivity.finishWithMessage(payActivity, str, -9753);
        }
    }

    public ShowMessageListener(PayActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }
}
