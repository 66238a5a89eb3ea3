/*
 * Forwards one event, with an integer and extra text, to the reportMonitor method of
 * PayBaseConfig.get().
 */
package com.meituan.android.paycommon.lib.report;

import com.meituan.android.paybase.config.PayBaseConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReportLogger {
    public static ChangeQuickRedirect patchRedirect;

    public static void reportEvent(String eventName, int val, String extra) {
        Object[] objArr = {eventName, Integer.valueOf(val), extra};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b799ee6b74219e89c0a7bbcc1d2eb0a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b799ee6b74219e89c0a7bbcc1d2eb0a3");
            return;
        }
        // Only the name, val and extra vary and every other slot is zero, so reportEvent("x", 3,
        // null) sends (0L, "x", 0, 0, 3, 0, 0, 0, null); exceptions are not caught here.
        PayBaseConfig.get().reportMonitor(0L, eventName, 0, 0, val, 0, 0, 0, extra);
    }
}
