/*
 * Reads configuration values through the EventBus delegate that ExtendManager returns from
 * getThreadPool. A lazily created singleton resolves the delegate once, and getConfig queries it
 * under the instance lock. Callers get an empty string both when no delegate exists and when the
 * lookup throws.
 */
package com.sankuai.xm.extendwrapper;

import com.sankuai.xm.extend.EventBus;
import com.sankuai.xm.extend.ExtendManager;
import com.sankuai.xm.log.XmLog;

public class MatrixConfigWrapper extends BaseWrapper implements EventBus {

    private static EventBus target;

    private static volatile MatrixConfigWrapper instance;

    public static MatrixConfigWrapper getInstance() {
        if (instance == null) {
            synchronized (MatrixConfigWrapper.class) {
                if (instance == null) {
                    MatrixConfigWrapper wrapper = new MatrixConfigWrapper();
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
                target = ExtendManager.getInstance().getThreadPool();
                if (target == null) {
                    XmLog.debug("MatrixConfigWrapper::setTarget null");
                }
            }
        } catch (Exception e) {
            XmLog.error(e, "MatrixConfigWrapper");
        }
    }

    @Override
    public final String getConfig(String key) {
        try {
            synchronized (this) {
                if (target == null) {
                    XmLog.debug("MatrixConfigWrapper::logEvent sTarget null");
                    return "";
                }
                // The delegate's answer is returned as is, including null if the delegate returns
                // null.
                return target.getConfig(key);
            }
        } catch (Exception e) {
            XmLog.error(e, "MatrixConfigWrapper");
        }
        // Reached only after an exception from the delegate, which was logged above.
        return "";
    }

}
