/*
 * Zooms the map out when a view is clicked: create wraps the StatusMapView, and onClick builds a
 * zoom-out camera update and applies it to that view's map. As in the other listeners, PatchProxy
 * may divert either step to a hot patch first.
 */
package com.meituan.android.legwork.ui.component.orderDetail;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;

public final class ZoomOutClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final StatusMapView mapView;

    private ZoomOutClickListener(StatusMapView mapView) {
        this.mapView = mapView;
    }

    /**
     * This factory is the only way to build the listener, since the constructor is private.
     */
    public static View.OnClickListener create(StatusMapView mapView) {
        if (PatchProxy.isSupport(new Object[]{mapView}, null, patchRedirect, true, "2ff4e1869ae7b8b9c8a16bd8439be756", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{mapView}, null, patchRedirect, true, "2ff4e1869ae7b8b9c8a16bd8439be756");
        }
        return new ZoomOutClickListener(mapView);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick( View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "efaa1124a62eb93ec45ad9d99253321f", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "efaa1124a62eb93ec45ad9d99253321f");
        } else {
            StatusMapView mapView = this.mapView;
            // A patch on StatusMapView for this zoom step replaces the camera move.
            if (PatchProxy.isSupport(new Object[]{view}, mapView, StatusMapView.patchRedirect, false, "5334f8ce4f1c2cb3bb52877b475ad863", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, mapView, StatusMapView.patchRedirect, false, "5334f8ce4f1c2cb3bb52877b475ad863");
            } else {
                // getMap() is used without a check, so its map must exist by the time a click
                // arrives; the update goes straight through moveCamera.
                mapView.getMap().moveCamera(CameraUpdateFactory.zoomOut());
            }
        }
    }
}
