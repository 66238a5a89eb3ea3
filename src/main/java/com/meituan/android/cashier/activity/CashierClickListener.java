/*
 * Builds a View click handler that cancels the payment and closes MTCashierActivity when tapped,
 * unless that activity is already destroyed. Instances come only from the static create factory,
 * because the constructor is private. A patch redirect can make the factory return a different
 * listener, and two more redirects can take over each click.
 */
package com.meituan.android.cashier.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CashierClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final MTCashierActivity activity;

    /**
     * The activity is held in a final field for the listener's whole lifetime, so any view holding
     * this listener also keeps the activity reachable.
     */
    private CashierClickListener(MTCashierActivity activity) {
        this.activity = activity;
    }

    /**
     * With no redirect claiming the call, this returns a new CashierClickListener bound to the
     * given activity; the redirect check is static, so it passes null as the target.
     */
    public static View.OnClickListener create(MTCashierActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "397d792ac074e9bbc879c6c5f1f60af8", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "397d792ac074e9bbc879c6c5f1f60af8");
        }
        return new CashierClickListener(activity);
    }

    @Override
    public final void onClick(View v) {
        // Two redirect checks run in turn, this listener's own, then one on MTCashierActivity.
        // Either one replaces cancelPayAndFinish.
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "8a3240e54b4bb27e02deeab8a139dda1", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "8a3240e54b4bb27e02deeab8a139dda1");
            return;
        }
        // Activity 侧回调的补丁检查
        if (PatchProxy.isSupport(new Object[]{v}, activity, MTCashierActivity.quickRedirect, false, "b19f64d9383111c9f758b6a27cbf0915", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, activity, MTCashierActivity.quickRedirect, false, "b19f64d9383111c9f758b6a27cbf0915");
            return;
        }
        // A click that arrives once the activity is destroyed does nothing.
        if (!activity.isActivityDestroyed()) {
            activity.cancelPayAndFinish();
        }
    }
}
