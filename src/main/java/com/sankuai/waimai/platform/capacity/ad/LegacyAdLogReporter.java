/*
 * Follows the same lazily built singleton pattern as the current ad reporter, but its LogBatcher
 * uploads under the name "mtwmadlog". Calls to getInstance after the first one return the stored
 * object, and the private constructor passes the batcher and application context straight to
 * AdReporter.
 */
package com.sankuai.waimai.platform.capacity.ad;

import android.annotation.SuppressLint;
import android.content.Context;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 已废弃的广告日志上报器单例
 */
@Deprecated
public final class LegacyAdLogReporter extends AdReporter {
    public static ChangeQuickRedirect patchRedirect;
    @SuppressLint("StaticFieldLeak")
    private static LegacyAdLogReporter instance;

    private LegacyAdLogReporter(LogBatcher logBatcher, Context context) {
        super(logBatcher, context);
        Object[] objArr = {logBatcher, context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "deb224b097651c68b7b33e297b6737c3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "deb224b097651c68b7b33e297b6737c3");
        }
    }

    public static LegacyAdLogReporter getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "641a7778ab29a6e212a9c2bc3cd8a0c6", 4611686018427387904L)) {
            return (LegacyAdLogReporter) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "641a7778ab29a6e212a9c2bc3cd8a0c6");
        }
        if (instance == null) {
            // This reporter owns its own LogBatcher, so its queued logs and its 60-second timer
            // are kept apart from those of any other reporter.
            instance = new LegacyAdLogReporter(new LogBatcher("mtwmadlog"), AppContextHolder.applicationContext);
        }
        return instance;
    }
}
