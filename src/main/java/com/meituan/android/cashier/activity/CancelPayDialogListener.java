/*
 * Ends the payment on the MTCashierActivity it was built with when a payment dialog button is
 * clicked. Two patch redirect checks run first, one for this listener and one registered on the
 * activity. Whichever check reports support takes over the click, and cancelPayAndFinish is then
 * skipped.
 */
package com.meituan.android.cashier.activity;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog button handler that cancels the payment (cancelPayAndFinish).
 */
public final class CancelPayDialogListener implements BasePayDialog.OnClickListener {
    /**
     * Static redirect slot read by the first PatchProxy check in onClick; it is shared by every
     * instance of this listener.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final MTCashierActivity activity;

    public CancelPayDialogListener(MTCashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(Dialog dialog) {
        // This listener's own redirect is checked before the activity's, so a patch on the
        // listener wins over one on the activity.
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, "e52c54bedaad4d401f70fed4b0c12433", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, "e52c54bedaad4d401f70fed4b0c12433");
            return;
        }
        // Activity 侧回调的补丁检查
        if (PatchProxy.isSupport(new Object[]{dialog}, activity, MTCashierActivity.quickRedirect, false, "9c9f82c689ba228b6b257198ad2490e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, activity, MTCashierActivity.quickRedirect, false, "9c9f82c689ba228b6b257198ad2490e0");
            return;
        }
        // Reached only when neither redirect claimed the click; unlike CashierClickListener, there
        // is no destroyed-activity check here.
        activity.cancelPayAndFinish();
    }
}
