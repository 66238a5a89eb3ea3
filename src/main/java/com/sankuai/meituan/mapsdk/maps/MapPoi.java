/*
 * Wraps another MapPoiSource and forwards name and position reads to it, so a map POI reaches
 * click listeners as a concrete MapPoi. The wrapped source is set once in the constructor and the
 * getters pass its values through unchanged. Each method first checks PatchProxy and, when it
 * claims the call, returns the dispatcher's result cast to the expected type.
 */
package com.sankuai.meituan.mapsdk.maps;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapPoiSource;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public class MapPoi implements MapPoiSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nothing here checks for null, so a null delegate makes both getters throw
     * NullPointerException.
     */
    private MapPoiSource delegate;

    public MapPoi(MapPoiSource delegate) {
        Object[] args = {delegate};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5c2e0887b4ca589014c758395cdff73c",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5c2e0887b4ca589014c758395cdff73c");
            return;
        }
        this.delegate = delegate;
    }

    @Override
    public String getName() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "fe6e2569ccb67a600a9911a9a44420ba",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "fe6e2569ccb67a600a9911a9a44420ba");
        }
        return delegate.getName();
    }

    @Override
    public LatLng getPosition() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "053f53a476a44232b3710a498fc7680c",
                4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "053f53a476a44232b3710a498fc7680c");
        }
        return delegate.getPosition();
    }
}
