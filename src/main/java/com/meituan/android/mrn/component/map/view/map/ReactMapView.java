/*
 * Wraps a map view and its QcsMap for a React Native view. It serves as the map's info-window
 * adapter and as its listener for load, camera drag, map taps, marker taps and shape taps, and
 * forwards each of these as an event through the UIManager event dispatcher, tagged with the map
 * view's id. The constructor drives the map view's own lifecycle and registers a host lifecycle
 * listener that pauses, resumes and destroys the map and the throttler along with the React host.
 * Child views in childViews feed fitBounds, which frames their positions and enlarges the padding
 * so marker icons fit. addMarker is called by MarkerBitmapTarget once a bitmap loads, and styles
 * the location layer from a provider chosen by viewId.
 */
package com.meituan.android.mrn.component.map.view.map;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.meituan.android.mrn.component.map.MRNMapMessageSource;
import com.meituan.android.mrn.component.map.MRNMapViewProvider;
import com.meituan.android.mrn.component.map.utils.DisplayUtils;
import com.meituan.android.mrn.component.map.utils.MapUtils;
import com.meituan.android.mrn.component.map.utils.Throttler;
import com.meituan.android.mrn.component.map.view.childview.MapAttachListener;
import com.meituan.android.mrn.component.map.view.childview.MarkerHost;
import com.meituan.android.mrn.component.map.view.childview.PolygonView;
import com.meituan.android.mrn.component.map.view.childview.PolylineView;
import com.meituan.qcs.android.map.AbstractMapView;
import com.meituan.qcs.android.map.factory.BitmapIcons;
import com.meituan.qcs.android.map.factory.CameraUpdateFactory;
import com.meituan.qcs.android.map.interfaces.Marker2;
import com.meituan.qcs.android.map.interfaces.Polygon2;
import com.meituan.qcs.android.map.interfaces.Polyline2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.CameraPosition2;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.LatLngBounds2;
import com.meituan.qcs.android.map.model.MyLocationStyle2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The constructor registers this object with the QcsMap in all six listener and adapter roles, so
 * each callback below arrives from that map.
 */
public final class ReactMapView<T extends AbstractMapView> implements QcsMap.InfoWindowAdapter, QcsMap.MarkerDragListener, QcsMap.MapClickListener, QcsMap.MapLoadedListener, QcsMap.MarkerClickListener, QcsMap.ShapeClickListener {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * fitBounds scans these children. Only MarkerHost and PolylineView entries add points; entries
     * of any other kind are skipped.
     */
    public ArrayList<MapAttachListener> childViews;
    /**
     * addMarker styles the location layer only when this is true, viewId is non-empty and a bitmap
     * is present.
     */
    public boolean markerEnabled;
    /**
     * addMarker passes this through toIconStyle to choose the location type.
     */
    public int iconStyle;
    /**
     * addMarker matches this against provider source names, and syncPolylineSource matches it
     * against message-source messages.
     */
    public String viewId;
    public OffscreenView hiddenView;
    /**
     * These four fields hold the last padding fitBounds applied, in pixels: the computed icon
     * overflow plus the caller's padding, truncated to int.
     */
    private int paddingTop;
    private int paddingBottom;
    private int paddingLeft;
    private int paddingRight;
    public QcsMap map;
    /**
     * Click and info-window callbacks look up the map's Marker2 here to reach the host that
     * supplies the id and the views.
     */
    public Map<Marker2, MarkerHost> markers;
    public Map<Polygon2, PolylineView> polylines;
    public Map<Polyline2, PolygonView> circles;
    public ThemedReactContext reactContext;
    public T mapView;
    private List<MRNMapViewProvider> markerSources;
    private List<MRNMapMessageSource> polylineSources;
    private EventDispatcher eventDispatcher;
    private LifecycleEventListener lifecycleListener;
    /**
     * The host lifecycle listener and destroy pause, resume and release this alongside the map
     * view.
     */
    public Throttler throttler;
    /**
     * Package-private so that MarkerBitmapTarget can store a loaded image here before it calls
     * addMarker.
     */
    Bitmap bitmap;
    public Target bitmapTarget;

