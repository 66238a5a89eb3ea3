/*
 * Zooms a StatusMapView's map in by one camera step when clicked. create wraps the map view.
 * onClick lets this class's patch redirect, then the map view's, take over the click. Only when
 * neither does it move the camera with CameraUpdateFactory.zoomIn().
 */
package com.meituan.android.legwork.ui.component.orderDetail;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;

public final class MapZoomInClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    private final StatusMapView mapView;

    private MapZoomInClickListener(StatusMapView mapView) {
        this.mapView = mapView;
    }

    public static View.OnClickListener create(StatusMapView mapView) {
        // Static dispatch check: a supported patch supplies the listener instead of a new one
        // being built.
        if (PatchProxy.isSupport(new Object[]{mapView}, null, patchRedirect, true, "e4e65e9cbe68df46c0c7abf86479422f", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{mapView}, null, patchRedirect, true, "e4e65e9cbe68df46c0c7abf86479422f");
        }
        return new MapZoomInClickListener(mapView);
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "bb8995809f5a8df95d9f47dfaad73f4e", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "bb8995809f5a8df95d9f47dfaad73f4e");
            return;
        }

        StatusMapView mapView = this.mapView;
        // A supported patch on the map view replaces the zoom entirely, and the return keeps the
        // camera from also moving.
        if (PatchProxy.isSupport(new Object[]{v}, mapView, StatusMapView.patchRedirect, false, "c72f77ee5aa45a0e3f3d7a489c81efa0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, mapView, StatusMapView.patchRedirect, false, "c72f77ee5aa45a0e3f3d7a489c81efa0");
            return;
        }

        // Reached only when neither patch check claimed the click.
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomIn());
    }
}
