/*
 * Wraps a HistoryBoughtFragment as a Runnable whose run invokes the static
 * HistoryBoughtFragment.handleRunnable with that fragment, so the step can be handed to anything
 * that accepts a Runnable. Instances come from create because the constructor is private. create
 * and run each consult PatchProxy.isSupport and, on true, return through accessDispatch instead.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HistoryBoughtRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every run passes this same fragment, so running the Runnable more than once repeats the call
     * on that fragment.
     */
    private final HistoryBoughtFragment fragment;

    private HistoryBoughtRunnable(HistoryBoughtFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(HistoryBoughtFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "00a4d6c724f3a235199a77f65a2cdc68", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "00a4d6c724f3a235199a77f65a2cdc68");
        }
        return new HistoryBoughtRunnable(fragment);
    }

    @Override // java.lang.Runnable
    public void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b5183fd4fac2bc400d61a3c47141de3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b5183fd4fac2bc400d61a3c47141de3d");
        } else {
            HistoryBoughtFragment.handleRunnable(this.fragment);
        }
    }
}
