/*
 * Packages NineDiagramDialogFragment.relaunchActionStep2 for the captured fragment as a
 * no-argument Runnable, so the step can be handed to a Handler or executor and run later.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramStepRunnable2 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment is fixed at creation; a runnable queued for later still acts on this instance.
     */
    private final NineDiagramDialogFragment fragment;

    private NineDiagramStepRunnable2(NineDiagramDialogFragment nineDiagramDialogFragment) {
        this.fragment = nineDiagramDialogFragment;
    }

    public static Runnable create(NineDiagramDialogFragment nineDiagramDialogFragment) {
        Object[] objArr = {nineDiagramDialogFragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The factory yields the dispatched Runnable when a redirect is supported and builds a new
        // one otherwise.
        if (PatchProxy.isSupport(objArr, null, redirect, true, "ce77a0df1852eb2d47513b7337f59049", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, redirect, true, "ce77a0df1852eb2d47513b7337f59049");
        }
        return new NineDiagramStepRunnable2(nineDiagramDialogFragment);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // An empty argument array is passed because run takes nothing; a redirect replaces the
        // relaunchActionStep2 call.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "dbcbf777e2f0aa9e8b4457c28827ab95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "dbcbf777e2f0aa9e8b4457c28827ab95");
        } else {
            NineDiagramDialogFragment.relaunchActionStep2(this.fragment);
        }
    }
}
