/*
 * Runnable that calls HybridWebViewLoader.loadWebView when run, so a load can be posted to a
 * handler or executor instead of started inline.
 */
package com.meituan.android.neohybrid.hybrid;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadTask implements Runnable {

    public static ChangeQuickRedirect redirect;

    /**
     * Strong reference: the loader stays reachable until this task has run.
     */
    private final HybridWebViewLoader loader;

    @Override
    public final void run() {

        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, redirect, false, "931d45d00be9ce1e6a8ee87dcae56989", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "931d45d00be9ce1e6a8ee87dcae56989");
        } else {

            // Returns without loading when the loader's constructor rejected its input, since
            // context is then null.
            this.loader.loadWebView();
        }
    }

    /**
     * Private, so instances come only from create, which a patch hook can replace.
     */
    private LoadTask(HybridWebViewLoader loader) {

        this.loader = loader;
    }

    public static Runnable create(HybridWebViewLoader loader) {

        Object[] args = {loader};
        if (PatchProxy.isSupport(args, null, redirect, true, "bef6de3dc0f44ddde6fdc4db044df7c9", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, redirect, true, "bef6de3dc0f44ddde6fdc4db044df7c9");
        }
        return new LoadTask(loader);
    }
}
