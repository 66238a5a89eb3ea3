/*
 * Forwards sent and received traffic counts to the Statistics2 delegate that ExtendManager returns
 * from getEventBus. It uses the same pattern as the other wrappers: a lazily created singleton
 * resolves the static delegate once, then each call checks that delegate under the instance lock.
 * When the delegate is missing, the call only logs at debug level. Exceptions are logged, not
 * propagated.
 */
package com.sankuai.xm.extendwrapper;

import com.sankuai.xm.extend.ExtendManager;
import com.sankuai.xm.extend.Statistics2;
import com.sankuai.xm.log.XmLog;

public class DataReportTrafficWrapper extends BaseWrapper implements Statistics2 {

    private static Statistics2 target;

    private static volatile DataReportTrafficWrapper instance;

    public static DataReportTrafficWrapper getInstance() {
        if (instance == null) {
            synchronized (DataReportTrafficWrapper.class) {
                if (instance == null) {
                    DataReportTrafficWrapper wrapper = new DataReportTrafficWrapper();
                    // The lookup happens before the instance is published, so later callers never
                    // need to call setTarget themselves.
                    wrapper.setTarget();
                    instance = wrapper;
                }
            }
        }
        return instance;
    }

    private void setTarget() {
        try {
            synchronized (this) {
                target = ExtendManager.getInstance().getEventBus();
                if (target == null) {
                    XmLog.debug("DataReportTrafficWrapper::setTarget null");
                }
            }
        } catch (Exception e) {
            XmLog.error(e, "DataReportTrafficWrapper");
        }
    }

    @Override
    public final void logTrafficStatics(long sent, long received) {
        try {
            synchronized (this) {
                if (target == null) {
                    XmLog.debug("DataReportTrafficWrapper::logLcTrafficStaticsEvent sTarget null");
                    return;
                }
                // Both counts are passed through unchanged, with no summing or validation here.
                target.logTrafficStatics(sent, received);
            }
        } catch (Exception e) {
            XmLog.error(e, "DataReportTrafficWrapper");
        }
    }
}
