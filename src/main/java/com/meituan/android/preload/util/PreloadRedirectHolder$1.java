/*
 * Wraps a Context in a Runnable whose run initializes ServiceWorkerManager with it, so that
 * initialization can be handed to whatever executes the runnable. Before doing so, run asks
 * PatchProxy whether a patch handles the call and, if so, dispatches to it and returns.
 */
package com.meituan.android.preload.util;

import android.content.Context;

import com.dianping.titans.service.ServiceWorkerManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PreloadRedirectHolder$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and never reassigned, so every run call passes the same context.
     */
    public final Context val$context;

    public PreloadRedirectHolder$1(Context context) {
        val$context = context;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A patch covering run() replaces the call to ServiceWorkerManager.init entirely.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ef1bdc41e067c2c9e9b5dd7a8438f936", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ef1bdc41e067c2c9e9b5dd7a8438f936");
            return;
        }
        ServiceWorkerManager.init(val$context);
    }
}
