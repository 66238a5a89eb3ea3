/*
 * Handles a dialog button click by calling cancelPayAndFinish on the MTCashierActivity it was
 * built with. Two patch redirect checks come first, the listener's own and then the activity's,
 * and either one can take over the click.
 */
package com.meituan.android.cashier.activity;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog button handler with the same effect as CancelPayDialogListener, cancelPayAndFinish on
 * MTCashierActivity.
 */
public final class RetryPayDialogListener implements BasePayDialog.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * A final reference set once in the constructor, so the listener keeps this activity reachable
     * while the dialog holds it.
     */
    private final MTCashierActivity activity;

    public RetryPayDialogListener(MTCashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(Dialog dialog) {
        // This listener's redirect is tried first; only if it does not claim the click is the
        // activity's redirect consulted.
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, "1c67e836536a71bb57e7cbb647c21927", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, "1c67e836536a71bb57e7cbb647c21927");
            return;
        }
        // Activity 侧回调的补丁检查
        if (PatchProxy.isSupport(new Object[]{dialog}, activity, MTCashierActivity.quickRedirect, false, "2107b3a35e49ef35b76e5d67f16f58da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, activity, MTCashierActivity.quickRedirect, false, "2107b3a35e49ef35b76e5d67f16f58da");
            return;
        }
        // Reached only when neither redirect claimed the click; unlike CashierClickListener, the
        // activity is not checked for destruction here.
        activity.cancelPayAndFinish();
    }
}
