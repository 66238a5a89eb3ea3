/*
 * Packs an action name and two long timing values into a map and passes it to MonitorTimer under
 * the event name execute_time.
 */
package com.sankuai.xm.im.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.monitor.MonitorTimer;

import java.util.HashMap;

/**
 * 操作执行时间统计上报
 */
public final class ExecuteTimeReporter {
    public static ChangeQuickRedirect patchRedirect;

    public static void reportExecuteTime(String action, long time, long backTime) {
        Object[] objArr = new Object[]{action, new Long(time), new Long(backTime)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy supports a redirect for this call, the call is dispatched there and the
        // report below is not sent.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c887d3b6b99290406abc4581965f843a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c887d3b6b99290406abc4581965f843a");
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("action", action);
        hashMap.put("time", Long.valueOf(time));
        // The map key is lowercase backtime, not the parameter's spelling backTime.
        hashMap.put("backtime", Long.valueOf(backTime));
        MonitorTimer.report("execute_time", hashMap);
    }
}
