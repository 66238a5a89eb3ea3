/*
 * Provides one process-wide reporter that extends the imported base class and adds a timing call
 * which forwards a command and status code to the inherited pv3 method. getInstance creates the
 * instance on first use from ColorUtils2's context. getUnionid answers with the union id from
 * AppInfoManager. reportTiming drops its report while AppStateChecker says the app is not ready.
 * Each method first asks PatchProxy whether a replacement is registered and, if so, hands the call
 * to accessDispatch instead of running its own logic.
 */
package com.sankuai.waimai.store.cat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;

import com.meituan.android.time.ServerClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.waimai.store.config.AppStateChecker;
import com.sankuai.waimai.store.manager.appinfo.AppInfoManager;
import com.sankuai.waimai.store.util.ColorUtils2;

public class MonitorReporter extends com.dianping.monitor.impl.a {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds a Context in a static field, which is what the StaticFieldLeak lint warning is
     * suppressed for; it is set once and never cleared here.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile MonitorReporter instance;

    private MonitorReporter(Context context, int type) {
        super(context, 11);
        Object[] objArr = {context, 11};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "174762c7c7d2ff7ef9fcae6fd021c9dd", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "174762c7c7d2ff7ef9fcae6fd021c9dd");
        }
    }

    /**
     * Both the method modifier and the inner block lock MonitorReporter.class, so getInstance
     * constructs at most one reporter and every later call returns the stored one.
     */
    public static synchronized MonitorReporter getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1b510bd6b2da3b19697e21e64e387ae7", 4611686018427387904L)) {
            return (MonitorReporter) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1b510bd6b2da3b19697e21e64e387ae7");
        } else {
            if (instance == null) {
                synchronized (MonitorReporter.class) {
                    if (instance == null) {
                        // The context is taken from ColorUtils2 at the first call and stays with
                        // the instance from then on.
                        instance = new MonitorReporter(ColorUtils2.getContext(), 11);
                    }
                }
            }
            return instance;
        }
    }

    @Override
    public String getUnionid() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7a83bd8b318158c98a9aa031e0d77a06", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7a83bd8b318158c98a9aa031e0d77a06");
        }
        // Read from AppInfoManager on every call, so the id reflects the current value rather than
        // one captured at construction.
        return AppInfoManager.getUnionId();
    }

    /**
     * Reports command with the given status code. Nothing is sent for an empty command or while
     * the app is not ready, and any exception from the send is logged and swallowed, so callers
     * never see it.
     */
    public final void reportTiming(int code, String command) {
        Object[] objArr = {code, command};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "65f44942d746aab2dd7e743aca06110e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "65f44942d746aab2dd7e743aca06110e");
        } else {
            // start is read before the second PatchProxy check so that a replacement receives it
            // among its arguments.
            long start = SystemClock.elapsedRealtime();
            Object[] objArr2 = {Integer.valueOf(code), command, new Long(start)};
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "e5b917b6cf45115a2df5fdf208b1a062", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "e5b917b6cf45115a2df5fdf208b1a062");
                return;
            }
            try {
                if (!StringUtils2.isEmpty(command) && !AppStateChecker.isNotReady()) {
                    // Passes ServerClock's time as the timestamp and the milliseconds elapsed
                    // since start within this method as the duration; the remaining numeric slots
                    // are zero and the last argument is null.
                    pv3(ServerClock.currentTimeMillis(), command, 0, 0, code, 0, 0, (int) (SystemClock.elapsedRealtime() - start), null);
                }
            } catch (Exception e) {
                LogUtil2.logException(e);
            }
        }
    }
}
