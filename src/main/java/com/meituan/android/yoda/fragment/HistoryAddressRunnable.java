/*
 * Packages a HistoryAddressFragment as a Runnable, so that its handleRunnable step can be given to
 * anything that runs Runnables. run calls the static HistoryAddressFragment.handleRunnable with
 * the stored fragment. create builds instances because the constructor is private, and both
 * methods defer to PatchProxy.accessDispatch whenever PatchProxy.isSupport returns true.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HistoryAddressRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Strong reference, so the fragment stays reachable for as long as the Runnable is held.
     */
    private final HistoryAddressFragment fragment;

    private HistoryAddressRunnable(HistoryAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(HistoryAddressFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b7b7638f613ae7ac2c4ead9c9e4c6b09", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b7b7638f613ae7ac2c4ead9c9e4c6b09");
        }
        return new HistoryAddressRunnable(fragment);
    }

    @Override // java.lang.Runnable
    public void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8d4584e1c26d97d04eafba7ef3487a9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8d4584e1c26d97d04eafba7ef3487a9e");
        } else {
            HistoryAddressFragment.handleRunnable(this.fragment);
        }
    }
}
