/*
 * Holds a fragment and, when run, calls NineDiagramDialogFragment.relaunchActionStep8 on it,
 * making the eighth relaunch step postable as a plain Runnable.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramStepRunnable8 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The captured fragment is the only state and stays reachable while the runnable is
     * referenced.
     */
    private final NineDiagramDialogFragment fragment;

    private NineDiagramStepRunnable8(NineDiagramDialogFragment nineDiagramDialogFragment) {
        this.fragment = nineDiagramDialogFragment;
    }

    public static Runnable create(NineDiagramDialogFragment nineDiagramDialogFragment) {
        Object[] objArr = {nineDiagramDialogFragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The factory returns the redirected Runnable when PatchProxy.isSupport allows it, and
        // builds a new instance otherwise.
        if (PatchProxy.isSupport(objArr, null, redirect, true, "d1eef5f2ea33a4517250b8e18eed4ae3", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, redirect, true, "d1eef5f2ea33a4517250b8e18eed4ae3");
        }
        return new NineDiagramStepRunnable8(nineDiagramDialogFragment);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The empty objArr matches run's empty parameter list; relaunchActionStep8 runs only
        // without a redirect.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "0fe0798ed9583790f1b8039e47d982d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "0fe0798ed9583790f1b8039e47d982d0");
        } else {
            NineDiagramDialogFragment.relaunchActionStep8(this.fragment);
        }
    }
}
