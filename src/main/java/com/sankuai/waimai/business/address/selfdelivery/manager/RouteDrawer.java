/*
 * Holds the context, map, callback and string key that a route response handler reads when it
 * draws, together with the polyline currently shown, which that handler replaces or removes.
 */
package com.sankuai.waimai.business.address.selfdelivery.manager;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Polyline;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.address.selfdelivery.ui.SelfDeliveryMapCallback;

public final class RouteDrawer {

    public static ChangeQuickRedirect changeQuickRedirect;

    Context context;
    public String key;
    AMap map;
    SelfDeliveryMapCallback callback;

    /**
     * The route line on the map, or null before any route has been drawn; the response handler
     * writes and removes it.
     */
    public Polyline polyline;

    public RouteDrawer(Context context, String key,AMap map, SelfDeliveryMapCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, key,map, callback}, this,
                changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, key,map, callback}, this,
                    changeQuickRedirect, false, "");
            return;
        }
        this.context = context;
        this.key = key;
        this.map = map;
        this.callback = callback;
    }
}
