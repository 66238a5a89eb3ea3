/*
 * Wraps an SDK map (MTMap) behind the QcsMap interface. Each QcsMap call converts its arguments
 * through MapSdkAdapter and forwards them to the SDK map, and several calls also log through
 * MapLogBridge. The constructor registers the instance as the SDK's gesture and camera listener,
 * so touches and camera moves come back through onDown, onCameraChange and onCameraChangeFinish
 * and are passed on to the QcsMap listeners. Markers are wrapped in MarkerAdapter objects and kept
 * in a MarkerRegistry, which lets SDK callbacks that report a raw Marker be turned back into the
 * Marker2 the caller holds. The userGesture flag is set by onDown and cleared by programmatic
 * camera moves, and it decides whether camera changes are also reported as drag start and end.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import android.graphics.Point;
import android.graphics.PointF;
import android.location.Location;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.qcs.android.map.business.MapCenterAdjuster;
import com.meituan.qcs.android.map.business.MapLogBridge;
import com.meituan.qcs.android.map.business.MapRotation;
import com.meituan.qcs.android.map.business.MarkerRegistry;
import com.meituan.qcs.android.map.interfaces.CameraUpdate2;
import com.meituan.qcs.android.map.interfaces.LocationSource2;
import com.meituan.qcs.android.map.interfaces.Marker2;
import com.meituan.qcs.android.map.interfaces.Overlay;
import com.meituan.qcs.android.map.interfaces.Polygon2;
import com.meituan.qcs.android.map.interfaces.Polyline2;
import com.meituan.qcs.android.map.interfaces.Projection2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.interfaces.UiSettings;
import com.meituan.qcs.android.map.model.CameraPosition2;
import com.meituan.qcs.android.map.model.CameraUpdateModel;
import com.meituan.qcs.android.map.model.MarkerOptions2;
import com.meituan.qcs.android.map.model.MyLocationStyle2;
import com.meituan.qcs.android.map.model.PolygonOptions2;
import com.meituan.qcs.android.map.model.PolylineOptions2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.interfaces.InnerMapView;
import com.sankuai.meituan.mapsdk.maps.interfaces.MTGestureListener;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapAdapter;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.Polygon;
import com.sankuai.meituan.mapsdk.maps.model.Polyline;
import com.sankuai.meituan.mapsdk.maps.model.Projection;

import java.util.HashSet;
import java.util.Set;

/**
 * Acts both as the QcsMap that callers use and as the listener the SDK map calls back, so one
 * instance links the two directions. Behaviour branches on the integer map type in several
 * methods, and most methods first offer the call to PatchProxy; when PatchProxy takes the call,
 * the body that follows the check is skipped.
 */
