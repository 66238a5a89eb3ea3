/*
 * Packages NineDiagramDialogFragment.relaunchActionStep7 for a fixed fragment as a Runnable, so
 * the seventh relaunch step can be queued or run on demand.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramStepRunnable7 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment is final and set at creation; repeated runs call the step on this same fragment
     * each time.
     */
    private final NineDiagramDialogFragment fragment;

    private NineDiagramStepRunnable7(NineDiagramDialogFragment nineDiagramDialogFragment) {
        this.fragment = nineDiagramDialogFragment;
    }

    public static Runnable create(NineDiagramDialogFragment nineDiagramDialogFragment) {
        Object[] objArr = {nineDiagramDialogFragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The single factory argument is checked for a redirect; if one applies, its Runnable is
        // returned.
        if (PatchProxy.isSupport(objArr, null, redirect, true, "63b3fb2f05f201bd04e43df4b273f801", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, redirect, true, "63b3fb2f05f201bd04e43df4b273f801");
        }
        return new NineDiagramStepRunnable7(nineDiagramDialogFragment);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If redirected, the dispatch handles the run; otherwise relaunchActionStep7 is called
        // with the captured fragment.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "162c7925ef79d2feee967878deade2db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "162c7925ef79d2feee967878deade2db");
        } else {
            NineDiagramDialogFragment.relaunchActionStep7(this.fragment);
        }
    }
}
