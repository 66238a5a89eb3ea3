/*
 * Runnable that clears one scope's cache by calling clearBundleFiles with the bundle flag set,
 * deleting its resource files and queuing deletion of its bundle directory; any throwable is
 * logged only in debug builds.
 */
package com.dianping.titans.service;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KnbDebugSwitch;

public final class BundleDeleteTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final String scope;

    public BundleDeleteTask(String str) {
        this.scope = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b22a259b35039891a13aab44b5dcb837", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b22a259b35039891a13aab44b5dcb837");
            return;
        }
        try {
            // The returned byte count is not needed here; trimCache is the caller that uses it.
            BundleCacheManager.clearBundleFiles(this.scope, true);
        } catch (Throwable th) {
            if (KnbDebugSwitch.isDebug()) {
                Log.e("knb_orm", null, th);
            }
        }
    }
}
