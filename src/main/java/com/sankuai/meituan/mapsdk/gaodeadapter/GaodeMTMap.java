package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.graphics.Bitmap;
import android.location.Location;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Gradient;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.emptymodel.EmptyGroundOverlay;
import com.sankuai.meituan.mapsdk.mapcore.utils.MapLogger;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateMessage;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapPoi;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource2;
import com.sankuai.meituan.mapsdk.maps.interfaces.MTGestureListener;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.Circle;
import com.sankuai.meituan.mapsdk.maps.model.CircleOptions;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlay;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlay;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.Polygon;
import com.sankuai.meituan.mapsdk.maps.model.PolygonOptions;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;
import com.sankuai.meituan.mapsdk.maps.model.Projection;
import com.sankuai.meituan.mapsdk.maps.model.Text;
import com.sankuai.meituan.mapsdk.maps.model.TextOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapts an AMap instance to the MTMap interface. Every call goes straight to the wrapped AMap,
 * and results and callbacks are converted between the two model packages. Polyline clicks are held
 * back and delivered on the next map click, so the polyline click listener also gets the clicked
 * position.
 */
public final class GaodeMTMap extends MTMap {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Pending polyline-click state. It is written by the AMap polyline click callback and used up
     * by the AMap map click callback. polylineClickListener and lastPolyline are always assigned
     * together, so when the listener reference is non-null, lastPolyline is non-null too.
     */
    private WeakReference<OnPolylineClickListener> polylineClickListener;
    private boolean polylineClickArmed;
    private WeakReference<Polyline> lastPolyline;
    private WeakReference<MTMap.OnMapClickListener> mapClickListener;
    private AMap aMap;
    private UiSettings uiSettings;
    private Projection projection;

