/*
 * Presents a point of interest reported by the Baidu map as the SDK's MapPoiSource, passing the
 * name through unchanged and converting the position to the SDK's LatLng. Both getters first ask
 * PatchProxy for a hot patch and return the patch's result when one is registered.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import com.baidu.mapapi.map.MapPoi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapPoiSource;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public final class MapPoiAdapter implements MapPoiSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The wrapped Baidu point, read on every call; no field of it is copied into the adapter.
     */
    private MapPoi mapPoi;

    public MapPoiAdapter(MapPoi mapPoi2) {
        Object[] objArr = {mapPoi2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A patched constructor returns early and skips the assignment, so mapPoi stays null
        // unless the patch sets it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "316a7b1729dbd977e5fe4dde92c850ab", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "316a7b1729dbd977e5fe4dde92c850ab");
            return;
        }
        this.mapPoi = mapPoi2;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.MapPoiSource
    public final String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bf7e4d84d87efa81b4518881e4141ce8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bf7e4d84d87efa81b4518881e4141ce8");
        }
        // Returns Baidu's name string directly, with no conversion.
        return this.mapPoi.getName();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.MapPoiSource
    public final LatLng getPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The patch check and the normal path share one conditional; without a patch, Baidu's
        // coordinate is converted to a new SDK LatLng on each call, and none is cached.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fdd95530f15333af2de1764e469ee224", 4611686018427387904L) ? (LatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fdd95530f15333af2de1764e469ee224") : MapObjectConverter.LatLngConverter.toMeituanLatLng(this.mapPoi.getPosition());
    }
}
