/*
 * Wraps a BaseActivity in a Runnable whose run() finishes that activity, so the finish can be
 * handed to anything that schedules Runnables. Both create() and run() first ask
 * PatchProxy.isSupport whether a replacement is registered in changeRedirect; if so, they hand the
 * call to PatchProxy.accessDispatch and skip their own body.
 */
package com.meituan.passport;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityFinishRunnable implements Runnable {
    public static ChangeQuickRedirect changeRedirect;
    private final BaseActivity activity;

    private ActivityFinishRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the dispatched result when a replacement exists; otherwise it returns a new instance
     * bound to the given activity.
     */
    public static Runnable create(BaseActivity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6047901ac14c5462a8322547df25726e", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6047901ac14c5462a8322547df25726e");
        }
        return new ActivityFinishRunnable(activity);
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d346798ef3d67d98ec8d8a790ff29476", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d346798ef3d67d98ec8d8a790ff29476");
            return;
        }
        // The activity is captured when create() runs, so this finishes that same instance
        // whenever the runnable is executed.
        this.activity.finish();
    }
}
