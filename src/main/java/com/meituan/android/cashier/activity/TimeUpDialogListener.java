/*
 * Handles a dialog click by logging a dealTimeUp analytics event tagged MTCashierActivity with the
 * timeout message text, then cancelling the payment and finishing MTCashierActivity. A patch
 * redirect on this listener, then one on the activity, can each replace the whole click, logging
 * included.
 */
package com.meituan.android.cashier.activity;

import android.app.Dialog;

import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class TimeUpDialogListener implements BasePayDialog.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once by the constructor; it supplies both the resource string for the log and the cancel
     * call.
     */
    private final MTCashierActivity activity;

    public TimeUpDialogListener(MTCashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(Dialog dialog) {
        // A redirect that claims the click here also skips the analytics event, not just the
        // cancel.
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, "b860f22f242d9fed6941dec60a57c947", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, "b860f22f242d9fed6941dec60a57c947");
            return;
        }
        // Activity 侧回调的补丁检查
        if (PatchProxy.isSupport(new Object[]{dialog}, activity, MTCashierActivity.quickRedirect, false, "b5e62ac4de3fec61866e6f33fefb6e29", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, activity, MTCashierActivity.quickRedirect, false, "b5e62ac4de3fec61866e6f33fefb6e29");
            return;
        }
        // The message is read from the activity's resources, so the logged text is the localized
        // string; the last argument is always an empty string.
        Analytics.logEvent("MTCashierActivity", "dealTimeUp", activity.getString(R.string.cashier__pay_timeout_message), "");
        // Runs after logging, so the event is recorded before the activity is told to finish.
        activity.cancelPayAndFinish();
    }
}
