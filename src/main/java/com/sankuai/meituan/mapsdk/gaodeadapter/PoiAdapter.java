/*
 * Presents an AMap Poi through the SDK's MapPoiSource interface and reads its name and coordinate
 * on demand. Each call first checks PatchProxy with the shared patchRedirect and uses the wrapped
 * Poi only when no replacement is reported. The coordinate is converted to the SDK LatLng through
 * ModelConverter.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import com.amap.api.maps.model.Poi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapPoiSource;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public final class PoiAdapter implements MapPoiSource {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once in the constructor; both getters dereference it, so a null Poi fails on first use.
     */
    private Poi poi;

    public PoiAdapter(Poi poi) {
        Object[] objArr = {poi};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "71f9006ff1b5d5870449914d2111d56e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "71f9006ff1b5d5870449914d2111d56e");
            return;
        }
        this.poi = poi;
    }

    @Override
    public final String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a4bf0bf062567a1b030f904acd11ede2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a4bf0bf062567a1b030f904acd11ede2");
        }
        return poi.getName();
    }

    @Override
    public final LatLng getPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c3a7af6bd2cb482804530319d58e8e91", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c3a7af6bd2cb482804530319d58e8e91");
        }
        // Converted from the Poi's coordinate on every call; nothing is cached here.
        return ModelConverter.toLatLng(poi.getCoordinate());
    }
}
