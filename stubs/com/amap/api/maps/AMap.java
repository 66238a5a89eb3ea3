// Stand-in for the AMap SDK (com.amap.api): a plain map that keeps markers, lines and camera, with no drawing.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.Location;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a {@link TextureMapView}: it keeps the overlays added to it (in drawing order), the
 * camera and the settings, and tells its listeners of camera moves, clicks and loading. Nothing
 * is drawn.
 */
public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;
    public static final int MAP_TYPE_NAVI = 4;
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    private final View view;
    private final List<Object> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private int nextId;
    private CameraPosition camera = new CameraPosition(new LatLng(39.908692, 116.397477), 10f, 0f, 0f);
    private float minZoom = MIN_ZOOM;
    private float maxZoom = MAX_ZOOM;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean buildingsShown = true;
    private boolean myLocationEnabled;
    private boolean customMapEnabled;
    private String customMapStylePath;
    private int centerX = -1;
    private int centerY = -1;
    private boolean loaded;
    private MyLocationStyle myLocationStyle;
    private LocationSource locationSource;
    private Location myLocation;
    private CustomRenderer customRenderer;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMapClickListener onMapClickListener;
    private OnMapLongClickListener onMapLongClickListener;
    private OnMapLoadedListener onMapLoadedListener;
    private OnMapTouchListener onMapTouchListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMarkerDragListener onMarkerDragListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnPOIClickListener onPOIClickListener;
    private OnPolylineClickListener onPolylineClickListener;
    private AMapGestureListener gestureListener;

    AMap(View view) {
        this.view = view;
    }

    // ---- overlays ----

    private String newId(String kind) {
        return kind + (nextId++);
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, newId("Marker"), options);
        overlays.add(marker);
        return marker;
    }

    public final ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> markers = new ArrayList<>();
        for (MarkerOptions option : options) {
            markers.add(addMarker(option));
        }
        return markers;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, newId("Polyline"), options);
        overlays.add(polyline);
        return polyline;
    }

    public final Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, newId("Polygon"), options);
        overlays.add(polygon);
        return polygon;
    }

    public final Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, newId("Circle"), options);
        overlays.add(circle);
        return circle;
    }

    public final GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(this, newId("GroundOverlay"), options);
        overlays.add(overlay);
        return overlay;
    }

    public final Text addText(TextOptions options) {
        Text text = new Text(this, newId("Text"), options);
        overlays.add(text);
        return text;
    }

    public final TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(this, newId("TileOverlay"), options);
        overlays.add(overlay);
        return overlay;
    }

    /** Called by an overlay's remove(). */
    public final void removeOverlay(Object overlay) {
        overlays.remove(overlay);
    }

    /** Called by Marker.setToTop(): the marker is drawn last. */
    public final void bringToTop(Marker marker) {
        if (overlays.remove(marker)) {
            overlays.add(marker);
        }
    }

    /** Every overlay kept, in drawing order. */
    public final List<Object> getOverlays() {
        return new ArrayList<>(overlays);
    }

    /** The markers kept, in drawing order. */
    public final List<Marker> getMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Object overlay : overlays) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    /** The visible markers whose position is inside the view. */
    public final List<Marker> getMapScreenMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Marker marker : getMarkers()) {
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            Point point = projection.toScreenLocation(marker.getPosition());
            if (point.x >= 0 && point.y >= 0 && point.x <= width() && point.y <= height()) {
                markers.add(marker);
            }
        }
        return markers;
    }

    public final void clear() {
        overlays.clear();
    }

    // ---- camera ----

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final void moveCamera(CameraUpdate update) {
        setCamera(update.apply(camera, projection));
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
            onCameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 250, callback);
    }

    /** There is no animation: the camera moves at once and the callback is told it finished. */
    public final void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public final void stopAnimation() {
    }

    private void setCamera(CameraPosition position) {
        LatLng target = position.target == null ? camera.target : position.target;
        camera = new CameraPosition(target, clampZoom(position.zoom), Math.max(0, Math.min(60, position.tilt)), position.bearing);
    }

    final float clampZoom(float zoom) {
        return Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    public final float getMaxZoomLevel() {
        return maxZoom;
    }

    public final float getMinZoomLevel() {
        return minZoom;
    }

    public final void setMaxZoomLevel(float zoom) {
        maxZoom = Math.min(MAX_ZOOM, zoom);
        setCamera(camera);
    }

    public final void setMinZoomLevel(float zoom) {
        minZoom = Math.max(MIN_ZOOM, zoom);
        setCamera(camera);
    }

    /** Metres on the ground per screen pixel at the camera target. */
    public final float getScalePerPixel() {
        return (float) (156543.03392 * Math.cos(Math.toRadians(camera.target.latitude)) / Math.pow(2, camera.zoom));
    }

    public final Projection getProjection() {
        return projection;
    }

    /** Puts the camera target at this screen pixel instead of the view's centre. */
    public final void setPointToCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    final int width() {
        return view.getWidth();
    }

    final int height() {
        return view.getHeight();
    }

    final double centerX() {
        return centerX >= 0 ? centerX : width() / 2.0;
    }

    final double centerY() {
        return centerY >= 0 ? centerY : height() / 2.0;
    }

    /** A look-down camera: translation only, for renderers that draw in the map's plane. */
    public final float[] getViewMatrix() {
        float[] matrix = new float[16];
        android.opengl.Matrix.setIdentityM(matrix, 0);
        return matrix;
    }

    public final float[] getProjectionMatrix() {
        float[] matrix = new float[16];
        float w = Math.max(1, width()) / 2f;
        float h = Math.max(1, height()) / 2f;
        android.opengl.Matrix.orthoM(matrix, 0, -w, w, -h, h, -1000, 1000);
        return matrix;
    }

    // ---- state ----

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setMapType(int type) {
        mapType = type;
    }

    public final int getMapType() {
        return mapType;
    }

    public final void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public final boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public final void showBuildings(boolean shown) {
        buildingsShown = shown;
    }

    public final void setCustomMapStylePath(String path) {
        customMapStylePath = path;
    }

    public final void setMapCustomEnable(boolean enabled) {
        customMapEnabled = enabled;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                activateLocationSource();
            } else {
                locationSource.deactivate();
            }
        }
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public final MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public final void setLocationSource(LocationSource source) {
        if (locationSource != null) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (source != null && myLocationEnabled) {
            activateLocationSource();
        }
    }

    private void activateLocationSource() {
        locationSource.activate(location -> myLocation = location);
    }

    /** The last location the location source reported, or null. */
    public final Location getMyLocation() {
        return myLocation;
    }

    public final void setCustomRenderer(CustomRenderer renderer) {
        customRenderer = renderer;
        if (renderer != null) {
            renderer.OnMapReferencechanged();
        }
    }

    /** No GL surface draws here, so a frame request only tells the renderer the camera may have changed. */
    public final void runOnDrawFrame() {
        if (customRenderer != null) {
            customRenderer.OnMapReferencechanged();
        }
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public final InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    /** The view's current picture: a blank bitmap of the view's size, since nothing is drawn. */
    public final void getMapScreenShot(OnMapScreenShotListener listener) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width()), Math.max(1, height()), Bitmap.Config.ARGB_8888);
        listener.onMapScreenShot(bitmap);
        listener.onMapScreenShot(bitmap, 0);
    }

    // ---- listeners and events ----

    public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public final void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    public final void setOnMapTouchListener(OnMapTouchListener listener) {
        onMapTouchListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public final void setOnMarkerDragListener(OnMarkerDragListener listener) {
        onMarkerDragListener = listener;
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public final void setOnPOIClickListener(OnPOIClickListener listener) {
        onPOIClickListener = listener;
    }

    public final void setOnPolylineClickListener(OnPolylineClickListener listener) {
        onPolylineClickListener = listener;
    }

    public final void setAMapGestureListener(AMapGestureListener listener) {
        gestureListener = listener;
    }

    /** Loading ends when the view first has a size; a listener set later is told at once. */
    public final void setOnMapLoadedListener(OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
        if (loaded && listener != null) {
            listener.onMapLoaded();
        }
    }

    final void onLaidOut() {
        if (!loaded && width() > 0 && height() > 0) {
            loaded = true;
            if (onMapLoadedListener != null) {
                onMapLoadedListener.onMapLoaded();
            }
        }
    }

    /** A touch on the view: the touch listener sees it; a tap goes to the marker under it, else the map. */
    final void onTouch(MotionEvent event) {
        if (onMapTouchListener != null) {
            onMapTouchListener.onTouch(event);
        }
        if (gestureListener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            gestureListener.onDown(event.getX(), event.getY());
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return;
        }
        if (gestureListener != null) {
            gestureListener.onUp(event.getX(), event.getY());
            gestureListener.onSingleTap(event.getX(), event.getY());
        }
        Marker marker = markerAt(event.getX(), event.getY());
        if (marker != null && onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return;
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) event.getX(), (int) event.getY())));
        }
    }

    private Marker markerAt(float x, float y) {
        List<Marker> markers = getMarkers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (!marker.isVisible() || !marker.isClickable() || marker.getPosition() == null) {
                continue;
            }
            Point point = projection.toScreenLocation(marker.getPosition());
            int w = marker.getOptions().getIcon() == null ? 40 : marker.getOptions().getIcon().getWidth();
            int h = marker.getOptions().getIcon() == null ? 40 : marker.getOptions().getIcon().getHeight();
            float left = point.x - w * marker.getOptions().getAnchorU();
            float top = point.y - h * marker.getOptions().getAnchorV();
            if (x >= left && x <= left + w && y >= top && y <= top + h) {
                return marker;
            }
        }
        return null;
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }
}
