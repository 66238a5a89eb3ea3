/*
 * Handles a dialog click by logging the same dealTimeUp event as TimeUpDialogListener and then
 * calling cancelPayAndFinish on MTCashierActivity; apart from the redirect keys, the two classes
 * behave the same. Its own patch redirect is checked first and the activity's second. Either one
 * that reports support replaces both the logging and the cancel.
 */
package com.meituan.android.cashier.activity;

import android.app.Dialog;

import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class TimeoutExitListener implements BasePayDialog.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once by the constructor; it provides both the resource string for the log entry and the
     * cancel call.
     */
    private final MTCashierActivity activity;

    public TimeoutExitListener(MTCashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(Dialog dialog) {
        // Static dispatch through this class's own redirect slot, shared by every instance.
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, "558e84a91127d47aa79bec3c7cc2ca7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, "558e84a91127d47aa79bec3c7cc2ca7c");
            return;
        }
        // Activity 侧回调的补丁检查
        if (PatchProxy.isSupport(new Object[]{dialog}, activity, MTCashierActivity.quickRedirect, false, "dc83086fa0ba6a8ad70e1e6266b5f4a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, activity, MTCashierActivity.quickRedirect, false, "dc83086fa0ba6a8ad70e1e6266b5f4a8");
            return;
        }
        // Logged under "dealTimeUp" with the timeout message text, before cancelPayAndFinish runs.
        Analytics.logEvent("MTCashierActivity", "dealTimeUp", activity.getString(R.string.cashier__pay_timeout_message), "");
        // Unlike CashierClickListener, no destroyed-activity check comes before this call.
        activity.cancelPayAndFinish();
    }
}
