/*
 * Static logging helpers that first ask PatchProxy whether a patch claims the call. If one does,
 * accessDispatch runs instead of the method body; otherwise logError writes to the Android error
 * log only while the shared debug flag is on.
 */
package com.meituan.android.preload.util;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LogUtil2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A static boolean defaults to false, so logError prints nothing until some caller sets this
     * to true.
     */
    public static boolean debug;

    public static void logInfo(String tag, String msg) {
        Object[] objArr = new Object[]{tag, msg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1378b060bff61060226f6e6adabe1e45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1378b060bff61060226f6e6adabe1e45");
        }
    }

    public static void logError(String tag, String msg) {
        Object[] objArr = new Object[]{tag, msg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e71cbf6a9c565a229ede4319d55a4f50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e71cbf6a9c565a229ede4319d55a4f50");
        } else if (debug) {
            Log.e(tag, msg);
        }
    }
}
