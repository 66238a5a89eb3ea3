/*
 * Handles clicks on the cancel control of VerifyFingerprintActivity: it may record analytics for
 * the cancel, then ends verification with a false result. Instances are built only through create,
 * which binds the listener to one activity. onClick runs two dispatch checks in turn, its own and
 * then one tied to the activity, and either one can replace the rest of the work.
 */
package com.meituan.android.paycommon.lib.fingerprint;

import android.view.View;

import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.analyse.cat.CatReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintCancelListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VerifyFingerprintActivity activity;

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A redirect here replaces the whole click handling; the else branch runs only when there
        // is no redirect.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c8589abcba7a4fa61361b2ddad24fa0c", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c8589abcba7a4fa61361b2ddad24fa0c");
        } else {
            VerifyFingerprintActivity activity2 = this.activity;
            Object[] objArr2 = {v};
            ChangeQuickRedirect changeQuickRedirect3 = VerifyFingerprintActivity.changeQuickRedirect;
            // This second check uses the activity's redirect field with the activity as target; if
            // it matches, neither the analytics nor finishVerify runs.
            if (PatchProxy.isSupport(objArr2, activity2, changeQuickRedirect3, false, "eaeacf4eb2dc26e296ca21a832962356", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, activity2, changeQuickRedirect3, false, "eaeacf4eb2dc26e296ca21a832962356");
                return;
            }
            // Report the click only while the activity is in its initial state
            if (activity2.verifyStatus == 0) {
                Analytics.logEvent("b_KXD4J",
                        new Analytics.ParamsBuilder().add("type", String.valueOf(activity2.verifyType)).params);
                CatReporter.report("paybiz_verify_fingerprint", 1160001);
            }
            // Runs whatever verifyStatus is once both dispatch checks pass, so a cancel click
            // closes verification with false even when logging was skipped.
            activity2.finishVerify(false);
        }
    }

    private FingerprintCancelListener(VerifyFingerprintActivity activity2) {
        this.activity = activity2;
    }

    public static View.OnClickListener create(VerifyFingerprintActivity activity2) {
        Object[] objArr = {activity2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Static dispatch check, with a null target and the static flag set to true; with no
        // redirect, a new listener bound to the given activity is returned.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "91da994591caaaf87224c9e87e25ed73", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "91da994591caaaf87224c9e87e25ed73") : new FingerprintCancelListener(activity2);
    }
}
