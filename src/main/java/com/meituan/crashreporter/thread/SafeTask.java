/*
 * Base class for background work: subclasses put their logic in doWork, and the final run wraps it
 * so any Throwable, errors included, goes to CrashReporterCore.reportException instead of escaping
 * to the thread that runs it.
 */
package com.meituan.crashreporter.thread;

import com.meituan.crashreporter.CrashReporterCore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class SafeTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void doWork();

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bd3694525c6003073bf274ac5fa1aa78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bd3694525c6003073bf274ac5fa1aa78");
            return;
        }
        try {
            doWork();
        } catch (Throwable th) {
            CrashReporterCore.reportException(th, 1, "safeRun", false);
        }
    }
}
