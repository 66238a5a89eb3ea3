/*
 * Keeps one process-wide monitor, a subclass of com.dianping.monitor.impl.a, that the report
 * helpers feed events into. getOrCreate builds it on first use from the application context and
 * the app id from getAppId, while getInstance only reads it and gives null until getOrCreate has
 * run once. Each method first asks PatchProxy whether a patch replaces it and, if so, returns the
 * dispatched result instead of running its own body.
 */
package com.meituan.android.paycommon.lib.report;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dianping.nvnetwork.NVGlobal;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PayReportMonitor extends com.dianping.monitor.impl.a {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Volatile, so a thread that skips the lock in getOrCreate still sees a fully built object.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile PayReportMonitor instance;

    @Override // com.dianping.monitor.impl.a
    public String getUnionid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Without a patch, the union id is read from Statistics on each call.
        return (String) (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "de675088bddc227062ac4be935085117", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "de675088bddc227062ac4be935085117") : Statistics.getUnionId());
    }

    public static PayReportMonitor getOrCreate(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "fa3bbd731fb02e249d8d37073f6828de", 4611686018427387904L)) {
            return (PayReportMonitor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "fa3bbd731fb02e249d8d37073f6828de");
        }
        // Double-checked lock: only the first call's context is used, and the contexts passed in
        // later calls are ignored.
        if (instance == null) {
            synchronized (PayReportMonitor.class) {
                if (instance == null) {
                    // The application context is kept rather than the one passed in, so a caller's
                    // Activity is not held by the static field.
                    instance = new PayReportMonitor(context.getApplicationContext(), getAppId());
                }
            }
        }
        return instance;
    }

    public static PayReportMonitor getInstance() {
        return instance;
    }

    private PayReportMonitor(Context context, int i) {
        super(context, i);
        Object[] objArr = {context, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "982d54413c60ba3b12666f387db388e0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "982d54413c60ba3b12666f387db388e0");
        }
    }

    /**
     * Gives -1 when NVGlobal.isInitialized() is false, otherwise NVGlobal.appId().
     */
    private static int getAppId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return ((Integer) (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0729598d25ac44148a70823507d31f7a", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0729598d25ac44148a70823507d31f7a") : NVGlobal.isInitialized() ? NVGlobal.appId() : -1)).intValue();
    }
}