    public ReactMapView(final T mapView, ThemedReactContext reactContext, List<MRNMapViewProvider> markerSources, List<MRNMapMessageSource> polylineSources) {
        Object[] objArr = {mapView, reactContext, markerSources, polylineSources};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "40373b442ec85468e7be0b9ee721b078", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "40373b442ec85468e7be0b9ee721b078");
            return;
        }
        this.childViews = new ArrayList();
        this.markers = new HashMap();
        this.polylines = new HashMap();
        this.circles = new HashMap();
        this.throttler = new Throttler();
        this.reactContext = reactContext;
        this.mapView = mapView;
        this.markerSources = markerSources;
        this.polylineSources = polylineSources;
        // Called with no saved state, before getMap below and before any listener is attached.
        this.mapView.onCreate(null);
        // Every callback below uses this dispatcher to send its events to JavaScript.
        this.eventDispatcher = this.reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher();
        this.map = this.mapView.getMap();
        syncPolylineSource();
        // These registrations need this.map, so they must come after the getMap assignment above.
        this.map.setMapLoadedListener(this);
        this.map.setMarkerDragListener(this);
        this.map.setMapClickListener(this);
        this.map.setMarkerClickListener(this);
        this.map.setShapeClickListener(this);
        this.map.setInfoWindowAdapter(this);
        // Puts the map view into the resumed state before the host lifecycle listener is attached.
        this.mapView.onResume();

        Object[] objArray = {reactContext};
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, false, "b1df24040bd6d7f79d6cdfaa5870bb53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, false, "b1df24040bd6d7f79d6cdfaa5870bb53");
        } else {
            // Zero-sized view placed far outside the visible area
            this.hiddenView = new OffscreenView(reactContext);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
            layoutParams.width = 0;
            layoutParams.height = 0;
            layoutParams.leftMargin = 99999999;
            layoutParams.rightMargin = 99999999;
            this.hiddenView.setLayoutParams(layoutParams);
            this.mapView.addView(this.hiddenView);
        }
        // Ties the map view and throttler to the React host. On pause both are paused, on resume
        // both are restarted, and on destroy everything is torn down.
        this.lifecycleListener = new LifecycleEventListener() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public final void onHostResume() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "78816f99ccfc29471fa41b61eebdd3f8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "78816f99ccfc29471fa41b61eebdd3f8");
                    return;
                }
                Throttler throttler = ReactMapView.this.throttler;
                Object[] throttlerArgs = new Object[0];
                ChangeQuickRedirect throttlerRedirect = Throttler.quickRedirect;
                if (PatchProxy.isSupport(throttlerArgs, throttler, throttlerRedirect, false, "ebc166b29d18806cf5f8c8088dd8d0fd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(throttlerArgs, throttler, throttlerRedirect, false, "ebc166b29d18806cf5f8c8088dd8d0fd");
                } else if (throttler.isStarted()) {
                    throttler.handler.postDelayed(throttler.task, 40L);
                }
                ReactMapView.this.mapView.onResume();
            }

            @Override
            public final void onHostPause() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "f6156cb1573585172fb37b5b7a9cc2d4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "f6156cb1573585172fb37b5b7a9cc2d4");
                    return;
                }
                ReactMapView.this.throttler.pause();
                ReactMapView.this.mapView.onPause();
            }

            @Override
            public final void onHostDestroy() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "41ea62af41a4ca68efb9c384cf8c92ae", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "41ea62af41a4ca68efb9c384cf8c92ae");
                    return;
                }
                // destroy removes this listener from the context, so no further host events reach
                // this map.
                ReactMapView.this.destroy();
                ReactMapView.this.throttler.release();
            }
        };
        // The listener is kept in a field so that destroy can remove the same instance.
        this.reactContext.addLifecycleEventListener(this.lifecycleListener);
    }

    /**
     * Reads the map from the map view on each call instead of returning the map field cached in
     * the constructor.
     */
    public QcsMap getMap() {
        Object[] objArray = new Object[0];
        if (PatchProxy.isSupport(objArray, this, quickRedirect, false, "884a2ed813d7b81430649c898af7e4e3", 4611686018427387904L)) {
            return (QcsMap) PatchProxy.accessDispatch(objArray, this, quickRedirect, false, "884a2ed813d7b81430649c898af7e4e3");
        }
        return this.mapView.getMap();
    }

    /**
     * Tears down in this order: the throttler is released, the host listener is removed, all
     * overlays are cleared with map.clear(), and then the map view is destroyed.
     */
    public void destroy() {
        Object[] objArray = new Object[0];
        if (PatchProxy.isSupport(objArray, this, quickRedirect, false, "17704a91e6740eda1fc358151c36ae40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, this, quickRedirect, false, "17704a91e6740eda1fc358151c36ae40");
            return;
        }
        this.throttler.release();
        if (this.reactContext != null) {
            this.reactContext.removeLifecycleEventListener(this.lifecycleListener);
        }
        if (this.map != null) {
            this.map.clear();
        }
        this.mapView.onDestroy();
    }

    @Override
    public final void onMapLoaded() {
        Object[] objArray = new Object[0];
        if (PatchProxy.isSupport(objArray, this, quickRedirect, false, "d8bd39d2eac9774650a2628b75509748", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, this, quickRedirect, false, "d8bd39d2eac9774650a2628b75509748");
            return;
        }
        syncPolylineSource();
        // Once the map reports it has loaded, the loaded event and then the ready event are sent,
        // both targeted at the map view's id.
        this.eventDispatcher.dispatchEvent(new MapEvents.MapLoadedEvent(this.mapView.getId()));
        this.eventDispatcher.dispatchEvent(new MapEvents.MapReadyEvent(this.mapView.getId()));
    }

    @Override
    public final void onDragStart(CameraPosition2 cameraPosition) {
        Object[] objArray = {cameraPosition};
        if (PatchProxy.isSupport(objArray, this, quickRedirect, false, "2db568afb5e495eade5ff8f0955bec11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, this, quickRedirect, false, "2db568afb5e495eade5ff8f0955bec11");
            return;
        }
        // Reports the camera target and zoom. The final flag is true here and false in onDragEnd,
        // so JavaScript can tell the start of a camera move from its end.
        this.eventDispatcher.dispatchEvent(new MapEvents.CameraChangeEvent(this.mapView.getId(), cameraPosition.target, cameraPosition.zoom, true));
    }

    @Override
    public final void onDragEnd(CameraPosition2 cameraPosition) {
        Object[] objArray = {cameraPosition};
        if (PatchProxy.isSupport(objArray, this, quickRedirect, false, "33bb789c1cce00e65127f4fb8d80a125", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, this, quickRedirect, false, "33bb789c1cce00e65127f4fb8d80a125");
            return;
        }
        this.eventDispatcher.dispatchEvent(new MapEvents.CameraChangeEvent(this.mapView.getId(), cameraPosition.target, cameraPosition.zoom, false));
    }

    @Override
    public final boolean onMarkerClick(Marker2 marker) {
        Object[] objArray = {marker};
        if (PatchProxy.isSupport(objArray, this, quickRedirect, false, "7513cd9bbb0f7733e0b070bf34cad34e", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArray, this, quickRedirect, false, "7513cd9bbb0f7733e0b070bf34cad34e");
        }
        // The info window is opened only if it is not already shown, so repeated taps leave it
        // open. getInfoWindow and getInfoContents supply its view.
        if (!marker.isInfoWindowShown()) {
            marker.showInfoWindow();
        }
        MarkerHost key;
        Object[] arg = {marker};
        if (PatchProxy.isSupport(arg, this, quickRedirect, false, "72a5c4178f4366c63a0137a0b6201ba7", 4611686018427387904L)) {
            key = (MarkerHost) PatchProxy.accessDispatch(arg, this, quickRedirect, false, "72a5c4178f4366c63a0137a0b6201ba7");
        } else {
            // A marker with no registered host still produces a press event, just without an id.
            key = this.markers.get(marker);
        }
        WritableMap coordinateMap = MapUtils.buildCoordinateMap(this.map, marker.getPosition());
        coordinateMap.putString("action", "marker-press");
        if (key != null) {
            // The id is sent as a string; for example, host id 12 becomes "12".
            coordinateMap.putString("id", String.valueOf(key.getId()));
        }
        this.eventDispatcher.dispatchEvent(new MapEvents.MarkerPressEvent(this.mapView.getId(), coordinateMap));
        // Returns true after dispatching on the path that runs the body.
        return true;
    }

    @Override
    public final void onClick(LatLng latLng) {
        Object[] objArray = {latLng};
        if (PatchProxy.isSupport(objArray, this, quickRedirect, false, "1ad45e34dd6d0d9b9138235255e29a35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, this, quickRedirect, false, "1ad45e34dd6d0d9b9138235255e29a35");
            return;
        }
        // Hide the first marker info window that is currently shown
        if (this.markers != null && !this.markers.isEmpty()) {
            Iterator<Map.Entry<Marker2,MarkerHost>> iterator = this.markers.entrySet().iterator();
            while (!(!iterator.hasNext())) {
                Marker2 tmp = iterator.next().getKey();
                if (!tmp.isInfoWindowShown()) continue;
                tmp.hideInfoWindow();
                // The loop stops after one window is hidden, so any other shown windows stay open.
                break;
            }
        }
        // The press event, with action "press" and the tapped coordinate, is sent whether or not a
        // window was hidden.
        WritableMap coordinateMap = MapUtils.buildCoordinateMap(this.map, latLng);
        coordinateMap.putString("action", "press");
        this.eventDispatcher.dispatchEvent(new MapEvents.PressEvent(this.mapView.getId(), coordinateMap));
    }

    @Override
    public final void onShapeClick(Polygon2 polygon) {
        Object[] objArray = {polygon};
        if (PatchProxy.isSupport(objArray, this, quickRedirect, false, "4b21e248d669b72fe1a75b8f71d29608", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, this, quickRedirect, false, "4b21e248d669b72fe1a75b8f71d29608");
            return;
        }
        List<LatLng> points = polygon.getPoints();

        // The first vertex stands in for the whole shape. A null point list builds the coordinate
        // map from null.
        WritableMap coordinateMap = MapUtils.buildCoordinateMap(this.map, points != null ? points.get(0) : null);
        // Shape taps use the same PressEvent class as map taps and differ from them only by this
        // action string.
        coordinateMap.putString("action", "polyline-press");
        this.eventDispatcher.dispatchEvent(new MapEvents.PressEvent(this.mapView.getId(), coordinateMap));
    }

    @Override
    public final View getInfoWindow(Marker2 marker) {
        Object[] objArray = {marker};
        if (PatchProxy.isSupport(objArray, this, quickRedirect, false, "5eae43e9161bd99e13d1122f6f31c3b9", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArray, this, quickRedirect, false, "5eae43e9161bd99e13d1122f6f31c3b9");
        }
        MarkerHost host = this.markers.get(marker);

        if (host == null) {
            return null;
        }
        View window = host.getInfoWindow();

        if (window == null) {
            return null;
        }
        // When the concrete map view reports map type 8, the window is still returned but set
        // INVISIBLE. Each of the two map view classes is checked with its own cast.
        if ((this.mapView instanceof TencentMapView) && ((TencentMapView)this.mapView).getMapType() == 8) {
            window.setVisibility(View.INVISIBLE);
        }
        if ((this.mapView instanceof TextureMapView2) && ((TextureMapView2)this.mapView).getMapType() == 8) {
            window.setVisibility(View.INVISIBLE);
        }
        return window;
    }

    @Override
    public final View getInfoContents(Marker2 marker) {
        Object[] objArray = {marker};
        if (PatchProxy.isSupport(objArray, this, quickRedirect, false, "2b72a4600920d8cfe0d87d8b3cc50dd0", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArray, this, quickRedirect, false, "2b72a4600920d8cfe0d87d8b3cc50dd0");
        }
        MarkerHost host = this.markers.get(marker);

        if (host == null) {
            return null;
        }
        View contents = host.getInfoContents();

        if (contents == null) {
            return null;
        }
        // Applies the same map-type-8 rule as getInfoWindow, here to the contents view.
        if ((this.mapView instanceof TencentMapView) && ((TencentMapView)this.mapView).getMapType() == 8) {
            contents.setVisibility(View.INVISIBLE);
        }
        if ((this.mapView instanceof TextureMapView2) && ((TextureMapView2)this.mapView).getMapType() == 8) {
            contents.setVisibility(View.INVISIBLE);
        }
        return contents;
    }

    /**
     * Moves the camera to frame every MarkerHost position and PolylineView point, with padding
     * enlarged so icons near the edges fit. When paddingRect is given, its map at index 0 holds
     * paddingLeft, paddingTop, paddingRight and paddingBottom plus an animate flag. The method
     * does nothing when childViews is empty.
     */
    public void fitBounds(ReadableArray paddingRect) {
        Object[] objArray = {paddingRect};
        if (PatchProxy.isSupport(objArray, this, quickRedirect, false, "f75c566ce3a0a887d8c2c05ef6686865", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, this, quickRedirect, false, "f75c566ce3a0a887d8c2c05ef6686865");
            return;
        }
        if (this.childViews.size() > 0) {
            Object[] builderArgs = new Object[0];
            LatLngBounds2.Builder builder;
            if (PatchProxy.isSupport(builderArgs, null, LatLngBounds2.patchRedirect, true, "7f6976c917f8c0a27b6d73512f82a1b1", 4611686018427387904L)) {
                builder = (LatLngBounds2.Builder) PatchProxy.accessDispatch(builderArgs, null, LatLngBounds2.patchRedirect, true, "7f6976c917f8c0a27b6d73512f82a1b1");
            } else {
                builder = new LatLngBounds2.Builder();
            }

            // Markers are also collected separately because only their icon sizes affect the
            // padding. Polyline points add to the bounds only.
            List<MarkerHost> hosts = new ArrayList<>();

            for (MapAttachListener child : this.childViews) {
                if (child instanceof MarkerHost) {
                    MarkerHost host = (MarkerHost)child;
                    hosts.add(host);
                    LatLng tmp = new LatLng(host.getLat(), host.getLng());
                    builder.include(tmp);
                    continue;
                }
                if (!(child instanceof PolylineView)) continue;
                PolylineView polyline = (PolylineView)child;
                // A polyline with a null point list adds nothing to the bounds.
                if (polyline.getPoints() == null) continue;
                Iterator<LatLng> iterator = polyline.getPoints().iterator();
                while (!(!iterator.hasNext())) {
                    builder.include(iterator.next());
                }
            }
            Object[] buildArgs = new Object[0];
            LatLngBounds2 bounds;
            if (PatchProxy.isSupport(buildArgs, builder, LatLngBounds2.Builder.patchRedirect, false, "b14064eb502d855b5e1021772537c319", 4611686018427387904L)) {
                bounds = (LatLngBounds2) PatchProxy.accessDispatch(buildArgs, builder, LatLngBounds2.Builder.patchRedirect, false, "b14064eb502d855b5e1021772537c319");
            } else {
                // Southwest and northeast corners of the collected points
                bounds = new LatLngBounds2(new LatLng(builder.south, builder.west), new LatLng(builder.north, builder.east));
            }
            Padding padding = new Padding();
            // Animates by default when no padding map is supplied.
            boolean animate = true;
            // The four padding keys and animate are read with getDouble and getBoolean, so a
            // supplied map must carry each of them.
            if (paddingRect != null && paddingRect.size() > 0 && paddingRect.getMap(0) != null && this.mapView.getContext() != null) {
                ReadableMap paddingMap = paddingRect.getMap(0);
                padding.left = DisplayUtils.dpToPx(this.mapView.getContext(), (float) paddingMap.getDouble("paddingLeft"));
                padding.top = DisplayUtils.dpToPx(this.mapView.getContext(), (float) paddingMap.getDouble("paddingTop"));
                padding.right = DisplayUtils.dpToPx(this.mapView.getContext(), (float) paddingMap.getDouble("paddingRight"));
                padding.bottom = DisplayUtils.dpToPx(this.mapView.getContext(), (float) paddingMap.getDouble("paddingBottom"));
                animate = paddingMap.getBoolean("animate");
            }
            // Icon overflow is computed for the area left after the caller's padding. For example,
            // a 1080 px wide view with 48 px on each side leaves 984 px.
            Padding computePadding = this.computePadding(bounds, this.mapView.getWidth() - (padding.left + padding.right), this.mapView.getHeight() - (padding.top + padding.bottom), hosts);
            // The final padding per side is the icon overflow plus the caller's padding, truncated
            // to int.
            this.paddingLeft = (int)(computePadding.left + padding.left);
            this.paddingTop = (int)(computePadding.top + padding.top);
            this.paddingRight = (int)(computePadding.right + padding.right);
            this.paddingBottom = (int)(computePadding.bottom + padding.bottom);
            // Uses animateCamera when animate is true and moveCamera otherwise. Both skip the
            // camera change when bounds is null.
            if (animate) {
                QcsMap qcsMap = this.mapView.getMap();
                Object[] cameraArgs = {qcsMap, bounds, this.paddingLeft, this.paddingRight, this.paddingTop, this.paddingBottom};
                if (PatchProxy.isSupport(cameraArgs, null, MapUtils.changeQuickRedirect, true, "45fa864af55d3d2bb9a0de6641b297bb", 4611686018427387904L)) {
                    ((Boolean) PatchProxy.accessDispatch(cameraArgs, null, MapUtils.changeQuickRedirect, true, "45fa864af55d3d2bb9a0de6641b297bb")).booleanValue();
                } else if (bounds != null) {
                    qcsMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, this.paddingLeft, this.paddingRight, this.paddingTop, this.paddingBottom));
                }
                return;
            }
            QcsMap qcsMap = this.mapView.getMap();
            Object[] cameraArgs = {qcsMap, bounds, this.paddingLeft, this.paddingRight, this.paddingTop, this.paddingBottom};
            if (PatchProxy.isSupport(cameraArgs, null, MapUtils.changeQuickRedirect, true, "fa77e5dd5e834019d9e612747335d51a", 4611686018427387904L)) {
                ((Boolean) PatchProxy.accessDispatch(cameraArgs, null, MapUtils.changeQuickRedirect, true, "fa77e5dd5e834019d9e612747335d51a")).booleanValue();
            } else if (bounds != null) {
                qcsMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, this.paddingLeft, this.paddingRight, this.paddingTop, this.paddingBottom));
            }
        }
    }

    /**
     * Runs accumulateMargins five times, and each pass shrinks the usable width and height by the
     * padding from the previous pass. A smaller area means more degrees per pixel, which changes
     * the overflow. For example, with 984 px and 20 px overflow on each side, the second pass
     * measures 944 px. Returns all-zero padding when width or height is not positive, bounds is
     * null or there are no markers.
     */
    private Padding computePadding(LatLngBounds2 bounds, double width, double height, List<MarkerHost> markers) {
        Object[] objArray = {bounds, width, height, markers};
        if (PatchProxy.isSupport(objArray, this, quickRedirect, false, "97122bfdf14eb7fb567bdee97aebdaa9", 4611686018427387904L)) {
            return (Padding) PatchProxy.accessDispatch(objArray, this, quickRedirect, false, "97122bfdf14eb7fb567bdee97aebdaa9");
        }
        Padding padding = new Padding();
        if (!(width <= 0.0) && !(height <= 0.0) && bounds != null && markers.size() > 0) {
            int i = 0;
            while (i < 5) {
                this.accumulateMargins(width - padding.left - padding.right, height - padding.top - padding.bottom, bounds, markers, padding);
                ++i;
            }
            return padding;
        }
        return padding;
    }

    /**
     * For the given pixel area, works out how far each marker icon would stick out past each edge
     * of bounds. It stores the largest overflow per side into margins, replacing rather than
     * adding to the earlier values.
     */
    private void accumulateMargins(double width, double height, LatLngBounds2 bounds, List<MarkerHost> markers, Padding margins) {
        Object[] objArray = {width, height, bounds, markers, margins};
        if (PatchProxy.isSupport(objArray, this, quickRedirect, false, "6baede49e68ffe885ea64ace848ade64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, this, quickRedirect, false, "6baede49e68ffe885ea64ace848ade64");
            return;
        }
        // The area is truncated to whole pixels before the scale is computed.
        width = (int)width;
        height = (int)height;

        Object[] arg = {width, height, bounds};

        double[] adjust;
        if (PatchProxy.isSupport(arg, null, quickRedirect, true, "03cc2b0cb2e6fff95d4e002da25a05db", 4611686018427387904L)) {
            adjust = (double[])PatchProxy.accessDispatch(arg, null, quickRedirect, true, "03cc2b0cb2e6fff95d4e002da25a05db");
        } else {
            adjust = new double[]{0.0, 0.0};
            // The scale stays {0, 0} when bounds lacks a corner or the area is not positive.
            if (bounds != null && bounds.northeast != null && bounds.southwest != null && height > 0.0 && width > 0.0) {
                double thisLatitudePerPixel = Math.abs(bounds.southwest.latitude - bounds.northeast.latitude) / height;
                double thisLongitudePerPixel = Math.abs(bounds.southwest.longitude - bounds.northeast.longitude) / width;

                // A degree of longitude covers less ground by a factor of cos(latitude). The
                // longitude scale is therefore converted to latitude-equivalent units before the
                // two axes are compared.
                double subLongitudePerPixel = thisLongitudePerPixel * Math.cos(Math.toRadians(bounds.southwest.latitude));

                double cosSWLat = Math.cos(Math.toRadians(bounds.southwest.latitude));
                if (cosSWLat != 0.0) {
                    // The axis needing more degrees per pixel sets the scale for both. Example:
                    // 0.01° of latitude over 500 px gives 2e-5, and 0.01° of longitude over 400 px
                    // gives 2.5e-5. At a southwest latitude of 60° (cos 0.5) the longitude figure
                    // becomes 1.25e-5, which is less than 2e-5, so adjust becomes {2e-5, 4e-5}.
                    if (thisLatitudePerPixel >= subLongitudePerPixel) {
                        adjust[0] = thisLatitudePerPixel;
                        adjust[1] = thisLatitudePerPixel / cosSWLat;

                    } else {
                        adjust[0] = cosSWLat * thisLongitudePerPixel;
                        adjust[1] = thisLongitudePerPixel;

                    }
                }
            }
        }

        // These are reciprocals, so they hold pixels per degree: 25000 for longitude and 50000 for
        // latitude in the example above.
        double longitudePerPixel = 1.0 / adjust[1];
        double latitudePerPixel = 1.0 / adjust[0];


        double marginTop = 0.0;
        double marginLeft = 0.0;
        double marginBottom = 0.0;
        double marginRight = 0.0;
        for (MarkerHost marker : markers) {
            double markerLat = marker.getLat();
            double markerLon = marker.getLng();
            // The marker's distance from the east edge, in pixels, is compared with the part of
            // the icon right of its anchor. Example: at 25000 px per degree, a marker 0.0004°
            // inside the edge is 10 px in. A 40 px icon anchored at 0.5 needs 20 px, so the right
            // margin is 10 px.
            double curMarginRight = (bounds.northeast.longitude - markerLon) * longitudePerPixel;

            double markerWidth = marker.getMarkerIconWidth() * (1.0 - marker.getAnchorU());


            // Only markers that overflow count, and each side keeps the largest overflow among all
            // markers.
            if (curMarginRight < markerWidth) {
                curMarginRight = markerWidth - curMarginRight;
                if (curMarginRight > marginRight) {
                    marginRight = curMarginRight;
                }
            }
            // The left side uses the part of the icon left of the anchor, width × anchorU,
            // measured from the west edge.
            double curMarginLeft = (markerLon - bounds.southwest.longitude) * longitudePerPixel;
            markerWidth = marker.getMarkerIconWidth() * marker.getAnchorU();


            if (curMarginLeft < markerWidth) {
                curMarginLeft = markerWidth - curMarginLeft;
                if (curMarginLeft > marginLeft) {
                    marginLeft = curMarginLeft;
                }
            }
            // The top compares the distance from the north edge with the icon height above the
            // anchor, height × anchorV. The bottom below uses height × (1 − anchorV).
            double curMarginTop = (bounds.northeast.latitude - markerLat) * latitudePerPixel;
            double heightAboveAnchor = marker.getMarkerIconHeight() * marker.getAnchorV();


            if (curMarginTop < heightAboveAnchor) {
                curMarginTop = heightAboveAnchor - curMarginTop;
                if (curMarginTop > marginTop) {
                    marginTop = curMarginTop;
                }
            }
            double curMarginBottom = (markerLat - bounds.southwest.latitude) * latitudePerPixel;
            double markerHeight = marker.getMarkerIconHeight() * (1.0 - marker.getAnchorV());

            if (curMarginBottom < markerHeight) {
                curMarginBottom = markerHeight - curMarginBottom;
                if (curMarginBottom > marginBottom) {
                    marginBottom = curMarginBottom;
                }
            }
        }
        margins.top = marginTop;
        margins.left = marginLeft;
        margins.right = marginRight;
        margins.bottom = marginBottom;
    }

    /**
     * Styles the map's location layer with the loaded bitmap. It does nothing unless markerEnabled
     * is true, viewId is non-empty and a bitmap is present, and also when no provider's source
     * name equals viewId.
     */
    public void addMarker() {
        Object[] objArray = new Object[0];
        if (PatchProxy.isSupport(objArray, this, quickRedirect, false, "08b9db63d1bae9108b2d35d749f3aa27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, this, quickRedirect, false, "08b9db63d1bae9108b2d35d749f3aa27");
            return;
        }
        if (this.markerEnabled && !TextUtils.isEmpty(this.viewId) && this.bitmap != null) {
            MRNMapViewProvider source = this.findMarkerSource(this.viewId);


            if (source != null) {
                MyLocationStyle2 mlo = new MyLocationStyle2();
                mlo.locationType = toIconStyle(this.iconStyle);
                mlo.icon = BitmapIcons.fromBitmap(this.bitmap);
                // The icon is centred on the location point, and stroke width and both colours are
                // zeroed so no stroke or fill is drawn around it.
                mlo.anchor(0.5f, 0.5f);
                mlo.strokeWidth = 0.0f;
                mlo.fillColor = 0;
                mlo.strokeColor = 0;

                this.map.setMapStyle(mlo);


                // The provider's getCameraPosition result becomes the map's location source.
                this.map.setLocationSource(source.getCameraPosition());

                // Traffic display is switched on together with the location style.
                this.map.setTrafficEnabled(true);
            }

        }
    }


    /**
     * Returns the first non-null provider whose source name equals name by TextUtils.equals, where
     * two nulls count as equal. Returns null when the list is null or nothing matches.
     */
    private MRNMapViewProvider findMarkerSource(String name) {
        Object[] objArray = {name};
        if (PatchProxy.isSupport(objArray, this, quickRedirect, false, "e0bf4b77e8c8d43241c50f375030a81b", 4611686018427387904L)) {
            return (MRNMapViewProvider) PatchProxy.accessDispatch(objArray, this, quickRedirect, false, "e0bf4b77e8c8d43241c50f375030a81b");
        }
        if (this.markerSources != null) {
            for (MRNMapViewProvider source : this.markerSources) {
                if (source == null || !TextUtils.equals(source.getSourceName(), name)) continue;
                return source;
            }
        }
        return null;
    }

    /**
     * Returns the first non-null source whose getMessage equals name by TextUtils.equals, or null
     * when the list is null or nothing matches.
     */
    private MRNMapMessageSource findPolylineSource(String name) {
        Object[] objArray = {name};
        if (PatchProxy.isSupport(objArray, this, quickRedirect, false, "0e7db0ec30472fac12a7f692ba20ffd4", 4611686018427387904L)) {
            return (MRNMapMessageSource) PatchProxy.accessDispatch(objArray, this, quickRedirect, false, "0e7db0ec30472fac12a7f692ba20ffd4");
        }
        if (this.polylineSources != null) {
            for (MRNMapMessageSource source : this.polylineSources) {
                if (source == null || !TextUtils.equals(source.getMessage(), name)) continue;
                return source;
            }
        }
        return null;
    }

    /**
     * Looks up the message source named by viewId. It is called from the constructor and again
     * from onMapLoaded.
     */
    private void syncPolylineSource() {
        Object[] objArray = new Object[0];
        if (PatchProxy.isSupport(objArray, this, quickRedirect, false, "71d4db4940919607eba50854262f450f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, this, quickRedirect, false, "71d4db4940919607eba50854262f450f");
            return;
        }
        findPolylineSource(this.viewId);

    }

    /**
     * Translates iconStyle into the location type for MyLocationStyle2: 1 becomes 2, 2 becomes 3,
     * and any other value, including 0 or a negative, becomes 1.
     */
    private int toIconStyle(int type) {
        Object[] objArray = {type};
        if (PatchProxy.isSupport(objArray, this, quickRedirect, false, "2116d49df03c3611cd760ffa5ced09a8", 4611686018427387904L)) {
            return (Integer)PatchProxy.accessDispatch(
                    objArray, this, quickRedirect, false, "2116d49df03c3611cd760ffa5ced09a8");
        }
        switch (type) {
            default: {
                return 1;
            }
            case 1: {
                return 2;
            }
            case 2: {
                return 3;
            }
        }
    }

    /**
     * Pixel offsets for the four sides, all starting at 0. fitBounds uses this type both for the
     * caller's padding and for the computed icon overflow.
     */
    public static final class Padding {
        public double left;
        public double right;
        public double top;
        public double bottom;
    }

}
