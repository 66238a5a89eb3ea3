/*
 * Turns NineDiagramDialogFragment.relaunchActionStep3 on a captured fragment into a Runnable, so
 * this step can be scheduled separately from the other relaunch steps.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramStepRunnable3 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment stays strongly referenced while the runnable is pending, until the runnable
     * itself is released.
     */
    private final NineDiagramDialogFragment fragment;

    private NineDiagramStepRunnable3(NineDiagramDialogFragment nineDiagramDialogFragment) {
        this.fragment = nineDiagramDialogFragment;
    }

    public static Runnable create(NineDiagramDialogFragment nineDiagramDialogFragment) {
        Object[] objArr = {nineDiagramDialogFragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported redirect returns its own Runnable, and the private constructor is not used.
        if (PatchProxy.isSupport(objArr, null, redirect, true, "841f354d60caa3c508222346fd75483a", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, redirect, true, "841f354d60caa3c508222346fd75483a");
        }
        return new NineDiagramStepRunnable3(nineDiagramDialogFragment);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // relaunchActionStep3 runs only when PatchProxy.isSupport reports no redirect for this
        // call.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "f52742043349eb105204026af7e09dc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "f52742043349eb105204026af7e09dc4");
        } else {
            NineDiagramDialogFragment.relaunchActionStep3(this.fragment);
        }
    }
}
