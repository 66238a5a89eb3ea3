/*
 * Runnable that tears down a HybridWebViewLoader's WebView when run; loadWebView posts one to the
 * main looper ten seconds after it starts a load.
 */
package com.meituan.android.neohybrid.hybrid;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TimeoutTask implements Runnable {

    public static ChangeQuickRedirect redirect;

    /**
     * Strong reference, so the loader stays reachable until the timeout fires even if nothing else
     * holds it.
     */
    private final HybridWebViewLoader loader;

    @Override
    public final void run() {

        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, redirect, false, "f1856df20f17b83eea451549c842de73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f1856df20f17b83eea451549c842de73");
        } else {

            // No effect when the page already triggered destroyWebView, because the destroyed flag
            // makes the second call return early.
            this.loader.destroyWebView();
        }
    }

    /**
     * Private, so instances come only from create, which a patch hook can replace.
     */
    private TimeoutTask(HybridWebViewLoader loader) {

        this.loader = loader;
    }

    public static Runnable create(HybridWebViewLoader loader) {

        Object[] args = {loader};
        if (PatchProxy.isSupport(args, null, redirect, true, "0792f31bf47b5bfda25a7ace1433f933", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, redirect, true, "0792f31bf47b5bfda25a7ace1433f933");
        }
        return new TimeoutTask(loader);
    }
}
