/*
 * Connects the loading dialog to the cashier activity: just before the dialog is dismissed, the
 * held activity is told to show its WebView.
 */
package com.meituan.android.hybridcashier;

import com.meituan.android.neohybrid.view.LoadingDialogManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HybridCashierActivityListener implements LoadingDialogManager.DismissListener {
    public static ChangeQuickRedirect patchRedirect;

    private final HybridCashierActivity activity;

    public HybridCashierActivityListener(HybridCashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBeforeDismiss() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "32c8259824209f1213bac5f5914dd18c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "32c8259824209f1213bac5f5914dd18c");
            return;
        }

        // Uses the activity passed to the constructor; the listener keeps no other state.
        HybridCashierActivity.showWebView(activity);
    }
}
