/*
 * Pairs a new GeoRequest with the application context taken from AppContextHolder; both are set in
 * the constructor.
 */
package com.sankuai.waimai.platform.domain.manager.location.geo;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 地址反编码
 */
@Deprecated
public final class GeoHelper {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created fresh for each GeoHelper, so every helper has its own cancelled flag and start time.
     */
    public GeoRequest geoRequest;
    private Context context = null;

    public GeoHelper() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When the redirect takes the constructor, both context and geoRequest stay null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "64e9d6e5b866bd7149c10f4aaf5e5283", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "64e9d6e5b866bd7149c10f4aaf5e5283");
            return;
        }
        context = com.meituan.android.singleton.AppContextHolder.appContext;
        geoRequest = new GeoRequest();
    }
}
