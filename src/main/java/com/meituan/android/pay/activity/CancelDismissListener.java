/*
 * Dialog button callback that cancels PayActivity's flow with a fixed string-resource message and
 * then dismisses the dialog. Two hot-patch checks run first, on this class and then on
 * PayActivity, and either one can take over the click.
 */
package com.meituan.android.pay.activity;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class CancelDismissListener implements BasePayDialog.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final PayActivity activity;

    @Override
    public final void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, "00d747189912519b9ca85f1a9ed01f57", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, "00d747189912519b9ca85f1a9ed01f57");
            return;
        }
        PayActivity activity = this.activity;
        if (PatchProxy.isSupport(new Object[]{dialog}, activity, PayActivity.patchRedirect, false, "c750f5d01a8e0140ae3e262160fbcca3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, activity, PayActivity.patchRedirect, false, "c750f5d01a8e0140ae3e262160fbcca3");
            return;
        }
        // The message text is loaded through the activity when the click happens. The dialog is
        // dismissed only after cancelWithMessage returns.
        PayActivity.cancelWithMessage(activity, activity.getString(R.string.mpay__cancel_msg12));
        dialog.dismiss();
    }

    public CancelDismissListener(PayActivity activity) {
        this.activity = activity;
    }
}
