/*
 * Adapts a click on some view into the StatusMapView's click callback: create wraps the map view
 * in a listener, and onClick forwards the click to mapView.clickCallback. Each step first asks
 * PatchProxy whether a hot patch replaces it, and runs its own body only when none does.
 */
package com.meituan.android.legwork.ui.component.orderDetail;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CallbackClickListener implements View.OnClickListener {
    /**
     * Static patch hook read by the PatchProxy checks made for this class; the second check in
     * onClick reads StatusMapView's hook instead.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final StatusMapView mapView;

    private CallbackClickListener(StatusMapView mapView) {
        this.mapView = mapView;
    }

    public static View.OnClickListener create(StatusMapView mapView) {
        if (PatchProxy.isSupport(new Object[]{mapView}, null, patchRedirect, true, "c40d85e60c835ca4dffb9bb6d1710e67", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{mapView}, null, patchRedirect, true, "c40d85e60c835ca4dffb9bb6d1710e67");
        }
        return new CallbackClickListener(mapView);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick( View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "d6b230ee57795b57e222f8cfb2bdefda", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "d6b230ee57795b57e222f8cfb2bdefda");
        } else {
            StatusMapView mapView = this.mapView;
            // A patch registered on StatusMapView for this click step takes over here and bypasses
            // the callback.
            if (PatchProxy.isSupport(new Object[]{view}, mapView, StatusMapView.patchRedirect, false, "5d10cc48b11d940bf288d72454fe6614", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, mapView, StatusMapView.patchRedirect, false, "5d10cc48b11d940bf288d72454fe6614");
            } else if (mapView.clickCallback != null) {
                mapView.clickCallback.onCallback();
            }
        }
    }
}
