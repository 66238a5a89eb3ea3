/*
 * Wraps a TextureMapView and forwards the host's lifecycle calls (create, resume, pause, destroy,
 * low memory, save state), plus visibility and custom map style settings, to it, doing nothing
 * when the view is null. Every method first asks PatchProxy whether a redirect applies and, if so,
 * hands its arguments to accessDispatch instead of running its own body. The only state besides
 * the view is a UiSettings wrapper, built on the first successful getUiSettings call and reused
 * after that.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.os.Bundle;

import com.amap.api.maps.TextureMapView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapViewDelegate;

public final class MapViewAdapter implements MapViewDelegate {

    /**
     * Static, so one value is shared by all instances; each method copies it into a local and
     * passes it to the PatchProxy check.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Can be null; every forwarding method tests it before use, so a null view turns each call
     * into a silent no-op.
     */
    private TextureMapView mapView;
    /**
     * Lazily built wrapper that stays null until getUiSettings finds both the view and its map,
     * then is returned on later calls.
     */
    private UiSettings uiSettings;

    public MapViewAdapter(final TextureMapView mapView) {
        Object[] objArr = {mapView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When the redirect applies, the constructor returns before the assignment, so mapView
        // stays null and the forwarding methods below do nothing.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aea5e5ceb8fc26399c71c0f5993d7435", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aea5e5ceb8fc26399c71c0f5993d7435");
            return;
        }
        this.mapView = mapView;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The bundle is passed through unchanged, null included; only a missing mapView stops the
        // forward.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7182ca49d400ead8ea8ea5278a062bbb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7182ca49d400ead8ea8ea5278a062bbb");
        } else if (this.mapView != null) {
            this.mapView.onCreate(bundle);
        }
    }

    @Override
    public final void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Unlike onStart and onStop, this forward reaches the view whenever mapView is set.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d109187a529845db5b083f3ac5a3de12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d109187a529845db5b083f3ac5a3de12");
        } else if (this.mapView != null) {
            this.mapView.onResume();
        }
    }

    @Override
    public final void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c8c72ece3961b96be2b9c6d629b26530", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c8c72ece3961b96be2b9c6d629b26530");
        } else if (this.mapView != null) {
            this.mapView.onPause();
        }
    }

    // No-op for this map view
    @Override
    public final void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // With no redirect the method ends after this check, so only a patched version can give it
        // any effect.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aae236cc0ec9e75000b6f57887c0cbeb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aae236cc0ec9e75000b6f57887c0cbeb");
        }
    }

    // No-op for this map view
    @Override
    public final void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "201ff09a2969e645c8ee8c84caf34065", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "201ff09a2969e645c8ee8c84caf34065");
        }
    }

    @Override
    public final void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6b41c54fb76a80bb60d87f1e589a88fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6b41c54fb76a80bb60d87f1e589a88fa");
        } else if (this.mapView != null) {
            // The reference is not cleared here, so calls made after destroy still forward to the
            // same view.
            this.mapView.onDestroy();
        }
    }

    @Override
    public final void onLowMemory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "43f78e63b37e49dc2f7c88e65c88b7e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "43f78e63b37e49dc2f7c88e65c88b7e7");
        } else if (this.mapView != null) {
            // Forwarded only when the view exists; nothing is released in this adapter itself.
            this.mapView.onLowMemory();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "38a7f7b3820fa6905983b266928378f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "38a7f7b3820fa6905983b266928378f3");
        } else if (this.mapView != null) {
            // The view writes its state into the caller's bundle, the same bundle later handed to
            // onCreate.
            this.mapView.onSaveInstanceState(bundle);
        }
    }

    @Override
    public final UiSettings getUiSettings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8586053070f422734da7718f8a6eb6b5", 4611686018427387904L)) {
            return (UiSettings) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8586053070f422734da7718f8a6eb6b5");
        }
        // The null checks come before the cache, so while the map is missing this returns null
        // even if a wrapper was built earlier.
        if (this.mapView == null || this.mapView.getMap() == null) {
            return null;
        }
        if (this.uiSettings == null) {
            // Built once around the UI settings object fetched here; later calls return this same
            // wrapper and do not fetch it again.
            this.uiSettings = new UiSettings(new UiSettingsAdapter(this.mapView.getMap().getUiSettings()));
        }
        return this.uiSettings;
    }

    @Override
    public final void setVisibility(int visibility) {
        // visibility is boxed only for the patch arguments; the int reaches the view unchanged.
        Object[] objArr = {visibility};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "91332d84c83ea2a8fa1052f1abd8b35e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "91332d84c83ea2a8fa1052f1abd8b35e");
        } else if (this.mapView != null) {
            this.mapView.setVisibility(visibility);
        }
    }

    @Override
    public final void setMapCustomEnable(boolean enable) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch arguments, while the real boolean
        // is what reaches the map.
        Object[] objArr = {Byte.valueOf(enable ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "49650b3db512812dac2408454f681154", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "49650b3db512812dac2408454f681154");
        } else if (this.mapView == null || this.mapView.getMap() == null) {
        } else {
            // Reached only when both the view and its map exist; otherwise the request is dropped
            // with no error and is not remembered for later.
            this.mapView.getMap().setMapCustomEnable(enable);
        }
    }

    @Override
    public final void setCustomMapStylePath(String path) {
        Object[] objArr = {path};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "18baee8bd5a7e37c4552ba552353a4dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "18baee8bd5a7e37c4552ba552353a4dd");
        } else if (this.mapView == null || this.mapView.getMap() == null) {
        } else {
            // The path is handed to the map as given, with no null or existence check here, and is
            // dropped if the view or map is missing.
            this.mapView.getMap().setCustomMapStylePath(path);
        }
    }
}
