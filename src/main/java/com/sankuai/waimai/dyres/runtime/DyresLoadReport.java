/*
 * Holds the details of one image load and, when report() runs, passes them as key/value pairs to a
 * k instance built with 11 and the application context, finishing with its no-argument a(). The
 * name, error and cache flag are captured at construction, while the OS release and app version
 * are read at report time.
 */
package com.sankuai.waimai.dyres.runtime;

import android.os.Build;

import com.dianping.monitor.impl.k;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.PlatformInfo;
import com.sankuai.waimai.platform.utils.BlockUtils;

import java.util.Collections;
import java.util.List;

public final class DyresLoadReport extends BlockUtils.TaskCallback {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Shared immutable one-element list holding 1.0, sent under the DyresLoad key on every
     * report().
     */
    private static final List<Float> loadValue = Collections.singletonList(Float.valueOf(1.0f));
    private boolean fromCache;
    private Exception error;
    private String resName;

    public DyresLoadReport(boolean fromCache, String resName, Exception error) {
        // The boolean is packed as a Byte, 1 for true and 0 for false, because objArr holds only
        // objects.
        Object[] objArr = {Byte.valueOf(fromCache ? (byte) 1 : (byte) 0), resName, error};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ab09fd5ff3c08974a2e621c0157613e5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ab09fd5ff3c08974a2e621c0157613e5");
            return;
        }
        this.fromCache = fromCache;
        this.resName = resName;
        this.error = error;
    }

    @Override // com.sankuai.waimai.platform.utils.BlockUtils.TaskCallback
    public final void report() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b0b0a42d0b63dca609a988054cb3d39f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b0b0a42d0b63dca609a988054cb3d39f");
            return;
        }
        k monitor = new k(11, AppContextHolder.appContext);
        monitor.a("osVersion", Build.VERSION.RELEASE);
        monitor.a("appVersion", PlatformInfo.getInstance().getAppVersion());
        monitor.a("resName", this.resName);
        // The type key is added only when an error was given; a null error omits it, and an
        // exception with a null message passes null as the value.
        if (this.error != null) {
            monitor.a("type", this.error.getMessage());
        }
        // The cache flag goes out as a string, e.g. a report built with fromCache true adds cache
        // with value 1.
        monitor.a("cache", this.fromCache ? "1" : "0");
        monitor.a("DyresLoad", loadValue);
        monitor.a();
    }
}
