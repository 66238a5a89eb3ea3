/*
 * Runs PwdFragment.retry on the fragment captured by create, so the retry can be handed to
 * anything that accepts a Runnable. The factory and run each check PatchProxy first and let
 * accessDispatch run in their place when a replacement is reported.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PwdRetryRunnable implements Runnable {

    public static ChangeQuickRedirect patchRedirect;
    private final PwdFragment fragment;

    /**
     * Private, so create is the only way to obtain an instance.
     */
    private PwdRetryRunnable(final PwdFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final PwdFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "21f3151b54ac371c8efe672cb8ec09d2", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "21f3151b54ac371c8efe672cb8ec09d2");
        }
        return new PwdRetryRunnable(fragment);
    }

    @Override
    public final void run() {
        // run takes no arguments, so an empty array is what is passed to the patch check.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "12d45527c774d2e53bfe8668cd5984d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "12d45527c774d2e53bfe8668cd5984d7");
            return;
        }
        PwdFragment.retry(fragment);
    }
}
