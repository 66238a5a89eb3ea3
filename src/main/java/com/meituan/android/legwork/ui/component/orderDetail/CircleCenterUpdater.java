/*
 * Keeps two map circles centred on one point: create captures the map view, the point and both
 * circles, and run converts the point through StatusMapView.convertLatLng and moves both circles
 * to the result. The same converted LatLng goes to both circles, so they stay concentric. Each
 * step may be handed to a hot patch through PatchProxy before its own body runs.
 */
package com.meituan.android.legwork.ui.component.orderDetail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.Circle;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public final class CircleCenterUpdater implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Raw point as passed to create; it is converted on every run rather than once here.
     */
    private final LatLng center;
    private final Circle firstCircle;
    private final StatusMapView mapView;
    private final Circle secondCircle;

    private CircleCenterUpdater(StatusMapView mapView, LatLng center, Circle firstCircle, Circle secondCircle) {
        this.mapView = mapView;
        this.center = center;
        this.firstCircle = firstCircle;
        this.secondCircle = secondCircle;
    }

    public static Runnable create(StatusMapView mapView, LatLng center, Circle firstCircle, Circle secondCircle) {
        if (PatchProxy.isSupport(new Object[]{mapView, center, firstCircle, secondCircle}, null, patchRedirect, true, "26eb35536f50a9a13cd1a41a1112d18a", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{mapView, center, firstCircle, secondCircle}, null, patchRedirect, true, "26eb35536f50a9a13cd1a41a1112d18a");
        }
        return new CircleCenterUpdater(mapView, center, firstCircle, secondCircle);
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ea21d8565a0b52bceb3acbbfc24ba880", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ea21d8565a0b52bceb3acbbfc24ba880");
        } else {
            StatusMapView mapView = this.mapView;
            // Checked against StatusMapView's hook, so a patch for the map view's recentring step
            // replaces the conversion and both setCenter calls.
            if (PatchProxy.isSupport(new Object[]{this.center, this.firstCircle, this.secondCircle}, mapView, StatusMapView.patchRedirect, false, "eb59c5cb38fd11ebd3f0419f12cce900", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{this.center, this.firstCircle, this.secondCircle}, mapView, StatusMapView.patchRedirect, false, "eb59c5cb38fd11ebd3f0419f12cce900");
            } else {
                // The conversion result is read directly. For example, a result of (0.0, 121.5)
                // fails the check below because its latitude is zero, so both circles stay where
                // they were.
                LatLng converted = mapView.convertLatLng(this.center);
                // Only move the circles when both coordinates are non-zero
                if (converted.latitude != 0.0 && converted.longitude != 0.0) {
                    this.firstCircle.setCenter(converted);
                    this.secondCircle.setCenter(converted);
                }
            }
        }
    }
}
