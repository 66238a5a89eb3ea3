/*
 * Wraps one SDK MapView as the platform-neutral MapViewDelegate. Lifecycle calls are forwarded to
 * the view, and getMap hands out a QcsMapAdapter built over the view's map adapter and a
 * MapCenterAdjuster. Every method first asks PatchProxy whether a replacement is installed for it;
 * if one is, the call is dispatched there and the method's own body is skipped. The view must be
 * non-null before onCreate and the other lifecycle calls, because they dereference it without a
 * check.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import android.os.Bundle;

import com.meituan.qcs.android.map.business.MapCenterAdjuster;
import com.meituan.qcs.android.map.interfaces.MapViewDelegate;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapView;

public final class MapViewController implements MapViewDelegate {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * The wrapped view, set once in the constructor and shared by every lifecycle method and by
     * getMap.
     */
    private MapView mapView;
    private QcsMapAdapter qcsMap;
    /**
     * Null when the controller was built with a null view, and in that case it is passed as null
     * into the QcsMapAdapter that getMap creates.
     */
    private MapCenterAdjuster mapBusiness;

    public MapViewController(MapView mapView) {
        Object[] objArr = {mapView};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ffe340957ac9d13f24e214f777513364", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ffe340957ac9d13f24e214f777513364");
            return;
        }
        this.mapView = mapView;
        // The center adjuster is only created around a real view; a null view leaves mapBusiness
        // null.
        if (mapView != null) {
            this.mapBusiness = new MapCenterAdjuster(this.mapView);
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapViewDelegate
    public final void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eedf4781494d1c5e5358008015426fb8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eedf4781494d1c5e5358008015426fb8");
            return;
        }
        // The view's own onCreate runs first, so the map and its UI settings exist before they are
        // configured below.
        this.mapView.onCreate(bundle);
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        // A second redirect covers only the UI-settings step. If one is installed, it replaces
        // just that step, because the view's onCreate has already run.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "55e23c62752c8460e5238d9ef6905c45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "55e23c62752c8460e5238d9ef6905c45");
            return;
        }
        MTMap map = this.mapView.getMap();
        // Either the map or its UI settings may be missing. In that case the defaults are left
        // untouched rather than risking a NullPointerException.
        if (map != null && map.getUiSettings() != null) {
            // The scale bar, zoom buttons and rotate gestures are all turned off, so the map shows
            // no built-in controls and cannot be rotated by touch.
            map.getUiSettings().setScaleControlsEnabled(false);
            map.getUiSettings().setZoomControlsEnabled(false);
            map.getUiSettings().setRotateGesturesEnabled(false);
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapViewDelegate
    public final void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8fa2182076db385bb29c38cd0089491c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8fa2182076db385bb29c38cd0089491c");
        } else {
            this.mapView.onResume();
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapViewDelegate
    public final void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7b3ed6be07cddcdb0860dcbf21b2a00c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7b3ed6be07cddcdb0860dcbf21b2a00c");
        } else {
            this.mapView.onPause();
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapViewDelegate
    public final void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4c64b96b963c886beba43a73fa605bc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4c64b96b963c886beba43a73fa605bc8");
            return;
        }
        this.mapView.onDestroy();
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapViewDelegate
    public final QcsMap getMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "99e2473b63de7c5784c7f8eab850bc1d", 4611686018427387904L)) {
            return (QcsMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "99e2473b63de7c5784c7f8eab850bc1d");
        }
        // The adapter is built lazily on the first call and then cached, so every later call
        // returns the same QcsMapAdapter instance.
        if (this.qcsMap == null) {
            this.qcsMap = new QcsMapAdapter(this.mapView.getMapAdapter(), this.mapBusiness);
        }
        return this.qcsMap;
    }
}
