/*
 * Wraps NineDiagramDialogFragment.relaunchActionStep1 on a captured fragment in a Runnable, so the
 * step can be posted or delayed and run without arguments. The eight step runnables in this
 * package differ only in which relaunchActionStep method they call.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramStepRunnable1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holding this reference keeps the fragment reachable for as long as the runnable is queued or
     * referenced.
     */
    private final NineDiagramDialogFragment fragment;

    private NineDiagramStepRunnable1(NineDiagramDialogFragment nineDiagramDialogFragment) {
        this.fragment = nineDiagramDialogFragment;
    }

    public static Runnable create(NineDiagramDialogFragment nineDiagramDialogFragment) {
        Object[] objArr = {nineDiagramDialogFragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // On a supported redirect, the Runnable comes from PatchProxy.accessDispatch.
        if (PatchProxy.isSupport(objArr, null, redirect, true, "70a7e274af3e74bf1e1b948494abd364", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, redirect, true, "70a7e274af3e74bf1e1b948494abd364");
        }
        return new NineDiagramStepRunnable1(nineDiagramDialogFragment);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When redirected, relaunchActionStep1 is skipped for this run.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "1ac379e16259ff420e6161c4ed334e89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "1ac379e16259ff420e6161c4ed334e89");
        } else {
            NineDiagramDialogFragment.relaunchActionStep1(this.fragment);
        }
    }
}
