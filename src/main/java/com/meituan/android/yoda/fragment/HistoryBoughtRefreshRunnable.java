/*
 * Lets a HistoryBoughtFragment's refresh step run as a Runnable: run calls the static
 * HistoryBoughtFragment.handleRefresh with the stored fragment. Outside this class, instances come
 * from create because the constructor is private. Both create and run hand control to
 * PatchProxy.accessDispatch when PatchProxy.isSupport returns true.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HistoryBoughtRefreshRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept for the Runnable's lifetime and passed to handleRefresh on each run.
     */
    private final HistoryBoughtFragment fragment;

    private HistoryBoughtRefreshRunnable(HistoryBoughtFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(HistoryBoughtFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "dc4184cc2c8f5dc7d81993b97523d455", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "dc4184cc2c8f5dc7d81993b97523d455");
        }
        return new HistoryBoughtRefreshRunnable(fragment);
    }

    @Override // java.lang.Runnable
    public void run() {
        // run has no parameters, so PatchProxy is given an empty argument array, and a patched run
        // replaces the handleRefresh call entirely.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "26aa3d615788a4bce3e8eb11654d9af5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "26aa3d615788a4bce3e8eb11654d9af5");
        } else {
            HistoryBoughtFragment.handleRefresh(this.fragment);
        }
    }
}