    public GaodeMTMap(AMap aMap) {
        Object[] objArr = {aMap};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // If PatchProxy reports a handler for this method, the call is dispatched to it and the
        // body below is skipped. Every method and callback in this file starts with the same
        // check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9a810d0eedbd8eb1c9168e419b8f2c91", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9a810d0eedbd8eb1c9168e419b8f2c91");
            return;
        }
        this.polylineClickListener = null;
        this.polylineClickArmed = false;
        this.lastPolyline = null;
        this.mapClickListener = null;
        // Every method calls aMap directly without a null check, so a non-null AMap is a
        // precondition of construction.
        this.aMap = aMap;
    }

    @Override
    public final void clear() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7d5d1170f5c1e590b08a68f115954343", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7d5d1170f5c1e590b08a68f115954343");
        } else {
            this.aMap.clear();
        }
    }

    @Override
    public final void moveCamera(com.sankuai.meituan.mapsdk.maps.CameraUpdate cameraUpdate) {
        Object[] objArr = {cameraUpdate};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "48a1d932e20e7c8ea6151954629493eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "48a1d932e20e7c8ea6151954629493eb");
            return;
        }
        // A null or unmatched update leaves the camera unchanged and reports no error.
        CameraUpdate amapCameraUpdate = toAmapCameraUpdate(cameraUpdate);
        if (amapCameraUpdate != null) {
            this.aMap.moveCamera(amapCameraUpdate);
        }
    }

    @Override
    public final void setOnCameraChangeListener(final OnCameraChangeListener onCameraChangeListener) {
        Object[] objArr = {onCameraChangeListener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b03ff5a7515bf22df6f3df7a4c592619", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b03ff5a7515bf22df6f3df7a4c592619");
        } else {
            this.aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() { // from class: com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMTMap.1
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.AMap.OnCameraChangeListener
                public final void onCameraChange(CameraPosition cameraPosition) {
                    Object[] objArr2 = {cameraPosition};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "a6f17d9d18ea682c56efeadbd49c4190", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "a6f17d9d18ea682c56efeadbd49c4190");
                        return;
                    }
                    if (onCameraChangeListener != null) {
                        if (cameraPosition != null) {
                            // Each callback converts AMap's position into a new MTMap
                            // CameraPosition before handing it on.
                            com.sankuai.meituan.mapsdk.maps.model.CameraPosition convertCameraPosition = ModelConverter.convertCameraPosition(cameraPosition);
                            onCameraChangeListener.onCameraChange(convertCameraPosition);
                            return;
                        }
                        onCameraChangeListener.onCameraChange(null);
                    }
                }

                @Override // com.amap.api.maps.AMap.OnCameraChangeListener
                public final void onCameraChangeFinish(CameraPosition cameraPosition) {
                    Object[] objArr2 = {cameraPosition};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "3a608886a2bf91c5f8c9c2da49a3906e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "3a608886a2bf91c5f8c9c2da49a3906e");
                        return;
                    }
                    if (onCameraChangeListener != null) {
                        if (cameraPosition != null) {
                            com.sankuai.meituan.mapsdk.maps.model.CameraPosition convertCameraPosition = ModelConverter.convertCameraPosition(cameraPosition);
                            onCameraChangeListener.onCameraChangeFinish(convertCameraPosition);
                            return;
                        }
                        onCameraChangeListener.onCameraChangeFinish(null);
                    }
                }
            });
        }
    }

    @Override
    public final void setOnMapClickListener(final OnMapClickListener onMapClickListener) {
        Object[] objArr = {onMapClickListener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cea716503a7e616440b5051ab2727504", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cea716503a7e616440b5051ab2727504");
            return;
        }
        // A null argument leaves the stored weak reference as it was. The field is only read by
        // the polyline click handler to decide whether a map click listener must be installed.
        if (onMapClickListener != null) {
            this.mapClickListener = null;
            this.mapClickListener = new WeakReference<>(onMapClickListener);
        }
        // Each call replaces the AMap map click listener. The replacement is also what delivers
        // pending polyline clicks, so both features rely on this one installed listener.
        this.aMap.setOnMapClickListener(new AMap.OnMapClickListener() { // from class: com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMTMap.2
            public static ChangeQuickRedirect patchRedirect;

            @Override // com.amap.api.maps.AMap.OnMapClickListener
            public final void onMapClick(LatLng latLng) {
                Object[] objArr2 = {latLng};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "49082e798d06f5a04d873859393cfde0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "49082e798d06f5a04d873859393cfde0");
                    return;
                }
                // The captured argument is used here, not the weak field. The listener stays
                // reachable for as long as AMap holds this wrapper.
                com.sankuai.meituan.mapsdk.maps.model.Polyline polyline = null;
                if (onMapClickListener != null) {
                    // The user's map click listener always runs first, so it fires before any
                    // pending polyline click for the same tap.
                    onMapClickListener.onMapClick(latLng == null ? null : new com.sankuai.meituan.mapsdk.maps.model.LatLng(latLng.latitude, latLng.longitude));
                }
                // Deliver a pending polyline click together with the clicked position
                if (GaodeMTMap.this.polylineClickListener == null || GaodeMTMap.this.polylineClickListener.get() == null || GaodeMTMap.this.lastPolyline.get() == null || !GaodeMTMap.this.polylineClickArmed) {
                    return;
                }
                GaodeMTMap.this.polylineClickListener.get()
                        .onPolylineClick(GaodeMTMap.this.lastPolyline.get() != null ? new com.sankuai.meituan.mapsdk.maps.model.Polyline(new PolylineAdapter(GaodeMTMap.this.lastPolyline.get())) : polyline,
                                new com.sankuai.meituan.mapsdk.maps.model.LatLng(latLng.latitude, latLng.longitude));
                // Clearing the flag limits each polyline click to one delivery. Map clicks that
                // follow without a new polyline click skip the block above.
                GaodeMTMap.this.polylineClickArmed = false;
            }
        });
    }

    @Override
    public final void setMyLocationEnabled(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6eb577e967949cbd39c28392dfa1ee50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6eb577e967949cbd39c28392dfa1ee50");
        } else {
            this.aMap.setMyLocationEnabled(z);
        }
    }

    @Override
    public final void setLocationSource(final LocationSource2 locationSource2) {
        Object[] objArr = {locationSource2};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e044eefaae6349a803444afcb74f52f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e044eefaae6349a803444afcb74f52f3");
            return;
        }
        // Null clears AMap's location source. Otherwise AMap's activate and deactivate calls are
        // bridged to the given LocationSource2.
        if (locationSource2 == null) {
            this.aMap.setLocationSource(null);
        } else {
            this.aMap.setLocationSource(new LocationSource() { // from class: com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMTMap.3
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.LocationSource
                public final void activate(final LocationSource.OnLocationChangedListener onLocationChangedListener) {
                    Object[] objArr2 = {onLocationChangedListener};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "e0889dc40eb94a7cc939da8bca732dfa", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "e0889dc40eb94a7cc939da8bca732dfa");
                        return;
                    }
                    // Each activation wraps AMap's listener, so every location reported by the
                    // source reaches AMap unchanged.
                    locationSource2.activate(new LocationSource2.OnLocationChangedListener() { // from class: com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMTMap.3.1
                        public static ChangeQuickRedirect patchRedirect;

                        @Override // com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource2.OnLocationChangedListener
                        public final void onLocationChanged(Location location) {
                            Object[] objArr3 = {location};
                            ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
                            if (!PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "46c58fa9c8366d3198d95ab3ed10cab5", 4611686018427387904L)) {
                                onLocationChangedListener.onLocationChanged(location);
                            } else {
                                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "46c58fa9c8366d3198d95ab3ed10cab5");
                            }
                        }
                    });
                }

                @Override // com.amap.api.maps.LocationSource
                public final void deactivate() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "634766079e25fd9e3f8b6a5859ea73d6", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "634766079e25fd9e3f8b6a5859ea73d6");
                        return;
                    }
                    locationSource2.deactivate();
                }
            });
        }
    }

    @Override
    public final void setLocationMarkerIcon(BitmapDescriptor bitmapDescriptor) {
        Object[] objArr = {bitmapDescriptor};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "748dac8eeace13c146e294cbf2b53da0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "748dac8eeace13c146e294cbf2b53da0");
        } else if (bitmapDescriptor == null || bitmapDescriptor.getBitmap() == null) {
        } else {
            // Passes a new MyLocationStyle that carries only the icon. Its other fields take
            // MyLocationStyle defaults, so they replace whatever setMyLocationStyle set earlier.
            this.aMap.setMyLocationStyle(new MyLocationStyle().myLocationIcon(BitmapDescriptorFactory.fromBitmap(bitmapDescriptor.getBitmap())));
        }
    }

    @Override
    public final com.sankuai.meituan.mapsdk.maps.model.CameraPosition getCameraPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8919c99f0613746a990478000bbd9d38", 4611686018427387904L)) {
            return (com.sankuai.meituan.mapsdk.maps.model.CameraPosition) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8919c99f0613746a990478000bbd9d38");
        }
        return ModelConverter.convertCameraPosition(this.aMap.getCameraPosition());
    }

    @Override
    public final void setOnMarkerClickListener(final OnMarkerClickListener onMarkerClickListener) {
        Object[] objArr = {onMarkerClickListener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3c74878f547faf8c0764fdc030e5aac0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3c74878f547faf8c0764fdc030e5aac0");
        } else {
            this.aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() { // from class: com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMTMap.4
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.AMap.OnMarkerClickListener
                public final boolean onMarkerClick(Marker marker) {
                    Object[] objArr2 = {marker};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "23b4c2bd7fd6762e3758dae237a935ce", 4611686018427387904L)) {
                        return ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "23b4c2bd7fd6762e3758dae237a935ce")).booleanValue();
                    }
                    // Returning false when no listener is set leaves the click to AMap's default
                    // marker handling.
                    if (onMarkerClickListener != null) {
                        return onMarkerClickListener.onMarkerClick(marker == null ? null : new com.sankuai.meituan.mapsdk.maps.model.Marker(new MarkerAdapter(marker)));
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public final void setOnMapLoadedListener(final OnMapLoadedListener onMapLoadedListener) {
        Object[] objArr = {onMapLoadedListener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "73c9c66cd049ca146adc06e73c610edb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "73c9c66cd049ca146adc06e73c610edb");
        } else {
            this.aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() { // from class: com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMTMap.5
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.AMap.OnMapLoadedListener
                public final void onMapLoaded() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "02323a3db48bd9fe037a2f6f406baaaa", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "02323a3db48bd9fe037a2f6f406baaaa");
                        return;
                    }
                    if (onMapLoadedListener != null) {
                        onMapLoadedListener.onMapLoaded();
                    }
                }
            });
        }
    }

    @Override
    public final com.sankuai.meituan.mapsdk.maps.model.Marker addMarker(MarkerOptions markerOptions) {
        Object[] objArr = {markerOptions};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "56d2fb5ef410c908e1ae177f4e0ed272", 4611686018427387904L)) {
            return (com.sankuai.meituan.mapsdk.maps.model.Marker) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "56d2fb5ef410c908e1ae177f4e0ed272");
        }
        // Null options give null. Conversion or AMap failures are printed and also give null,
        // never an exception.
        if (markerOptions == null) {
            return null;
        }
        try {
            com.amap.api.maps.model.MarkerOptions convertMarkerOptions = ModelConverter.convertMarkerOptions(markerOptions);
            com.amap.api.maps.model.Marker addMarker = this.aMap.addMarker(convertMarkerOptions);
            // AMap may return no marker; that case is passed back to the caller as null.
            if (addMarker == null) {
                return null;
            }
            return new com.sankuai.meituan.mapsdk.maps.model.Marker(new MarkerAdapter(addMarker));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final com.sankuai.meituan.mapsdk.maps.model.Polyline addPolyline(PolylineOptions polylineOptions) {
        Object[] objArr = {polylineOptions};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "254873a8bf20942ae9e340f0856268a3", 4611686018427387904L)) {
            return (com.sankuai.meituan.mapsdk.maps.model.Polyline) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "254873a8bf20942ae9e340f0856268a3");
        }
        if (polylineOptions == null) {
            return null;
        }
        try {
            com.amap.api.maps.model.PolylineOptions convertPolylineOptions = ModelConverter.convertPolylineOptions(polylineOptions);
            com.amap.api.maps.model.Polyline addPolyline = this.aMap.addPolyline(convertPolylineOptions);
            if (addPolyline == null) {
                return null;
            }
            return new com.sankuai.meituan.mapsdk.maps.model.Polyline(new PolylineAdapter(addPolyline));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final Circle addCircle(CircleOptions circleOptions) {
        Object[] objArr = {circleOptions};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aaa1bf135f0a0cb27a6952ebac7d8ace", 4611686018427387904L)) {
            return (Circle) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aaa1bf135f0a0cb27a6952ebac7d8ace");
        }
        if (circleOptions == null) {
            return null;
        }
        try {
            com.amap.api.maps.model.CircleOptions convertCircleOptions = ModelConverter.convertCircleOptions(circleOptions);
            com.amap.api.maps.model.Circle addCircle = this.aMap.addCircle(convertCircleOptions);
            if (addCircle == null) {
                return null;
            }
            return new Circle(new CircleAdapter(addCircle));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final Polygon addPolygon(PolygonOptions polygonOptions) {
        Object[] objArr = {polygonOptions};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8e4b73c8cb8307271e0c0b79dad4f6dd", 4611686018427387904L)) {
            return (Polygon) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8e4b73c8cb8307271e0c0b79dad4f6dd");
        }
        if (polygonOptions == null) {
            return null;
        }
        try {
            com.amap.api.maps.model.PolygonOptions convertPolygonOptions = ModelConverter.convertPolygonOptions(polygonOptions);
            com.amap.api.maps.model.Polygon addPolygon = this.aMap.addPolygon(convertPolygonOptions);
            if (addPolygon == null) {
                return null;
            }
            return new Polygon(new PolygonAdapter(addPolygon));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final GroundOverlay addGroundOverlay(GroundOverlayOptions groundOverlayOptions) {
        Object[] objArr = {groundOverlayOptions};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "95497d5fa54ae21fed9ab17778c8462b", 4611686018427387904L)) {
            return (GroundOverlay) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "95497d5fa54ae21fed9ab17778c8462b");
        }
        com.amap.api.maps.model.GroundOverlayOptions amapOptions = null;
        if (groundOverlayOptions == null) {
            return null;
        }
        com.amap.api.maps.model.GroundOverlay groundOverlay;
        try {
            // Convert the options to the AMap form
            Object[] objArr2 = {groundOverlayOptions};
            ChangeQuickRedirect changeQuickRedirect2 = GroundOverlayAdapter.patchRedirect;
            // Inline form of GroundOverlayAdapter's static conversion, with that method's own
            // patch check. When a patch is present, it supplies the AMap options instead of the
            // code below.
            if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "63a3fa345b5eb00fcf52f4e2f1eba995", 4611686018427387904L)) {
                amapOptions = (com.amap.api.maps.model.GroundOverlayOptions) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "63a3fa345b5eb00fcf52f4e2f1eba995");
            } else if (groundOverlayOptions != null) {
                amapOptions = new com.amap.api.maps.model.GroundOverlayOptions();
                if (groundOverlayOptions.getImage() != null) {
                    amapOptions.image(BitmapDescriptorFactory.fromBitmap(groundOverlayOptions.getImage().getBitmap()));
                }
                if (groundOverlayOptions.getPosition() != null) {
                    LatLng position = ModelConverter.convertToAmapLatLng(groundOverlayOptions.getPosition());
                    // A height of -1 selects AMap's width-only position overload. Any other height
                    // is passed on as an explicit height.
                    if (groundOverlayOptions.getHeight() == -1) {
                        amapOptions.position(position, groundOverlayOptions.getWidth());
                    } else {
                        amapOptions.position(position, groundOverlayOptions.getWidth(), groundOverlayOptions.getHeight());
                    }
                }
                amapOptions.anchor(groundOverlayOptions.getAnchorX(), groundOverlayOptions.getAnchorY());
                // Bounds, when present, are set after position, so they are the last placement
                // setting applied to the options.
                if (groundOverlayOptions.getBounds() != null) {
                    amapOptions.positionFromBounds(ModelConverter.convertLatLngBounds(groundOverlayOptions.getBounds()));
                }
                amapOptions.transparency(groundOverlayOptions.getTransparency());
                // zIndex is copied only when it was set explicitly. Otherwise the AMap default
                // stays in place.
                if (groundOverlayOptions.iszIndexDefined()) {
                    amapOptions.zIndex(groundOverlayOptions.getZIndex());
                }
                amapOptions.visible(groundOverlayOptions.isVisible());
                amapOptions.bearing(groundOverlayOptions.getBearing());
            }
            groundOverlay = this.aMap.addGroundOverlay(amapOptions);
        } catch (Exception e) {
            MapLogger.logError("GaodeMTMapaddGroundOverlay error: " + e);
            e.printStackTrace();
            // Unlike the other add methods, failure here returns an EmptyGroundOverlay wrapper,
            // not null. The error is logged, and callers always get a non-null GroundOverlay.
            return new GroundOverlay(new EmptyGroundOverlay());
        }
        // AMap returning no overlay is handled the same way as an exception: the error is logged
        // and an empty wrapper is returned.
        if (groundOverlay == null) {
            MapLogger.logError("GaodeMTMap addGroundOverlay error: gaodeGroundOverlay is null");
            return new GroundOverlay(new EmptyGroundOverlay());
        }
        return new GroundOverlay(new GroundOverlayAdapter(groundOverlay));
    }

    @Override
    public final float getMaxZoomLevel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "05ad71411d7664e6d5f88751bd7a3dee", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "05ad71411d7664e6d5f88751bd7a3dee")).floatValue();
        }
        return this.aMap.getMaxZoomLevel();
    }

    @Override
    public final float getMinZoomLevel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "721b0d43aceeac3517a212dc68741425", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "721b0d43aceeac3517a212dc68741425")).floatValue();
        }
        return this.aMap.getMinZoomLevel();
    }

    @Override
    public final com.sankuai.meituan.mapsdk.maps.model.LatLng getMapCenter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e3dd883acea9bda951be81741cc856b2", 4611686018427387904L)) {
            return (com.sankuai.meituan.mapsdk.maps.model.LatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e3dd883acea9bda951be81741cc856b2");
        }
        // Without a camera position there is no center, and null is returned.
        CameraPosition cameraPosition = this.aMap.getCameraPosition();
        if (cameraPosition != null) {
            return ModelConverter.convertLatLng(cameraPosition.target);
        }
        return null;
    }

    @Override
    public final List<com.sankuai.meituan.mapsdk.maps.model.Marker> getMapScreenMarkers() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "45e5f9d52badf4d6d0c4adea73cef89c", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "45e5f9d52badf4d6d0c4adea73cef89c");
        }
        // Never returns null. If AMap throws partway through, the markers wrapped so far are still
        // returned.
        List<com.sankuai.meituan.mapsdk.maps.model.Marker> markers = new ArrayList<>();
        try {
            List<com.amap.api.maps.model.Marker> mapScreenMarkers = this.aMap.getMapScreenMarkers();
            if (mapScreenMarkers != null) {
                for (com.amap.api.maps.model.Marker marker : mapScreenMarkers) {
                    markers.add(new com.sankuai.meituan.mapsdk.maps.model.Marker(new MarkerAdapter(marker)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return markers;
    }

    @Override
    public final void enableMultipleInfowindow(boolean z) {
    }

    @Override
    public final float getZoomLevel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b9d2a2e2d32c52fdb2562f0e43a6cc13", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b9d2a2e2d32c52fdb2562f0e43a6cc13")).floatValue();
        }
        CameraPosition cameraPosition = this.aMap.getCameraPosition();
        // Without a camera position, the reported zoom is 0.
        return cameraPosition != null ? cameraPosition.zoom : 0.0f;
    }

    @Override
    public final void animateCamera(@NonNull com.sankuai.meituan.mapsdk.maps.CameraUpdate cameraUpdate) {
        Object[] objArr = {cameraUpdate};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4fff13ea50c158a3ecec8e7a89f94219", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4fff13ea50c158a3ecec8e7a89f94219");
            return;
        }
        CameraUpdate amapCameraUpdate = toAmapCameraUpdate(cameraUpdate);
        if (amapCameraUpdate != null) {
            this.aMap.animateCamera(amapCameraUpdate);
        }
    }

    @Override
    public final void animateCamera(@NonNull com.sankuai.meituan.mapsdk.maps.CameraUpdate cameraUpdate, final MTMap.CancelableCallback cancelableCallback) {
        Object[] objArr = {cameraUpdate, cancelableCallback};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8b7b267afe64a48b4f743aa458a655a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8b7b267afe64a48b4f743aa458a655a9");
            return;
        }
        // With no convertible update, AMap is not called at all. As a result, neither onFinish nor
        // onCancel ever reaches the callback.
        CameraUpdate amapCameraUpdate = toAmapCameraUpdate(cameraUpdate);
        if (amapCameraUpdate == null) {
            return;
        }
        this.aMap.animateCamera(amapCameraUpdate, new AMap.CancelableCallback() { // from class: com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMTMap.6
            public static ChangeQuickRedirect patchRedirect;

            @Override // com.amap.api.maps.AMap.CancelableCallback
            public final void onFinish() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "516bfca7cff12e433c1a4d20e5a54941", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "516bfca7cff12e433c1a4d20e5a54941");
                    return;
                }
                if (cancelableCallback != null) {
                    cancelableCallback.onFinish();
                }
            }

            @Override // com.amap.api.maps.AMap.CancelableCallback
            public final void onCancel() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "18a261161fd812b1769ed9424537797f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "18a261161fd812b1769ed9424537797f");
                    return;
                }
                if (cancelableCallback != null) {
                    cancelableCallback.onCancel();
                }
            }
        });
    }

    @Override
    public final void animateCamera(com.sankuai.meituan.mapsdk.maps.CameraUpdate cameraUpdate, long j, final MTMap.CancelableCallback cancelableCallback) {
        Object[] objArr = {cameraUpdate, Long.valueOf(j), cancelableCallback};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3e2d17434ae3cc63a246e426acdf67c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3e2d17434ae3cc63a246e426acdf67c6");
            return;
        }
        // Same rule as the overload above: an unconvertible update returns here, and the callback
        // is never invoked.
        CameraUpdate amapCameraUpdate = toAmapCameraUpdate(cameraUpdate);
        if (amapCameraUpdate == null) {
            return;
        }
        this.aMap.animateCamera(amapCameraUpdate, j, new AMap.CancelableCallback() { // from class: com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMTMap.7
            public static ChangeQuickRedirect patchRedirect;

            @Override // com.amap.api.maps.AMap.CancelableCallback
            public final void onFinish() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "254bd7cbdd133b59466766b8dbe223cb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "254bd7cbdd133b59466766b8dbe223cb");
                    return;
                }
                if (cancelableCallback != null) {
                    cancelableCallback.onFinish();
                }
            }

            @Override // com.amap.api.maps.AMap.CancelableCallback
            public final void onCancel() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "207d9a7db8a343d7fd685476bdc2ad54", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "207d9a7db8a343d7fd685476bdc2ad54");
                    return;
                }
                if (cancelableCallback != null) {
                    cancelableCallback.onCancel();
                }
            }
        });
    }

    @Override
    public final void stopAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ca6f4698e1d7907b33c39e0dd8aae054", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ca6f4698e1d7907b33c39e0dd8aae054");
        } else {
            this.aMap.stopAnimation();
        }
    }

    @Override
    public final void setMapType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ef59b906a2cbe7beddec56d965d0864c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ef59b906a2cbe7beddec56d965d0864c");
        } else {
            this.aMap.setMapType(i);
        }
    }

    @Override
    public final void setTrafficEnabled(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4aaa1cb7b1b034176de937b4e8f1e4d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4aaa1cb7b1b034176de937b4e8f1e4d0");
        } else {
            this.aMap.setTrafficEnabled(z);
        }
    }

    @Override
    public final boolean isTrafficEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4d59b4c6227902f064ab818035f45d37", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4d59b4c6227902f064ab818035f45d37")).booleanValue();
        }
        return this.aMap.isTrafficEnabled();
    }

    @Override
    public final void setOnMapLongClickListener(final OnMapLongClickListener onMapLongClickListener) {
        Object[] objArr = {onMapLongClickListener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b8762a9ffcab6e6861b3abace79280c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b8762a9ffcab6e6861b3abace79280c3");
        } else {
            this.aMap.setOnMapLongClickListener(new AMap.OnMapLongClickListener() { // from class: com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMTMap.8
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.AMap.OnMapLongClickListener
                public final void onMapLongClick(LatLng latLng) {
                    Object[] objArr2 = {latLng};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "abff051c9c5c798ce11724a981840379", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "abff051c9c5c798ce11724a981840379");
                        return;
                    }
                    if (onMapLongClickListener != null) {
                        // A null position from AMap is passed on as null rather than converted.
                        onMapLongClickListener.onMapLongClick(latLng == null ? null : new com.sankuai.meituan.mapsdk.maps.model.LatLng(latLng.latitude, latLng.longitude));
                    }
                }
            });
        }
    }

    @Override
    public final void setOnMapTouchListener(final OnMapTouchListener onMapTouchListener) {
        Object[] objArr = {onMapTouchListener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6e7e43387e032b019f6cb066c3a8dfa2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6e7e43387e032b019f6cb066c3a8dfa2");
        } else {
            this.aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() { // from class: com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMTMap.9
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.AMap.OnMapTouchListener
                public final void onTouch(MotionEvent motionEvent) {
                    Object[] objArr2 = {motionEvent};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "b64240acd8b2e67b19fa458abc55d90f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "b64240acd8b2e67b19fa458abc55d90f");
                        return;
                    }
                    if (onMapTouchListener != null) {
                        onMapTouchListener.onTouch(motionEvent);
                    }
                }
            });
        }
    }

    @Override
    public final void setOnMarkerDragListener(final OnMarkerDragListener onMarkerDragListener) {
        Object[] objArr = {onMarkerDragListener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c9b20c175c429107ae8358a594eb1b97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c9b20c175c429107ae8358a594eb1b97");
        } else {
            this.aMap.setOnMarkerDragListener(new AMap.OnMarkerDragListener() { // from class: com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMTMap.10
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.AMap.OnMarkerDragListener
                public final void onMarkerDragStart(Marker marker) {
                    Object[] objArr2 = {marker};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "7c5e8072290bcc18a064592b0a05ebee", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "7c5e8072290bcc18a064592b0a05ebee");
                        return;
                    }
                    if (onMarkerDragListener != null) {
                        onMarkerDragListener.onMarkerDragStart(marker == null ? null : new com.sankuai.meituan.mapsdk.maps.model.Marker(new MarkerAdapter(marker)));
                    }
                }

                @Override // com.amap.api.maps.AMap.OnMarkerDragListener
                public final void onMarkerDrag(Marker marker) {
                    Object[] objArr2 = {marker};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "0dce632cecd086b5df0fc477bc1698e7", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "0dce632cecd086b5df0fc477bc1698e7");
                        return;
                    }
                    if (onMarkerDragListener != null) {
                        onMarkerDragListener.onMarkerDrag(marker == null ? null : new com.sankuai.meituan.mapsdk.maps.model.Marker(new MarkerAdapter(marker)));
                    }
                }

                @Override // com.amap.api.maps.AMap.OnMarkerDragListener
                public final void onMarkerDragEnd(Marker marker) {
                    Object[] objArr2 = {marker};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "433f74e3e8ef28960007b43b056b5d75", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "433f74e3e8ef28960007b43b056b5d75");
                        return;
                    }
                    if (onMarkerDragListener != null) {
                        marker.getOptions();
                        onMarkerDragListener.onMarkerDragEnd(marker == null ? null : new com.sankuai.meituan.mapsdk.maps.model.Marker(new MarkerAdapter(marker)));
                    }
                }
            });
        }
    }

    @Override
    public final void setOnInfoWindowClickListener(final OnInfoWindowClickListener onInfoWindowClickListener) {
        Object[] objArr = {onInfoWindowClickListener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1f34dd52c59c5ad1fba5512858bc5490", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1f34dd52c59c5ad1fba5512858bc5490");
        } else {
            this.aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() { // from class: com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMTMap.11
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.AMap.OnInfoWindowClickListener
                public final void onInfoWindowClick(Marker marker) {
                    Object[] objArr2 = {marker};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "fb1f6302c21b9384b0a74c9b389752e2", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "fb1f6302c21b9384b0a74c9b389752e2");
                        return;
                    }
                    if (onInfoWindowClickListener != null) {
                        onInfoWindowClickListener.onInfoWindowClick(marker == null ? null : new com.sankuai.meituan.mapsdk.maps.model.Marker(new MarkerAdapter(marker)));
                    }
                }
            });
        }
    }

    @Override
    public final void setInfoWindowAdapter(final InfoWindowAdapter infoWindowAdapter) {
        Object[] objArr = {infoWindowAdapter};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a6dc3435d1d66b070bac043a190c5e64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a6dc3435d1d66b070bac043a190c5e64");
        } else if (infoWindowAdapter == null) {
        } else {
            this.aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() { // from class: com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMTMap.12
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.AMap.InfoWindowAdapter
                public final View getInfoWindow(Marker marker) {
                    Object[] objArr2 = {marker};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "fd6d75c9a0dafbec2d2e77b42d03ee29", 4611686018427387904L)) {
                        return (View) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "fd6d75c9a0dafbec2d2e77b42d03ee29");
                    }
                    if (infoWindowAdapter != null) {
                        View infoWindow = infoWindowAdapter.getInfoWindow(marker == null ? null : new com.sankuai.meituan.mapsdk.maps.model.Marker(new MarkerAdapter(marker)));
                        if (infoWindow == null) {
                            return null;
                        }
                        return infoWindow;
                    }
                    return null;
                }

                @Override // com.amap.api.maps.AMap.InfoWindowAdapter
                public final View getInfoContents(Marker marker) {
                    Object[] objArr2 = {marker};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "f140b5ea0743fd2144753c943c61af72", 4611686018427387904L)) {
                        return (View) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "f140b5ea0743fd2144753c943c61af72");
                    }
                    if (infoWindowAdapter != null) {
                        return infoWindowAdapter.getInfoContents(marker == null ? null : new com.sankuai.meituan.mapsdk.maps.model.Marker(new MarkerAdapter(marker)));
                    }
                    return null;
                }
            });
        }
    }

    @Override
    public final List<com.sankuai.meituan.mapsdk.maps.model.LatLng> getBounderPoints(com.sankuai.meituan.mapsdk.maps.model.Marker marker) {
        return null;
    }

    @Override
    public final void show3dBuilding(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a8f8119db2c1c7901e3b7743d788804c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a8f8119db2c1c7901e3b7743d788804c");
        } else {
            this.aMap.showBuildings(z);
        }
    }

    @Override
    public final void setDrawPillarWith2DStyle(boolean z) {
    }

    @Override
    public final void setOnMapPoiClickListener(final OnMapPoiClickListener onMapPoiClickListener) {
        Object[] objArr = {onMapPoiClickListener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3c6b32962b17b86fe446e88a18ade486", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3c6b32962b17b86fe446e88a18ade486");
        } else {
            this.aMap.setOnPOIClickListener(new AMap.OnPOIClickListener() { // from class: com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMTMap.13
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.AMap.OnPOIClickListener
                public final void onPOIClick(Poi poi) {
                    Object[] objArr2 = {poi};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ce19702f1967a1b257c9c56e326c3c8d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ce19702f1967a1b257c9c56e326c3c8d");
                        return;
                    }
                    if (onMapPoiClickListener != null) {
                        onMapPoiClickListener.onMapPoiClick(new MapPoi(new PoiAdapter(poi)));
                    }
                }
            });
        }
    }

    @Override
    public final HeatOverlay addHeatOverlay(HeatOverlayOptions heatOverlayOptions) {
        Object[] objArr = {heatOverlayOptions};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8e012e12094ceba43d7ba9c1046db80d", 4611686018427387904L)) {
            return (HeatOverlay) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8e012e12094ceba43d7ba9c1046db80d");
        }
        if (heatOverlayOptions == null) {
            return null;
        }
        try {
            // Gradient is built from the colors and start points. Any exception it throws, such as
            // from mismatched inputs, is caught below and results in null.
            Gradient gradient = new Gradient(heatOverlayOptions.getColors(), heatOverlayOptions.getStartPoints());
            TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
            HeatmapTileProvider.Builder builder = new HeatmapTileProvider.Builder();
            // Plain and weighted data are each applied only when present. If both are given, both
            // are passed to the builder in this order.
            if (heatOverlayOptions.getData() != null) {
                builder.data(ModelConverter.convertLatLngList(heatOverlayOptions.getData()));
            }
            if (heatOverlayOptions.getWeightedData() != null) {
                builder.weightedData(ModelConverter.convertWeightedLatLngList(heatOverlayOptions.getWeightedData()));
            }
            builder.radius(heatOverlayOptions.getRadius()).gradient(gradient);
            tileOverlayOptions.tileProvider(builder.build());
            TileOverlay addTileOverlay = this.aMap.addTileOverlay(tileOverlayOptions);
            return new HeatOverlay(new TileOverlayAdapter(addTileOverlay));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void setMyLocationStyle(com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle myLocationStyle) {
        Object[] objArr = {myLocationStyle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "011f053c3487c74d0842cdb6f0d0a6e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "011f053c3487c74d0842cdb6f0d0a6e5");
        } else if (myLocationStyle == null) {
        } else {
            this.aMap.setMyLocationStyle(ModelConverter.convertMyLocationStyle(myLocationStyle));
        }
    }

    @Override
    public final Text addText(TextOptions textOptions) {
        Object[] objArr = {textOptions};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1fbcb0338c1defba2c0293b043bff68f", 4611686018427387904L)) {
            return (Text) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1fbcb0338c1defba2c0293b043bff68f");
        }
        if (textOptions == null) {
            return null;
        }
        try {
            return new Text(new TextAdapter(this.aMap.addText(ModelConverter.convertTextOptions(textOptions))));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final UiSettings getUiSettings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1fd87881ea80baca398038d1cb1cb0a6", 4611686018427387904L)) {
            return (UiSettings) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1fd87881ea80baca398038d1cb1cb0a6");
        }
        // Created on first use and cached. Later calls return the same wrapper around the AMap
        // UiSettings obtained the first time.
        if (this.uiSettings == null) {
            this.uiSettings = new UiSettings(new UiSettingsAdapter(this.aMap.getUiSettings()));
        }
        return this.uiSettings;
    }

    @Override
    public final Projection getProjection() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "44a707b6e147021d93340f37d2b847a8", 4611686018427387904L)) {
            return (Projection) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "44a707b6e147021d93340f37d2b847a8");
        }
        // Lazily created once, like getUiSettings. The AMap projection is fetched only on the
        // first call.
        if (this.projection == null) {
            this.projection = new Projection(new ProjectionAdapter(this.aMap.getProjection()));
        }
        return this.projection;
    }

    @Override
    public final void setHandDrawMapEnable(boolean z) {
    }

    @Override
    public final float getScalePerPixel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0f04564f72af2e7ad514838ccb416d53", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0f04564f72af2e7ad514838ccb416d53")).floatValue();
        }
        return this.aMap.getScalePerPixel();
    }

    @Override
    public final void getMapScreenShot(final MTMap.OnMapScreenShotListener onMapScreenShotListener) {
        Object[] objArr = {onMapScreenShotListener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8ef9a12f4c4dd60ee34e322b88adf987", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8ef9a12f4c4dd60ee34e322b88adf987");
        } else {
            this.aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() { // from class: com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMTMap.14
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.AMap.OnMapScreenShotListener
                public final void onMapScreenShot(Bitmap bitmap) {
                    Object[] objArr2 = {bitmap};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "beace3cca99f9f5667ab9d0f53eac3aa", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "beace3cca99f9f5667ab9d0f53eac3aa");
                        return;
                    }
                    if (onMapScreenShotListener != null) {
                        onMapScreenShotListener.onMapScreenShot(bitmap);
                    }
                }

                @Override // com.amap.api.maps.AMap.OnMapScreenShotListener
                public final void onMapScreenShot(Bitmap bitmap, int i) {
                    Object[] objArr2 = {bitmap, Integer.valueOf(i)};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ff7f51638485ec8c755207bd13d947e4", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ff7f51638485ec8c755207bd13d947e4");
                        return;
                    }
                    if (onMapScreenShotListener != null) {
                        onMapScreenShotListener.onMapScreenShot(bitmap, i);
                    }
                }
            });
        }
    }

    @Override
    public final void setMaxZoomLevel(float f) {
        Object[] objArr = {Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0ed903d2c99bf5af4cd1266a3fec61b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0ed903d2c99bf5af4cd1266a3fec61b4");
        } else {
            this.aMap.setMaxZoomLevel(f);
        }
    }

    @Override
    public final void setMinZoomLevel(float f) {
        Object[] objArr = {Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e4ce7c1c5ec69fec14ec6c8618ec73fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e4ce7c1c5ec69fec14ec6c8618ec73fb");
        } else {
            this.aMap.setMinZoomLevel(f);
        }
    }

    @Override
    public final void setPointToCenter(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5ccf46cc53f3575ac2672cef750e88d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5ccf46cc53f3575ac2672cef750e88d9");
        } else {
            this.aMap.setPointToCenter(i, i2);
        }
    }

    @Override
    public final void setCameraCenterProportion(float f, float f2) {
        Object[] objArr = {Float.valueOf(f), Float.valueOf(f2)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d5815f3d3cca7c31d21109f9ce86d100", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d5815f3d3cca7c31d21109f9ce86d100");
        } else {
            this.aMap.setPointToCenter((int) f, (int) f2);
        }
    }

    @Override
    public final void setPadding(int i, int i2, int i3, int i4) {
    }

    @Override
    public final void setMapGestureListener(final MTGestureListener mTGestureListener) {
        Object[] objArr = {mTGestureListener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aa1542fb7eecaeaf4994887247811461", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aa1542fb7eecaeaf4994887247811461");
        } else {
            this.aMap.setAMapGestureListener(new AMapGestureListener() { // from class: com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMTMap.15
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.model.AMapGestureListener
                public final void onDoubleTap(float f, float f2) {
                    Object[] objArr2 = {Float.valueOf(f), Float.valueOf(f2)};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "c047dfc6ace872224c658a7c9d94a277", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "c047dfc6ace872224c658a7c9d94a277");
                        return;
                    }
                    if (mTGestureListener != null) {
                        mTGestureListener.onDoubleTap(f, f2);
                    }
                }

                @Override // com.amap.api.maps.model.AMapGestureListener
                public final void onSingleTap(float f, float f2) {
                    Object[] objArr2 = {Float.valueOf(f), Float.valueOf(f2)};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "82e967f674465fcf6185e317156f4688", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "82e967f674465fcf6185e317156f4688");
                        return;
                    }
                    if (mTGestureListener != null) {
                        mTGestureListener.onSingleTap(f, f2);
                    }
                }

                @Override // com.amap.api.maps.model.AMapGestureListener
                public final void onFling(float f, float f2) {
                    Object[] objArr2 = {Float.valueOf(f), Float.valueOf(f2)};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "66880e0c4744b91801cecbb17801574d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "66880e0c4744b91801cecbb17801574d");
                        return;
                    }
                    if (mTGestureListener != null) {
                        mTGestureListener.onFling(f, f2);
                    }
                }

                @Override // com.amap.api.maps.model.AMapGestureListener
                public final void onScroll(float f, float f2) {
                    Object[] objArr2 = {Float.valueOf(f), Float.valueOf(f2)};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "020c4c88145ee8cdec8dd149869c8980", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "020c4c88145ee8cdec8dd149869c8980");
                        return;
                    }
                    if (mTGestureListener != null) {
                        mTGestureListener.onScroll(f, f2);
                    }
                }

                @Override // com.amap.api.maps.model.AMapGestureListener
                public final void onLongPress(float f, float f2) {
                    Object[] objArr2 = {Float.valueOf(f), Float.valueOf(f2)};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "5e232efdd88be464fadd19fe9776d519", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "5e232efdd88be464fadd19fe9776d519");
                        return;
                    }
                    if (mTGestureListener != null) {
                        mTGestureListener.onLongPress(f, f2);
                    }
                }

                @Override // com.amap.api.maps.model.AMapGestureListener
                public final void onDown(float f, float f2) {
                    Object[] objArr2 = {Float.valueOf(f), Float.valueOf(f2)};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "28536962512d3b9657162c203274d818", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "28536962512d3b9657162c203274d818");
                        return;
                    }
                    if (mTGestureListener != null) {
                        mTGestureListener.onDown(f, f2);
                    }
                }

                @Override // com.amap.api.maps.model.AMapGestureListener
                public final void onUp(float f, float f2) {
                    Object[] objArr2 = {Float.valueOf(f), Float.valueOf(f2)};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "96e100d28c47d2b5a4ea4efdf43b1920", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "96e100d28c47d2b5a4ea4efdf43b1920");
                        return;
                    }
                    if (mTGestureListener != null) {
                        mTGestureListener.onUp(f, f2);
                    }
                }

                @Override // com.amap.api.maps.model.AMapGestureListener
                public final void onMapStable() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ee0a67b6875858c7d45377e71e80cc00", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ee0a67b6875858c7d45377e71e80cc00");
                        return;
                    }
                    if (mTGestureListener != null) {
                        mTGestureListener.onMapStable();
                    }
                }
            });
        }
    }

    @Override
    public final void setOnPolylineClickListener(final OnPolylineClickListener onPolylineClickListener) {
        Object[] objArr = {onPolylineClickListener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ad5faa36c74338792cad8bb709be2148", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ad5faa36c74338792cad8bb709be2148");
        } else {
            this.aMap.setOnPolylineClickListener(new AMap.OnPolylineClickListener() { // from class: com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMTMap.16
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.amap.api.maps.AMap.OnPolylineClickListener
                public final void onPolylineClick(Polyline polyline) {
                    Object[] objArr2 = {polyline};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "69c665eca32fc35a3756026819f56b53", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "69c665eca32fc35a3756026819f56b53");
                        return;
                    }
                    // Remember the clicked polyline; the following map click delivers it with its position
                    GaodeMTMap.this.polylineClickListener = null;
                    GaodeMTMap.this.lastPolyline = null;
                    // Both the listener and the polyline are held only weakly. If either is
                    // garbage collected before the next map click, that click is dropped without
                    // any callback.
                    GaodeMTMap.this.polylineClickListener = new WeakReference(onPolylineClickListener);
                    GaodeMTMap.this.lastPolyline = new WeakReference(polyline);
                    // Arms delivery for exactly one following map click. The map click handler
                    // clears the flag after it delivers.
                    GaodeMTMap.this.polylineClickArmed = true;
                    // mapClickListener is set only when a non-null map click listener has been
                    // registered through this adapter. Without one, AMap may have no map click
                    // listener, so nothing would deliver the pending polyline click. Installing
                    // one with a null inner listener adds delivery without calling any user code.
                    if (GaodeMTMap.this.mapClickListener == null) {
                        GaodeMTMap.this.setOnMapClickListener(null);
                    }
                }
            });
        }
    }

    /**
     * Converts an MTMap camera update into AMap form by its message type. Each type reads only the
     * message fields for its factory call. A null update or an unmatched type gives null, and
     * every caller then skips the camera change.
     */
    private CameraUpdate toAmapCameraUpdate(com.sankuai.meituan.mapsdk.maps.CameraUpdate cameraUpdate) {
        Object[] objArr = {cameraUpdate};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1449f27fd634b8cda9d779f6409caabc", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1449f27fd634b8cda9d779f6409caabc");
        }
        if (cameraUpdate != null) {
            CameraUpdateMessage cameraUpdateMessage = cameraUpdate.getCameraUpdateMessage();
            // The type selects which parameter fields of the message are meaningful. Fields that
            // belong to other types are ignored.
            int i = cameraUpdate.getCameraUpdateMessage().type;
            if (i == 6) {
                return GaodeCameraUpdateFactory.newCameraPosition(cameraUpdateMessage.newCameraPositionParamCameraPosition);
            }
            if (i == 7) {
                return GaodeCameraUpdateFactory.newLatLng(cameraUpdateMessage.newLatLngParamLatLng);
            }
            if (i == 8) {
                return GaodeCameraUpdateFactory.newLatLngZoom(cameraUpdateMessage.newLatLngZoomParamLatLng, cameraUpdateMessage.newLatLngZoomParamZoom);
            }
            if (i == 9) {
                return GaodeCameraUpdateFactory.newLatLngBounds(cameraUpdateMessage.newLatLngBoundsParamBounds, cameraUpdateMessage.newLatLngBoundsParamPadding);
            }
            if (i == 10) {
                return GaodeCameraUpdateFactory.newLatLngBoundsRect(cameraUpdateMessage.newLatLngBoundsRectParamBounds, cameraUpdateMessage.newLatLngBoundsRectParamPaddingLeft, cameraUpdateMessage.newLatLngBoundsRectParamPaddingRight, cameraUpdateMessage.newLatLngBoundsRectParamPaddingTop, cameraUpdateMessage.newLatLngBoundsRectParamPaddingBottom);
            }
            if (i == 5) {
                return GaodeCameraUpdateFactory.scrollBy(cameraUpdateMessage.scrollByParamPixX, cameraUpdateMessage.scrollByParamPixY);
            }
            // Reads the same scroll fields as type 5 but goes through scrollBy2.
            if (i == 11) {
                return GaodeCameraUpdateFactory.scrollBy2(cameraUpdateMessage.scrollByParamPixX, cameraUpdateMessage.scrollByParamPixY);
            }
            if (i == 3) {
                return GaodeCameraUpdateFactory.zoomBy(cameraUpdateMessage.zoomByParamAmount);
            }
            if (i == 4) {
                return GaodeCameraUpdateFactory.zoomBy(cameraUpdateMessage.zoomByParamFocusAmount, cameraUpdateMessage.zoomByParamFocus);
            }
            if (i == 0) {
                return GaodeCameraUpdateFactory.zoomIn();
            }
            if (i == 1) {
                return GaodeCameraUpdateFactory.zoomOut();
            }
            if (i == 2) {
                return GaodeCameraUpdateFactory.zoomTo(cameraUpdateMessage.zoomToParamZoom);
            }
            // Reads the second set of bounds fields, along with an explicit width and height,
            // unlike type 9.
            if (i == 12) {
                return GaodeCameraUpdateFactory.newLatLngBounds(cameraUpdateMessage.newLatLngBoundsParamBounds2, cameraUpdateMessage.width, cameraUpdateMessage.height, cameraUpdateMessage.newLatLngBoundsParamPadding2);
            }
            return null;
        }
        return null;
    }
}
