/*
 * Defers NineDiagramDialogFragment.relaunchActionStep6 on the fragment captured at creation behind
 * the Runnable interface, so the sixth relaunch step can be posted like the other steps.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramStepRunnable6 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This reference, captured once, keeps the fragment alive while the runnable is held.
     */
    private final NineDiagramDialogFragment fragment;

    private NineDiagramStepRunnable6(NineDiagramDialogFragment nineDiagramDialogFragment) {
        this.fragment = nineDiagramDialogFragment;
    }

    public static Runnable create(NineDiagramDialogFragment nineDiagramDialogFragment) {
        Object[] objArr = {nineDiagramDialogFragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A redirect, if supported, supplies the Runnable, and construction is skipped.
        if (PatchProxy.isSupport(objArr, null, redirect, true, "e797334af9646c2d32f8728075680988", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, redirect, true, "e797334af9646c2d32f8728075680988");
        }
        return new NineDiagramStepRunnable6(nineDiagramDialogFragment);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // relaunchActionStep6 is reached only on the non-redirected path.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "22ff17a5a160e67a45ee42118c747b1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "22ff17a5a160e67a45ee42118c747b1b");
        } else {
            NineDiagramDialogFragment.relaunchActionStep6(this.fragment);
        }
    }
}