public class QcsMapAdapter implements QcsMap,
        MTMap.OnCameraChangeListener,
        MTGestureListener {
    /**
     * Static redirect target that is passed to every PatchProxy.isSupport check in this class and
     * in its anonymous listeners.
     */
    public static ChangeQuickRedirect patchRedirect;

    private Set<Object> gestureListeners;
    /**
     * Each listener in this set receives onCameraChange and onCameraChangeFinish after the single
     * cameraChangeListener. Being a HashSet, it gives no delivery order and holds an equal
     * listener only once.
     */
    private Set<QcsMap.OnCameraChangeListener> cameraListeners;
    private Set<Object> cameraObservers;
    /**
     * Replaced by setMapLoadedListener and called only from the SDK load callback. A listener set
     * after that callback has already run is not told about the earlier load.
     */
    private MapLoadedListener mapLoadedListener;

    private InnerMapView mapView;
    /**
     * The SDK map that nearly every QcsMap call forwards to; getHandle hands it out directly.
     */
    private MTMap map;
    /**
     * May be null. When present, the constructor points its map field back at this adapter, camera
     * updates pass through its applyPadding, and moveCenterTo reads the size of its view.
     */
    private MapCenterAdjuster mapHelper;
    /**
     * Taken once from the MapAdapter. It picks the marker rotation handling, the projection guard,
     * the moveCenterTo branch and the info-window parent removal, and it is passed on to marker
     * and polyline wrappers.
     */
    private int mapType;
    /**
     * Holds the MarkerAdapter wrappers created by addMarker, so that SDK Marker objects in click
     * and info-window callbacks can be resolved back to Marker2. clear() empties it.
     */
    protected MarkerRegistry<Marker> markers;

    /**
     * Set to true in the SDK load callback and never reset in this class. For map type 2 it gates
     * getProjection and moveCenterTo.
     */
    private boolean mapLoaded;

    /**
     * True from onDown until the next moveCamera or animateCamera (setZoom and addOverlay go
     * through moveCamera). While it is true, camera callbacks also raise drag events.
     */
    private boolean userGesture;

    /**
     * Single listener set through setOnCameraChangeListener; it is notified before the
     * cameraListeners set.
     */
    private QcsMap.OnCameraChangeListener cameraChangeListener;
    private MarkerDragListener markerDragListener;
    /**
     * Built lazily in getUiSettings. The field is volatile so a value written on one thread is
     * seen by later reads on another.
     */
    private volatile UiSettings uiSettings;

    /**
     * The steps run in order: create the listener sets, take view, map and type from the adapter,
     * register this instance with the SDK, link the helper, create the registry, then install the
     * load listener.
     */
    public QcsMapAdapter(MapAdapter mapAdapter, MapCenterAdjuster mapHelper) {
        // If the redirect takes the constructor, it returns before any field is assigned, so the
        // sets, map and registry stay null.
        if (PatchProxy.isSupport(new Object[]{mapAdapter, mapHelper}, this, patchRedirect, false, "516f2cf4949c90b47e5fc517bb5ea51f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{mapAdapter, mapHelper}, this, patchRedirect, false, "516f2cf4949c90b47e5fc517bb5ea51f");
            return;
        }
        // The sets are created before this instance is registered as an SDK listener, because the
        // callbacks iterate them.
        gestureListeners = new HashSet<>();
        cameraListeners = new HashSet<>();
        cameraObservers = new HashSet<>();
        mapLoadedListener = null;

        mapView = mapAdapter.getMapView();
        map = mapAdapter.getMap();
        // From here on, the SDK's gesture and camera events arrive at onDown and the other gesture
        // methods, and at onCameraChange and onCameraChangeFinish below.
        map.setMapGestureListener(this);
        map.setOnCameraChangeListener(this);
        this.mapHelper = mapHelper;
        mapType = mapAdapter.getMapType();
        // The helper receives a back-reference to this adapter; with no helper, padding and
        // proportional centring are skipped.
        if (this.mapHelper != null) {
            this.mapHelper.map = this;
        }
        markers = new MarkerRegistry<>();

        // The anonymous listener reads and writes the outer fields mapLoaded, mapLoadedListener
        // and mapType.
        map.setOnMapLoadedListener(new MTMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "00d08ba99829d23fdcde4973fdb42d04", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "00d08ba99829d23fdcde4973fdb42d04");
                    return;
                }
                // The flag is set before the listener runs, so a listener that calls getProjection
                // or moveCenterTo on map type 2 already sees the map as loaded.
                mapLoaded = true;
                if (mapLoadedListener != null) {
                    mapLoadedListener.onMapLoaded();
                }
                // The log tag is the class name with the map type appended; for type 2 it ends in
                // "QcsMapAdapter2".
                MapLogBridge.logMapShown(QcsMapAdapter.class.getName() + mapType);
            }
        });
    }

    @Override
    public final void moveCamera(CameraUpdate2 cameraUpdate) {
        if (PatchProxy.isSupport(new Object[]{cameraUpdate}, this, patchRedirect, false, "a5eafbd110afcde46b4b880c69cca5b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cameraUpdate}, this, patchRedirect, false, "a5eafbd110afcde46b4b880c69cca5b2");
            return;
        }
        // A null update is ignored entirely, and userGesture keeps its current value.
        if (cameraUpdate == null) {
            return;
        }
        // A programmatic move sets userGesture to false before the camera changes. The camera
        // callbacks that follow therefore see it as not user-driven. onDown sets it back to true.
        setUserGesture(false);

        // The helper's result is cast back to CameraUpdate2 and then to CameraUpdateModel. An
        // update that is not a CameraUpdateModel fails with ClassCastException before the map
        // moves.
        CameraUpdate2 newCoverage = mapHelper != null ? (CameraUpdate2) mapHelper.applyPadding(cameraUpdate) : cameraUpdate;
        final CameraUpdate updateCoverage = MapSdkAdapter.toCameraUpdate((CameraUpdateModel) newCoverage);
        map.moveCamera(updateCoverage);
        // The padded update is logged, not the one the caller passed in.
        MapLogBridge.logMoveCamera(this, newCoverage);
    }

    @Override
    public final void clear() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c722ceeb1372b68dc1281bc92d8372a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c722ceeb1372b68dc1281bc92d8372a1");
            return;
        }
        MarkerRegistry<Marker> registry = this.markers;
        // The registry offers its own clear to PatchProxy; only when no redirect applies is its
        // markers collection cleared directly.
        if (PatchProxy.isSupport(new Object[0], registry, MarkerRegistry.patchRedirect, false, "aae4685851c0ce9d68142d934566abec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], registry, MarkerRegistry.patchRedirect, false, "aae4685851c0ce9d68142d934566abec");
        } else {
            registry.markers.clear();
        }
        map.clear();
        MapLogBridge.logClear(this);
    }

    @Override
    public final void setOnCameraChangeListener(QcsMap.OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    @Override
    public final void setMapClickListener(final MapClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "9945baa57b5e1a09c55dd7c08301703d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "9945baa57b5e1a09c55dd7c08301703d");
            return;
        }
        map.setOnMapClickListener(new MTMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (PatchProxy.isSupport(new Object[]{latLng}, this, patchRedirect, false, "4f2b901f5067683e04068706522d4c7c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{latLng}, this, patchRedirect, false, "4f2b901f5067683e04068706522d4c7c");
                    return;
                }
                // The SDK LatLng is converted to the QcsMap LatLng type before it is handed on.
                listener.onClick(MapSdkAdapter.toQcsLatLng(latLng));
            }
        });
    }

    @Override
    public final void setMyLocationEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "144e937a15d4491262b1ede963080b6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "144e937a15d4491262b1ede963080b6f");
            return;
        }
        map.setMyLocationEnabled(enabled);
        MapLogBridge.logSetMyLocationEnabled(this, enabled);
    }

    @Override
    public final void setLocationSource(final LocationSource2 source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, patchRedirect, false, "891186c414fa6d874750428c0b989963", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{source}, this, patchRedirect, false, "891186c414fa6d874750428c0b989963");
            return;
        }
        if (source == null) {
            map.setLocationSource(null);
            return;
        }
        // The wrapper links the SDK's activate and deactivate calls to the LocationSource2. Each
        // activation registers a new LocationListener2 that passes locations on to the SDK
        // listener, and deactivation drops it.
        map.setLocationSource(new com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource2() {
            @Override
            public void activate(final com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource2.OnLocationChangedListener locationListener) {
                if (PatchProxy.isSupport(new Object[]{locationListener}, this, patchRedirect, false, "c5ee3479e14501976d2105f723cd8b5f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{locationListener}, this, patchRedirect, false, "c5ee3479e14501976d2105f723cd8b5f");
                    return;
                }
                source.setLocationListener(new LocationSource2.LocationListener2() {
                    @Override
                    public void onLocationChanged(Location location) {
                        if (PatchProxy.isSupport(new Object[]{location}, this, patchRedirect, false, "baa5f8f92860c26869e11a36adccb49f", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{location}, this, patchRedirect, false, "baa5f8f92860c26869e11a36adccb49f");
                            return;
                        }
                        // The SDK listener captured at activation is checked, so a null one drops
                        // the location instead of throwing.
                        if (locationListener != null) locationListener.onLocationChanged(location);
                    }
                });
                // The listener is set before activate, so the first location the source produces
                // already has a receiver.
                source.activate();
            }

            @Override
            public void deactivate() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2dd540746cddbf9fe5cbb862c0af989b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2dd540746cddbf9fe5cbb862c0af989b");
                    return;
                }
                // The source has no stop of its own; its locations are no longer taken.
                source.setLocationListener(null);
            }
        });
    }


    @Override
    public final CameraPosition2 getCameraPosition() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "49e0225a86791ac022f3f88604658a33", 4611686018427387904L)) {
            return (CameraPosition2) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "49e0225a86791ac022f3f88604658a33");
        }
        return MapSdkAdapter.toQcsCameraPosition(map.getCameraPosition());
    }

    @Override
    public final void setMarkerClickListener(final MarkerClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "be939105000a45bea9f746394ec49389", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "be939105000a45bea9f746394ec49389");
            return;
        }
        map.setOnMarkerClickListener(new MTMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (PatchProxy.isSupport(new Object[]{marker}, this, patchRedirect, false, "a4d1f2d4750a1b0475209cdedbc577d6", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{marker}, this, patchRedirect, false, "a4d1f2d4750a1b0475209cdedbc577d6")).booleanValue();
                }
                Marker2 findMarker = markers.findMarker(marker);
                // A marker the registry does not resolve yields false without calling the
                // listener; otherwise the listener's own result is returned.
                return findMarker != null && listener.onMarkerClick(findMarker);
            }
        });
    }

    @Override
    public final void setMapLoadedListener(MapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    @Override
    public final Marker2 addMarker(@NonNull MarkerOptions2 options) {
        if (PatchProxy.isSupport(new Object[]{options}, this, patchRedirect, false, "4b2d44294ff1b7d32ec3250fd2691a2f", 4611686018427387904L)) {
            return (Marker2) PatchProxy.accessDispatch(new Object[]{options}, this, patchRedirect, false, "4b2d44294ff1b7d32ec3250fd2691a2f");
        }
        // Null options return null even though the parameter is marked @NonNull; null is also
        // returned when the SDK adds nothing.
        if (options == null) {
            return null;
        }
        final Marker ret = map.addMarker(MapSdkAdapter.toMarkerOptions(options));
        if (ret == null) {
            return null;
        }

        // Map types 0 and 2 take the angle through MapRotation.invertAngle; every other type uses
        // options.rotation unchanged, so a rotation of 30 stays 30 on type 1.
        if (mapType != 0 && mapType != 2) {
            ret.setRotateAngle(options.rotation);
        } else {
            ret.setRotateAngle(MapRotation.invertAngle(options.rotation));
        }

        // Every marker added here starts non-clickable, whatever the options said.
        ret.setClickable(false);

        // The wrapper receives the map type and a reference to the same registry it is added to.
        final MarkerAdapter markerAdapter = new MarkerAdapter(mapType, ret, markers);
        MarkerRegistry<Marker> registry = this.markers;
        if (PatchProxy.isSupport(new Object[]{markerAdapter}, registry, MarkerRegistry.patchRedirect, false, "20765e13eacc362435c89f0b51ef80a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{markerAdapter}, registry, MarkerRegistry.patchRedirect, false, "20765e13eacc362435c89f0b51ef80a5");
        } else {
            // Registering the wrapper is what lets the click and info-window callbacks find this
            // marker later.
            registry.markers.add(markerAdapter);
        }
        MapLogBridge.logAddMarker(this, options, markerAdapter);
        return markerAdapter;
    }

    @Override
    public final Polyline2 addPolyline(@NonNull PolylineOptions2 options) {
        if (PatchProxy.isSupport(new Object[]{options}, this, patchRedirect, false, "ef40c96d04405508c1e5cd9b536592d2", 4611686018427387904L)) {
            return (Polyline2) PatchProxy.accessDispatch(new Object[]{options}, this, patchRedirect, false, "ef40c96d04405508c1e5cd9b536592d2");
        }
        if (options == null) {
            return null;
        }

        final Polyline ret = map.addPolyline(MapSdkAdapter.toPolylineOptions(mapType, options));
        if (ret == null) return null;
        ret.setEraseable(true);
        // The wrapper keeps the original options together with the SDK polyline.
        PolylineAdapter polylineAdapter = new PolylineAdapter(mapType, ret, options);
        MapLogBridge.logAddPolyline(this, options, polylineAdapter);
        return polylineAdapter;
    }

    @Override
    public final void animateCamera(@NonNull CameraUpdate2 cameraUpdate) {
        if (PatchProxy.isSupport(new Object[]{cameraUpdate}, this, patchRedirect, false, "914c8a0ab3d419f4d0e62c325b7fefc7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cameraUpdate}, this, patchRedirect, false, "914c8a0ab3d419f4d0e62c325b7fefc7");
            return;
        }
        // A second redirect check, keyed to the three-argument form (update, 500, null), can also
        // take the call.
        if (PatchProxy.isSupport(new Object[]{cameraUpdate, new Long(500L), null}, this, patchRedirect, false, "4c73711cd0f2dcabc6b6b2ce641fc956", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cameraUpdate, new Long(500L), null}, this, patchRedirect, false, "4c73711cd0f2dcabc6b6b2ce641fc956");
            return;
        }
        // A null update is ignored, and userGesture keeps its value.
        if (cameraUpdate != null) {
            setUserGesture(false);
            CameraUpdate2 newCoverage = mapHelper != null ? (CameraUpdate2) mapHelper.applyPadding(cameraUpdate) : cameraUpdate;
            final CameraUpdate updateCoverage = MapSdkAdapter.toCameraUpdate((CameraUpdateModel) newCoverage);
            map.animateCamera(updateCoverage, 500L, null);
            MapLogBridge.logAnimateCamera(this, newCoverage);
        }
    }

    @Override
    public final boolean onDoubleTap(float x, float y) {
        if (PatchProxy.isSupport(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "1b4ce780d99e155182f3e64f73801f64", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "1b4ce780d99e155182f3e64f73801f64")).booleanValue();
        }
        if (gestureListeners != null && !gestureListeners.isEmpty()) {
            for (Object listener : gestureListeners) {
            }
        }

        return false;
    }

    @Override
    public final boolean onSingleTap(float x, float y) {
        if (PatchProxy.isSupport(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "12787353b838031dfc18c876b44ff5ee", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "12787353b838031dfc18c876b44ff5ee")).booleanValue();
        }

        if (gestureListeners != null && !gestureListeners.isEmpty()) {
            for (Object listener : gestureListeners) {
            }
        }

        return false;
    }

    @Override
    public final boolean onFling(float x, float y) {
        if (PatchProxy.isSupport(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "bcdae6a318db7df84bba273a482493c8", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "bcdae6a318db7df84bba273a482493c8")).booleanValue();
        }
        if (gestureListeners != null && !gestureListeners.isEmpty()) {
            for (Object listener : gestureListeners) {
            }
        }

        return false;
    }

    @Override
    public final boolean onScroll(float x, float y) {
        if (PatchProxy.isSupport(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "d0a7f5037674c21ee10d77f1b5d08bfb", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "d0a7f5037674c21ee10d77f1b5d08bfb")).booleanValue();
        }
        if (gestureListeners != null && !gestureListeners.isEmpty()) {
            for (Object listener : gestureListeners) {
            }
        }

        return false;
    }

    @Override
    public final boolean onLongPress(float x, float y) {
        if (PatchProxy.isSupport(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "34f29b0b6f7c94665508daed8ca60168", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "34f29b0b6f7c94665508daed8ca60168")).booleanValue();
        }
        if (gestureListeners != null && !gestureListeners.isEmpty()) {
            for (Object listener : gestureListeners) {
            }
        }

        return false;
    }

    @Override
    public final boolean onDown(float x, float y) {
        if (PatchProxy.isSupport(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "fdc5fe8d57b4e56d0adab8eea41b530a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "fdc5fe8d57b4e56d0adab8eea41b530a")).booleanValue();
        }
        setUserGesture(true);

        if (gestureListeners != null && !gestureListeners.isEmpty()) {
            for (Object listener : gestureListeners) {
            }
        }

        // Always returns false, as every gesture method in this class does.
        return false;
    }

    @Override
    public final boolean onUp(float x, float y) {
        if (PatchProxy.isSupport(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "72dcd8f42314207a757aeac4d7c0c44a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "72dcd8f42314207a757aeac4d7c0c44a")).booleanValue();
        }
        if (gestureListeners != null && !gestureListeners.isEmpty()) {
            for (Object listener : gestureListeners) {
            }
        }

        return false;
    }

    @Override
    public final void onMapStable() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b709ef01862ecc2ef6e8d819368d17c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b709ef01862ecc2ef6e8d819368d17c2");
            return;
        }
        if (gestureListeners != null && !gestureListeners.isEmpty()) {
            for (Object listener : gestureListeners) {
            }

        }
    }

    @Override
    public final void setShapeClickListener(final ShapeClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "83ca383880f55b07998186a5c0ae9ce3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "83ca383880f55b07998186a5c0ae9ce3");
            return;
        }
        map.setOnPolylineClickListener(new MTMap.OnPolylineClickListener() {
            @Override
            public void onPolylineClick(Polyline polyline, LatLng latLng) {
                if (PatchProxy.isSupport(new Object[]{polyline, latLng}, this, patchRedirect, false, "ed9aae36c4ab22f753356540de6d21b3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{polyline, latLng}, this, patchRedirect, false, "ed9aae36c4ab22f753356540de6d21b3");
                } else {
                    listener.onShapeClick(new PolylineAdapter(mapType, polyline, null));
                }
            }
        });
    }

    @Override
    public final void setInfoWindowAdapter(final InfoWindowAdapter infoWindowAdapter) {
        if (PatchProxy.isSupport(new Object[]{infoWindowAdapter}, this, patchRedirect, false, "98dda5f026e62facfe5bead53ee85fab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{infoWindowAdapter}, this, patchRedirect, false, "98dda5f026e62facfe5bead53ee85fab");
            return;
        }
        map.setInfoWindowAdapter(new MTMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                if (PatchProxy.isSupport(new Object[]{marker}, this, patchRedirect, false, "d75bbc7843f07f04f25a3bc9559e1a38", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{marker}, this, patchRedirect, false, "d75bbc7843f07f04f25a3bc9559e1a38");
                }
                Marker2 findMarker = markers.findMarker(marker);
                if (findMarker != null) {
                    // The caller's view is given a transparent background only if it has no
                    // background of its own.
                    View ret = infoWindowAdapter.getInfoWindow(findMarker);
                    if (ret != null) {
                        if (ret.getBackground() == null) {
                            // 0x00FFFFFF: white with zero alpha, i.e. transparent
                            ret.setBackgroundColor(16777215);
                        }
                    }
                    return ret;
                } else {
                    return null;
                }
            }

            @Override
            public View getInfoContents(Marker marker) {
                if (PatchProxy.isSupport(new Object[]{marker}, this, patchRedirect, false, "f4e399458b11ea52881126c73bbc6efb", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{marker}, this, patchRedirect, false, "f4e399458b11ea52881126c73bbc6efb");
                }
                Marker2 findMarker = markers.findMarker(marker);
                if (findMarker != null) {
                    View ret = infoWindowAdapter.getInfoContents(findMarker);
                    if (ret != null) {
                        // On map type 2, a view that still has a parent is detached first. Android
                        // refuses to add a view that already has a parent, and this lets the
                        // caller return the same view again.
                        if (mapType == 2 && ret.getParent() != null) {
                            ((ViewGroup) ret.getParent()).removeView(ret);
                        }
                        return ret;
                    }
                }
                return null;
            }
        });
    }

    @Override
    public final UiSettings getUiSettings() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "25e21234a456612e1889f9077ef58591", 4611686018427387904L)) {
            return (UiSettings) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "25e21234a456612e1889f9077ef58591");
        }
        if (uiSettings != null) {
            return uiSettings;
        }
        com.sankuai.meituan.mapsdk.maps.UiSettings sdkSettings = map.getUiSettings();
        if (sdkSettings != null) {
            this.uiSettings = new UiSettingsAdapter(sdkSettings);
        }
        return this.uiSettings;
    }

    @Override
    public final Projection2 getProjection() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b33c4f32ae8241d302d0d071c82d517c", 4611686018427387904L)) {
            return (Projection2) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b33c4f32ae8241d302d0d071c82d517c");
        }
        // map type 2 has no usable projection before the map is loaded
        if (mapType == 2 && !mapLoaded) {
            return null;
        }
        Projection projection = map.getProjection();
        if (projection != null) {
            return new ProjectionAdapter(projection);
        }
        return null;
    }

    @Override
    public final void setMapStyle(MyLocationStyle2 style) {
        if (PatchProxy.isSupport(new Object[]{style}, this, patchRedirect, false, "9f789dcfed9ab50a8d186056e9c89d30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{style}, this, patchRedirect, false, "9f789dcfed9ab50a8d186056e9c89d30");
            return;
        }
        map.setMyLocationStyle(MapSdkAdapter.toMyLocationStyle(style));
    }

    @Override
    public final void setMaxZoom(float maxZoom) {
        if (PatchProxy.isSupport(new Object[]{new Float(maxZoom)}, this, patchRedirect, false, "c1150b516cb3fbb6d6e7fb65c71495d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(maxZoom)}, this, patchRedirect, false, "c1150b516cb3fbb6d6e7fb65c71495d4");
            return;
        }
        map.setMaxZoomLevel(maxZoom);
    }

    @Override
    public final void setMinZoom(float minZoom) {
        if (PatchProxy.isSupport(new Object[]{new Float(minZoom)}, this, patchRedirect, false, "845e69d87082eec5a622d09fa1daee52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(minZoom)}, this, patchRedirect, false, "845e69d87082eec5a622d09fa1daee52");
            return;
        }
        map.setMinZoomLevel(minZoom);
    }

    @Override
    public final void moveCenterTo(int x, int y) {
        if (PatchProxy.isSupport(new Object[]{new Integer(x), new Integer(y)}, this, patchRedirect, false, "d0e5f1c51dbbba129e128d6f154f9843", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(x), new Integer(y)}, this, patchRedirect, false, "d0e5f1c51dbbba129e128d6f154f9843");
            return;
        }
        switch (mapType) {
            case 2:
                // Before the map has loaded, type 2 does nothing here.
                if (mapLoaded) {
                    // center on the point mirrored across the map view
                    MapCenterAdjuster helper = mapHelper;
                    Point point = null;
                    if (PatchProxy.isSupport(new Object[]{new Integer(x), new Integer(y)}, helper, MapCenterAdjuster.patchRedirect, false, "7cf60c9a61084e97eaeae6807fea7ce6", 4611686018427387904L)) {
                        point = (Point) PatchProxy.accessDispatch(new Object[]{new Integer(x), new Integer(y)}, helper, MapCenterAdjuster.patchRedirect, false, "7cf60c9a61084e97eaeae6807fea7ce6");
                    } else if (helper != null && helper.view != null) {
                        int width = helper.view.getWidth();
                        int height = helper.view.getHeight();
                        // Example: in a 1080 by 1920 view, x = 100 and y = 200 give the point
                        // (980, 1720).
                        point = new Point(width - x, height - y);
                    }
                    // A negative component, which appears when x or y lies beyond the view's width
                    // or height, skips the move, and so does a missing helper or view.
                    if (point != null && point.x >= 0 && point.y >= 0) {
                        LatLng latLng = map.getProjection().fromScreenLocation(new Point(x, y));
                        // The latitude under the original, unmirrored screen point is checked, and
                        // a negative latitude returns without moving the centre.
                        if (latLng.latitude < 0.0) {
                            return;
                        }
                        map.setPointToCenter(point.x, point.y);
                    }
                }
                break;

            case 1:
                // center given as a proportion of the map view's size
                MapCenterAdjuster helper = mapHelper;
                PointF pointF = null;
                if (PatchProxy.isSupport(new Object[]{new Integer(x), new Integer(y)}, helper, MapCenterAdjuster.patchRedirect, false, "db4ef322cbfd227f822df2d418d5824a2", 4611686018427387904L)) {
                    pointF = (PointF) PatchProxy.accessDispatch(new Object[]{new Integer(x), new Integer(y)}, helper, MapCenterAdjuster.patchRedirect, false, "db4ef322cbfd227f822df2d418d5824a2");
                } else if (helper != null && helper.view != null) {
                    int width = helper.view.getWidth();
                    int height = helper.view.getHeight();
                    // Example: in a 1080 by 1920 view, x = 540 and y = 480 give the proportion
                    // (0.5, 0.25).
                    pointF = new PointF((float) x / width, (float) y / height);
                }
                if (pointF != null) {
                    // A zero-sized view gives NaN (0/0) or an infinity. That case is logged and the
                    // centre is left alone.
                    if (!Float.isNaN(pointF.x) && !Float.isNaN(pointF.y)
                            && !Float.isInfinite(pointF.x) && !Float.isInfinite(pointF.y)) {
                        map.setCameraCenterProportion(pointF.x, pointF.y);
                    } else {
                        MapLogBridge.logSetPointToCenter();
                    }
                }
                break;
            default:
                // Every map type other than 1 and 2 passes the pixel coordinates straight to the
                // SDK.
                map.setPointToCenter(x, y);
                break;
        }
    }

    @Override
    public final Polygon2 addPolygon(PolygonOptions2 polygonOptions) {
        if (PatchProxy.isSupport(new Object[]{polygonOptions}, this, patchRedirect, false, "69ece931a43a181dd97f5761e505ae8e", 4611686018427387904L)) {
            return (Polygon2) PatchProxy.accessDispatch(new Object[]{polygonOptions}, this, patchRedirect, false, "69ece931a43a181dd97f5761e505ae8e");
        }
        if (polygonOptions == null) {
            return null;
        }
        final Polygon ret = map.addPolygon(MapSdkAdapter.toPolygonOptions(polygonOptions));
        if (ret == null) return null;
        return new PolygonAdapter(ret);
    }

    @Override
    public final void setMarkerDragListener(MarkerDragListener listener) {
        markerDragListener = listener;
    }

    @Override
    public final void setZoom(float level) {
        moveCamera(com.meituan.qcs.android.map.factory.CameraUpdateFactory.zoomTo(level));
    }

    /**
     * An overlay is a camera command: adding it applies it to the map.
     */
    @Override
    public final void addOverlay(Overlay overlay) {
        // Null and non-camera overlays fail the instanceof test and are ignored.
        if (overlay instanceof CameraUpdate2) {
            moveCamera((CameraUpdate2) overlay);
        }
    }

    /**
     * A camera command that has been applied leaves nothing on the map to take away.
     */
    @Override
    public final void removeOverlay(@NonNull Overlay overlay) {
    }

    @Override
    public final void setTrafficEnabled(boolean enable) {
        map.setTrafficEnabled(enable);
    }

    @Override
    public final <T> T getHandle() {
        return (T) map;
    }


    /**
     * Records whether the camera changes that follow come from the user.
     */
    private void setUserGesture(boolean userGesture) {
        if (PatchProxy.isSupport(new Object[]{new Byte(userGesture ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "7b2cfb1bd865d1cbc9a28e0e7cf2acb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(userGesture ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "7b2cfb1bd865d1cbc9a28e0e7cf2acb4");
            return;
        }
        this.userGesture = userGesture;
        if (cameraObservers != null && !cameraObservers.isEmpty()) {
            for (Object observer : cameraObservers) {
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (PatchProxy.isSupport(new Object[]{cameraPosition}, this, patchRedirect, false, "7ef4707b9677f2d7c9eb392ee975a9ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cameraPosition}, this, patchRedirect, false, "7ef4707b9677f2d7c9eb392ee975a9ff");
            return;
        }
        CameraPosition2 position2 = MapSdkAdapter.toQcsCameraPosition(cameraPosition);
        if (userGesture && markerDragListener != null) {
            markerDragListener.onDragStart(position2);
        }
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(position2);
        }

        if (cameraObservers != null && !cameraObservers.isEmpty()) {
            for (Object observer : cameraObservers) {
            }
        }

        if (cameraListeners != null && !cameraListeners.isEmpty()) {
            for (QcsMap.OnCameraChangeListener listener : cameraListeners) {
                listener.onCameraChange(position2);
            }
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, patchRedirect, false, "c70d030c4d14605819e2e771b8ec7f3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, patchRedirect, false, "c70d030c4d14605819e2e771b8ec7f3f");
            return;
        }
        CameraPosition2 position2 = MapSdkAdapter.toQcsCameraPosition(position);
        if (userGesture && markerDragListener != null) {
            markerDragListener.onDragEnd(position2);
        }
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChangeFinish(position2);
        }

        if (cameraObservers != null && !cameraObservers.isEmpty()) {
            for (Object observer : cameraObservers) {
            }
        }

        if (cameraListeners != null && !cameraListeners.isEmpty()) {
            for (QcsMap.OnCameraChangeListener listener : cameraListeners) {
                listener.onCameraChangeFinish(position2);
            }
        }
    }

}
