/*
 * Supplies one process-wide AdReporter whose logs go through a LogBatcher named "dpwmadlog" and
 * which holds the application context. getInstance builds the object on its first call and returns
 * that same object afterwards, while the private constructor only forwards the batcher and context
 * to the superclass.
 */
package com.sankuai.waimai.platform.capacity.ad;

import android.annotation.SuppressLint;
import android.content.Context;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 广告日志上报器单例
 */

public final class AdLogReporter extends AdReporter {
    public static ChangeQuickRedirect patchRedirect;
    @SuppressLint("StaticFieldLeak")
    private static AdLogReporter instance;

    private AdLogReporter(LogBatcher logBatcher, Context context) {
        super(logBatcher, context);
        Object[] objArr = {logBatcher, context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8c6fd7e355ae7ec979b14686f631d378", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8c6fd7e355ae7ec979b14686f631d378");
        }
    }

    public static synchronized AdLogReporter getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1d6d2e2a9794a3bbbfd6e9bbd08a7d83", 4611686018427387904L)) {
            return (AdLogReporter) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1d6d2e2a9794a3bbbfd6e9bbd08a7d83");
        }
        // The method is static synchronized and so locks on the class, which means concurrent
        // first calls still build only one reporter.
        if (instance == null) {
            instance = new AdLogReporter(new LogBatcher("dpwmadlog"), AppContextHolder.applicationContext);
        }
        return instance;
    }
}
