/*
 * Single logging entry point tied to the CrashReporterCore.debug flag. When no PatchProxy redirect
 * applies, log reads the flag and returns without writing the message.
 */
package com.meituan.crashreporter.util;

import com.meituan.crashreporter.CrashReporterCore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LogUtil2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void log(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, null, changeQuickRedirect, true, "99a01bb76898eff34ac484e0229b2a62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, null, changeQuickRedirect, true, "99a01bb76898eff34ac484e0229b2a62");
        } else if (CrashReporterCore.debug) {
        }
    }
}
