/*
 * Runnable that calls HybridWebViewLoader.loadWebView again when run, the same call LoadTask
 * makes; loadWebView checks only the context, not the destroyed flag, so each run builds a new
 * WebView whenever the loader kept its context.
 */
package com.meituan.android.neohybrid.hybrid;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReloadTask implements Runnable {

    public static ChangeQuickRedirect redirect;

    /**
     * Strong reference: the loader stays reachable until this task has run.
     */
    private final HybridWebViewLoader loader;

    @Override
    public final void run() {

        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, redirect, false, "7905fc6b66c25bbf27c8cac2dfb88176", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7905fc6b66c25bbf27c8cac2dfb88176");
        } else {

            this.loader.loadWebView();
        }
    }

    /**
     * Private, so instances come only from create, which a patch hook can replace.
     */
    private ReloadTask(HybridWebViewLoader loader) {

        this.loader = loader;
    }

    public static Runnable create(HybridWebViewLoader loader) {

        Object[] args = {loader};
        if (PatchProxy.isSupport(args, null, redirect, true, "ca57891863c66ed1c9fb71110d017036", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, redirect, true, "ca57891863c66ed1c9fb71110d017036");
        }
        return new ReloadTask(loader);
    }
}
