/*
 * Forwards CatReport objects to the DataReporter that ExtendManager provides, looking that
 * reporter up once, when getInstance first builds the singleton. report locks the wrapper and
 * passes the report on if a reporter was found; otherwise it logs at debug level and drops the
 * report. Any Exception is logged and not rethrown.
 */
package com.sankuai.xm.extendwrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.extend.DataReporter;
import com.sankuai.xm.extend.ExtendManager;
import com.sankuai.xm.log.XmLog;
import com.sankuai.xm.monitor.cat.CatReport;

public class DataReportCatWrapper extends BaseWrapper implements DataReporter {
    public static ChangeQuickRedirect patchRedirect;

    private static DataReporter target;
    /**
     * Assigned only after initTarget has run on the new object.
     */
    private static DataReportCatWrapper sInstance;

    public static DataReportCatWrapper getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "b62cdc19375835740e2d39210e275b80", 6917529027641081856L)) {
            return (DataReportCatWrapper) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "b62cdc19375835740e2d39210e275b80");
        }
        if (sInstance == null) {
            synchronized (DataReportCatWrapper.class) {
                if (sInstance == null) {
                    DataReportCatWrapper instance = new DataReportCatWrapper();
                    instance.initTarget();
                    sInstance = instance;
                }
            }
        }

        return sInstance;
    }


    private void initTarget() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3133ff76dc72214a6d816db90a97c7c2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3133ff76dc72214a6d816db90a97c7c2");
            return;
        }
        try {
            synchronized (this) {
                // Looked up once; a reporter set on ExtendManager after this point is not seen,
                // since initTarget is private and is called only from getInstance.
                target = ExtendManager.getInstance().getDataReporter();

                if (target == null) {
                    XmLog.debug("DataReportCatWrapper::setTarget null");
                }
            }

        } catch (Exception e) {
            XmLog.error(e, "DataReportCatWrapper");
        }
    }


    @Override
    public final void report(CatReport report) {
        if (PatchProxy.isSupport(new Object[]{report}, this, patchRedirect, false, "8a4e2ce63eedb1f3861aa07c9cc0b3e8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{report}, this, patchRedirect, false, "8a4e2ce63eedb1f3861aa07c9cc0b3e8");
            return;
        }
        try {
            synchronized (this) {
                if (target != null) {
                    // Delivery happens while holding the wrapper's lock, so concurrent reports
                    // reach the target one at a time.
                    target.report(report);
                } else {
                    XmLog.debug("DataReportCatWrapper::report sTarget null");
                }
            }

        } catch (Exception e) {
            // Failures in the reporter are logged and swallowed, so report never passes an
            // Exception back to its caller.
            XmLog.error(e, "DataReportCatWrapper");
        }
    }
}
