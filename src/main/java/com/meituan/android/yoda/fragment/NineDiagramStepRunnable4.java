/*
 * Binds NineDiagramDialogFragment.relaunchActionStep4 to a fragment chosen at creation and exposes
 * it as a Runnable, so the fourth relaunch step can be queued or delayed.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramStepRunnable4 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment is final, so every run of this instance targets the same fragment.
     */
    private final NineDiagramDialogFragment fragment;

    private NineDiagramStepRunnable4(NineDiagramDialogFragment nineDiagramDialogFragment) {
        this.fragment = nineDiagramDialogFragment;
    }

    public static Runnable create(NineDiagramDialogFragment nineDiagramDialogFragment) {
        Object[] objArr = {nineDiagramDialogFragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The fragment is the only argument packed for the redirect check; a supported redirect
        // yields the dispatched Runnable.
        if (PatchProxy.isSupport(objArr, null, redirect, true, "ae726cb68e6e4db5ea7707b0163db2d3", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, redirect, true, "ae726cb68e6e4db5ea7707b0163db2d3");
        }
        return new NineDiagramStepRunnable4(nineDiagramDialogFragment);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // On redirect, PatchProxy.accessDispatch handles the run and relaunchActionStep4 is not
        // called.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "0850d8f5b14f2c5fb8d5e9a132776470", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "0850d8f5b14f2c5fb8d5e9a132776470");
        } else {
            NineDiagramDialogFragment.relaunchActionStep4(this.fragment);
        }
    }
}
