/*
 * Holds the Baidu map handle that same-package code, such as the location listener, writes to
 * directly, plus fields for a location configuration and a location source.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource2;

public final class BaiduMapAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private so the listener can call setMyLocationData on it without an accessor.
     */
    BaiduMap baiduMap;
    /**
     * Not assigned by the constructor, so it stays null until same-package code sets it.
     */
    MyLocationConfiguration locationConfig;
    LocationSource2 locationSource;

    public BaiduMapAdapter(BaiduMap baiduMap2) {
        Object[] objArr = {baiduMap2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a patch claims the constructor, the early return skips the assignment below and
        // leaves baiduMap null unless the patch sets it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ebd7eae879f202ccffb9c67f5517ff33", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ebd7eae879f202ccffb9c67f5517ff33");
            return;
        }
        this.baiduMap = baiduMap2;
    }
}
