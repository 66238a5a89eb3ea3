/*
 * Turns a click on a cancel view into a call to OfflineVerifyFingerprintActivity.onCancel. The
 * static create method builds a listener bound to one activity. onClick first lets a patch
 * registered on this class take the call. If none does, it lets a patch registered on the
 * activity's own changeQuickRedirect take it, and only when neither does is onCancel invoked.
 */
package com.meituan.android.paybase.fingerprint;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OfflineVerifyCancelListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once at construction, so every click on this listener goes to the same activity.
     */
    private final OfflineVerifyFingerprintActivity activity;

    private OfflineVerifyCancelListener(final OfflineVerifyFingerprintActivity activity) {
        this.activity = activity;
    }

    /**
     * The only way to build the listener, since the constructor is private. If a patch claims this
     * static call, its dispatch result is cast and returned instead of a new instance.
     */
    public static View.OnClickListener create(final OfflineVerifyFingerprintActivity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5a564a03fae72774b0f578a08a2bc1da", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5a564a03fae72774b0f578a08a2bc1da");
        }
        return new OfflineVerifyCancelListener(activity);
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cde6b716db990ed188f73cf24c3bbb36", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cde6b716db990ed188f73cf24c3bbb36");
        } else {
            OfflineVerifyFingerprintActivity activity = this.activity;
            // The clicked view is passed on, so a patch that replaces the activity's cancel
            // handling receives it as its argument.
            Object[] activityArgs = {v};
            ChangeQuickRedirect activityRedirect = OfflineVerifyFingerprintActivity.changeQuickRedirect;
            // A hotfix patch on the activity may take over the cancel handling
            if (PatchProxy.isSupport(activityArgs, activity, activityRedirect, false, "9ddfb802b3b28143eb94e3e146471d61", 4611686018427387904L)) {
                PatchProxy.accessDispatch(activityArgs, activity, activityRedirect, false, "9ddfb802b3b28143eb94e3e146471d61");
                // Returning here stops onCancel from also running after a patch has handled the
                // click.
                return;
            }
            activity.onCancel();
        }
    }
}
