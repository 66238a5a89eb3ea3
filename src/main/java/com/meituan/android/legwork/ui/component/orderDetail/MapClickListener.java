/*
 * Turns a tap on the map into a call to StatusMapView.handleMapClick: create wraps the map view,
 * and onMapClick forwards each tap. Both steps first let PatchProxy hand the call to a hot patch
 * if one is installed.
 */
package com.meituan.android.legwork.ui.component.orderDetail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public final class MapClickListener implements MTMap.OnMapClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final StatusMapView mapView;

    private MapClickListener(StatusMapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Static factory. The null target and the true flag tell PatchProxy that this is a static
     * method with no receiver.
     */
    public static MTMap.OnMapClickListener create(StatusMapView mapView) {
        if (PatchProxy.isSupport(new Object[]{mapView}, null, patchRedirect, true, "a892c4e76329c005907ab29546b7402f", 4611686018427387904L)) {
            return (MTMap.OnMapClickListener) PatchProxy.accessDispatch(new Object[]{mapView}, null, patchRedirect, true, "a892c4e76329c005907ab29546b7402f");
        }
        return new MapClickListener(mapView);
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap.OnMapClickListener
    public final void onMapClick( LatLng latLng) {
        // The tapped LatLng is only passed on to patched code; the unpatched path below never
        // reads it.
        if (PatchProxy.isSupport(new Object[]{latLng}, this, patchRedirect, false, "d11a0e15d868a3ff7f7c519362e082ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{latLng}, this, patchRedirect, false, "d11a0e15d868a3ff7f7c519362e082ea");
        } else {
            StatusMapView mapView = this.mapView;
            // This check uses StatusMapView's hook, so a patch on the map view's click handling
            // replaces handleMapClick here.
            if (PatchProxy.isSupport(new Object[]{latLng}, mapView, StatusMapView.patchRedirect, false, "94a685d4f3bc02bc7e9b7602d25f8d65", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{latLng}, mapView, StatusMapView.patchRedirect, false, "94a685d4f3bc02bc7e9b7602d25f8d65");
            } else {
                mapView.handleMapClick();
            }
        }
    }
}
