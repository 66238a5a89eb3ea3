/*
 * Wraps an OnlineVerifyFingerprintActivity in a Runnable whose run passes that activity to the
 * static OnlineVerifyFingerprintActivity.runScheduledTask, so the task can go anywhere a Runnable
 * is accepted. create is the only way to build one. Both create and run first let a patch
 * registered on this class take the call and skip the normal body.
 */
package com.meituan.android.paybase.fingerprint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OnlineVerifyRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept for the runnable's lifetime and passed unchanged on each run.
     */
    private final OnlineVerifyFingerprintActivity activity;

    private OnlineVerifyRunnable(final OnlineVerifyFingerprintActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(final OnlineVerifyFingerprintActivity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4cd039e046fc5870c79df81283f2893b", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4cd039e046fc5870c79df81283f2893b");
        }
        return new OnlineVerifyRunnable(activity);
    }

    @Override
    public final void run() {
        // run takes no arguments, so the patch check receives an empty array.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f3e6c5274ea616a3717426833a6e8327", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f3e6c5274ea616a3717426833a6e8327");
        } else {
            OnlineVerifyFingerprintActivity.runScheduledTask(this.activity);
        }
    }
}
