/*
 * Carries the state of one reverse-geocoding request that GeoRequest$1 reads: a cancel flag, the
 * application context and a start time.
 */
package com.sankuai.waimai.platform.domain.manager.location.geo;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 地址反编码
 */
@Deprecated
public final class GeoRequest {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Starts false. Once true, GeoRequest$1 ignores later onNext replies but still handles
     * onError.
     */
    public boolean cancelled;
    public Context appContext;
    /**
     * The constructor does not set it, so it stays 0 until a caller assigns it; GeoRequest$1 casts
     * it to int when reporting.
     */
    public long startTime;

    public GeoRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4681c352af64356350e656ac4298c91f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4681c352af64356350e656ac4298c91f");
            return;
        }
        this.cancelled = false;
        this.appContext = com.meituan.android.singleton.AppContextHolder.appContext;
    }
}
