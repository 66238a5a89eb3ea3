/*
 * Exposes NineDiagramDialogFragment.relaunchActionStep5 for a captured fragment as a Runnable,
 * letting this relaunch step run later on whichever thread executes it.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramStepRunnable5 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The target fragment is set once in the constructor and read on each run.
     */
    private final NineDiagramDialogFragment fragment;

    private NineDiagramStepRunnable5(NineDiagramDialogFragment nineDiagramDialogFragment) {
        this.fragment = nineDiagramDialogFragment;
    }

    public static Runnable create(NineDiagramDialogFragment nineDiagramDialogFragment) {
        Object[] objArr = {nineDiagramDialogFragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy.isSupport reports a redirect, the dispatched result, cast to Runnable,
        // replaces a fresh instance.
        if (PatchProxy.isSupport(objArr, null, redirect, true, "d95c4f0b13cb2d9038b1a378ec0c0696", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, redirect, true, "d95c4f0b13cb2d9038b1a378ec0c0696");
        }
        return new NineDiagramStepRunnable5(nineDiagramDialogFragment);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // With no parameters, objArr is empty; the default path calls relaunchActionStep5 with the
        // stored fragment.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "8893434ef46d97cc8c543a194787436e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "8893434ef46d97cc8c543a194787436e");
        } else {
            NineDiagramDialogFragment.relaunchActionStep5(this.fragment);
        }
    }
}
