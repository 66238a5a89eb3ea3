/*
 * Forwards event reports to the CrashReporter that ExtendManager returns from getStatistics,
 * copying each payload and adding a service id to it. getInstance builds one shared wrapper with
 * double-checked locking and looks up the delegate once, before the instance is published.
 * logEvent then reads that static delegate under the instance lock. If no delegate was found,
 * events are dropped with a debug log, and exceptions from the lookup or the delegate are logged
 * rather than thrown.
 */
package com.sankuai.xm.extendwrapper;

import com.sankuai.xm.extend.CrashReporter;
import com.sankuai.xm.extend.ExtendManager;
import com.sankuai.xm.log.XmLog;

import java.util.HashMap;
import java.util.Map;

public class DataReportMagicWrapper extends BaseWrapper implements CrashReporter {

    private static CrashReporter target;

    private static volatile DataReportMagicWrapper instance;

    public static DataReportMagicWrapper getInstance() {
        if (instance == null) {
            synchronized (DataReportMagicWrapper.class) {
                if (instance == null) {
                    DataReportMagicWrapper created = new DataReportMagicWrapper();
                    // The target is resolved before the volatile write below, so any thread that
                    // sees a non-null instance also sees the target.
                    created.setTarget();
                    instance = created;
                }
            }
        }
        return instance;
    }

    private void setTarget() {
        try {
            synchronized (this) {
                target = ExtendManager.getInstance().getStatistics();
                if (target == null) {
                    XmLog.debug("DataReportMagicWrapper::setTarget null");
                }
            }
        } catch (Exception e) {
            XmLog.error(e, "DataReportMagicWrapper");
        }
    }

    // Copies the event data and tags it with the service id.
    private static Map<String, Object> withServiceId(Map<String, Object> data) {
        Map<String, Object> ans = new HashMap<>();
        // A null payload produces a map holding only the service id.
        if (data != null) {
            ans.putAll(data);
        }
        // This runs after putAll, so it overwrites any caller-supplied "serviceid" key:
        // {"a":1,"serviceid":"9"} becomes {"a":1,"serviceid":"4"}.
        ans.put("serviceid", "4");
        return ans;
    }

    @Override
    public final void logEvent(String event, Map<String, Object> data) {
        try {
            synchronized (this) {
                if (target == null) {
                    XmLog.debug("DataReportMagicWrapper::logEvent sTarget null");
                    return;
                }
                // A fresh copy is passed, so the caller's map is left unchanged.
                target.logEvent(event, withServiceId(data));
            }
        } catch (Exception e) {
            XmLog.error(e, "DataReportMagicWrapper");
        }
    }
}
