/*
 * Wraps an SDK TextureMapView behind the MapViewDelegate interface: the host's lifecycle calls
 * pass straight through to the view. onCreate also turns off the view's scale controls, zoom
 * controls and rotate gestures once the view has been created. The constructor builds a
 * MapCenterAdjuster from the same view. getMap hands that adjuster to the QcsMap it creates on
 * first use and caches, so every getMap caller gets one shared map object.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import android.os.Bundle;

import com.meituan.qcs.android.map.business.MapCenterAdjuster;
import com.meituan.qcs.android.map.interfaces.MapViewDelegate;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.TextureMapView;

/**
 * 对sdk的TextureMapView的封装
 */

public final class MapViewAdapter implements MapViewDelegate {
    /**
     * Hot-patch hook read by each PatchProxy.isSupport call below. When a patch for a method is
     * registered, PatchProxy.accessDispatch runs it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextureMapView mapView;
    /**
     * Null until the first getMap call, which creates it; later calls reuse it.
     */
    private QcsMapAdapter mapImpl;
    /**
     * Stays null when the constructor receives a null view, and is then passed on to QcsMapAdapter
     * as null.
     */
    private MapCenterAdjuster mapDelegate;

    public MapViewAdapter(TextureMapView textureMapView) {
        Object[] objArr = {textureMapView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "12bf1fb81feac7feb6559886928e5ed8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "12bf1fb81feac7feb6559886928e5ed8");
            return;
        }
        this.mapView = textureMapView;
        // Only a non-null view gets a center adjuster.
        if (this.mapView != null) {
            this.mapDelegate = new MapCenterAdjuster(this.mapView);
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapViewDelegate
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "e0d112a887e35e7e3eea726ef4cef1ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "e0d112a887e35e7e3eea726ef4cef1ce");
            return;
        }
        // The SDK view must be created first, because its map and UI settings are read below.
        this.mapView.onCreate(bundle);
        // This second patch point covers only the UI-settings step. A patch can replace that step
        // after the view creation above has already run.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d40ce7834f726b435a6b084c01902de7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d40ce7834f726b435a6b084c01902de7");
            return;
        }
        MTMap map = this.mapView.getMap();
        // If the SDK has no map or no settings yet, the step ends quietly and the SDK defaults
        // stay in place.
        if (map == null || map.getUiSettings() == null) {
            return;
        }
        map.getUiSettings().setScaleControlsEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setRotateGesturesEnabled(false);
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapViewDelegate
    public final void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b3f2e07e66b8a79c659daab827b78eac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b3f2e07e66b8a79c659daab827b78eac");
        } else {
            this.mapView.onResume();
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapViewDelegate
    public final void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2367440c7c2cbe733edc06de22528422", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2367440c7c2cbe733edc06de22528422");
        } else {
            this.mapView.onPause();
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapViewDelegate
    public final void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "94c0d73b41f14959931d54824bdb7869", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "94c0d73b41f14959931d54824bdb7869");
        } else {
            this.mapView.onDestroy();
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapViewDelegate
    public final QcsMap getMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "db8da524e1a2dfab93e3c76088fa2823", 4611686018427387904L)) {
            return (QcsMap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "db8da524e1a2dfab93e3c76088fa2823");
        }
        // The first call builds the QcsMapAdapter from the SDK map adapter and the shared center
        // adjuster. Later calls return that same instance.
        if (this.mapImpl == null) {
            this.mapImpl = new QcsMapAdapter(this.mapView.getMapAdapter(), this.mapDelegate);
        }
        return this.mapImpl;
    }
}
