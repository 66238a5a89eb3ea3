/*
 * Sets up the location SDK when the application starts. init selects the MEITUAN channel and then
 * calls Debug.init with the application, the wm_app source and a LocationInitCallback. Any
 * exception is logged instead of rethrown. process reports 3 to the AbsInit framework, and tag
 * reports "LocationSDK".
 */
package com.sankuai.meituan.takeoutnew.app.init.mainly;

import android.app.Application;

import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.init.AbsInit;
import com.sankuai.waimai.foundation.location.Debug;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.domain.manager.location.LocationInitCallback;

public final class LocationSdkInit extends AbsInit {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final void init(final Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // If PatchProxy reports a supported redirect in quickRedirect for this call, the call is
        // dispatched there and the SDK setup is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "680d6c322cfb22505dcd1e1fdb48b1d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "680d6c322cfb22505dcd1e1fdb48b1d7");
            return;
        }
        // Exceptions are caught and logged, so a failing location setup never propagates out of
        // init.
        try {
            //初始化定位的sdk
            LocationUtils.setChannel(LocationUtils.CHANNEL.MEITUAN);
            Debug.init(application, false, Debug.Source.wm_app, new LocationInitCallback());
        } catch (Exception e) {
            LogUtils2.logException(e);
        }
    }

    @Override
    public final int process() {
        return 3;
    }

    @Override
    public final String tag() {
        return "LocationSDK";
    }
}
