/*
 * Routes HTTP requests to the NetworkManager that ExtendManager supplies, through one lazily
 * created, shared wrapper. getInstance resolves the static delegate once, before publishing the
 * instance. The three request methods then check that delegate under the instance lock and pass
 * the request on. A missing delegate means the request is not handed anywhere, and the caller gets
 * no error. Any exception thrown by the delegate is caught and logged, so callers cannot tell a
 * failed request from a successful hand-off through this wrapper.
 */
package com.sankuai.xm.extendwrapper;

import com.sankuai.xm.extend.ExtendManager;
import com.sankuai.xm.log.XmLog;
import com.sankuai.xm.network.HttpRequest;
import com.sankuai.xm.network.NetworkManager;

public class HttpSchedulerWrapper extends BaseWrapper implements NetworkManager {

    private static NetworkManager target;

    private static volatile HttpSchedulerWrapper instance;

    public static HttpSchedulerWrapper getInstance() {
        if (instance == null) {
            synchronized (HttpSchedulerWrapper.class) {
                if (instance == null) {
                    HttpSchedulerWrapper wrapper = new HttpSchedulerWrapper();
                    // Calling setTarget before assigning the volatile field makes the delegate
                    // visible to every thread that reads the instance.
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
                target = ExtendManager.getInstance().getNetworkManager();
                if (target == null) {
                    XmLog.debug("HttpSchedulerWrapper::setTarget null");
                }
            }
        } catch (Exception e) {
            XmLog.error(e, "HttpSchedulerWrapper");
        }
    }

    @Override
    public final void executeRequest(HttpRequest m) {
        try {
            synchronized (this) {
                // With no delegate, the method returns quietly after a debug log; nothing is
                // queued for a later retry.
                if (target == null) {
                    XmLog.debug("HttpSchedulerWrapper::executeRequest sTarget null");
                    return;
                }
                target.executeRequest(m);
            }
        } catch (Exception e) {
            XmLog.error(e, "HttpSchedulerWrapper");
        }
    }

    @Override
    public final void postRequest(HttpRequest m) {
        try {
            synchronized (this) {
                if (target == null) {
                    XmLog.debug("HttpSchedulerWrapper::postRequest sTarget null");
                    return;
                }
                target.postRequest(m);
            }
        } catch (Exception e) {
            XmLog.error(e, "HttpSchedulerWrapper");
        }
    }

    @Override
    public final void postRequest(HttpRequest m, int i) {
        try {
            synchronized (this) {
                if (target == null) {
                    XmLog.debug("HttpSchedulerWrapper::postRequest sTarget null");
                    return;
                }
                target.postRequest(m, i);
            }
        } catch (Exception e) {
            XmLog.error(e, "HttpSchedulerWrapper");
        }
    }
}
