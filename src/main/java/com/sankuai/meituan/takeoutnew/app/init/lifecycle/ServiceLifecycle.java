/*
 * Records each service's creation and destruction. As a ServiceLifecycleListener it receives
 * onServiceCreated and onServiceDestroyed, adds the service to the matching AppInfo record and
 * logs the service's class name through LogFacade. Both callbacks first offer the call to
 * PatchProxy and return early if it is handled, so in that case neither the AppInfo update nor the
 * log happens.
 */
package com.sankuai.meituan.takeoutnew.app.init.lifecycle;

import android.app.Service;

import com.dianping.networklog.LogFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.model.AppInfo;
import com.sankuai.waimai.foundation.core.lifecycle.Lifecycle;
import com.sankuai.waimai.foundation.core.lifecycle.ServiceLifecycleListener;

public final class ServiceLifecycle extends Lifecycle implements ServiceLifecycleListener {
    /**
     * Static hook shared by both callbacks; when PatchProxy.isSupport rejects it, the normal body
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.sankuai.waimai.foundation.core.lifecycle.Lifecycle
    public final int process() {
        return 3;
    }

    @Override // com.sankuai.waimai.foundation.core.lifecycle.Lifecycle
    public final String tag() {
        return "";
    }

    @Override // com.sankuai.waimai.foundation.core.lifecycle.ServiceLifecycleListener
    public final void onServiceCreated(Service service) {
        Object[] objArr = {service};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Recorded before logging, so the AppInfo entry is already added even if the log call
        // throws.
        AppInfo.addCreatedService(service);
        LogFacade.log("" + service.getClass().getName(), 3);
    }

    @Override // com.sankuai.waimai.foundation.core.lifecycle.ServiceLifecycleListener
    public final void onServiceDestroyed(Service service) {
        Object[] objArr = {service};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        AppInfo.addDestroyedService(service);
        // getClass() returns the runtime class, so a subclassed service is logged under its own
        // fully qualified name.
        LogFacade.log("" + service.getClass().getName(), 3);
    }
}
