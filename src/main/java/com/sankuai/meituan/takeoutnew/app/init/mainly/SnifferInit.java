/*
 * Starts the Sniffer library during the asynchronous init phase, unless a stored preference
 * switches it off.
 */
package com.sankuai.meituan.takeoutnew.app.init.mainly;

import android.app.Application;

import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.util.log.SnifferEnvGetter;
import com.sankuai.waimai.foundation.core.init.AbsInit;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;

public final class SnifferInit extends AbsInit {
    public static ChangeQuickRedirect patchRedirect;

    @Override // com.sankuai.waimai.foundation.core.init.AbsInit
    public final String tag() {
        return "SnifferInit";
    }


    @Override
    public final void asyncInit(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "45b91ffa95a8c634381219b088ed9c2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "45b91ffa95a8c634381219b088ed9c2a");
            return;
        }
        // The "sniffer_switch" preference defaults to true when absent, so Sniffer starts unless
        // that flag has been stored as false.
        if (SpUtils.getBoolean(application, "sniffer_switch", true)) {
            Sniffer.init(application, new SnifferEnvGetter());
        }
        // Debug mode is set to false whether or not Sniffer.init ran above.
        Sniffer.setDebugMode(false);
    }
}
