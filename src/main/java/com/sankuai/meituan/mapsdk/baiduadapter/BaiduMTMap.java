/*
 * Adapts the MTMap interface onto a Baidu BaiduMap. Each call converts the caller's model types
 * (camera updates, overlay options, listeners, positions) into Baidu counterparts and forwards
 * them to baiduMap. Returned Baidu overlays are wrapped in the SDK's Marker, Polyline, Circle,
 * GroundOverlay and similar classes. Nearly every method first asks PatchProxy whether a redirect
 * is registered for it; if so, accessDispatch handles the call and its result is returned instead
 * of running the body. Marker state is shared with BaiduMarkerManager and location state with a
 * BaiduMapAdapter helper. Baidu touch events feed an Android GestureDetector, whose
 * GestureListener relays gestures to the MTGestureListener set by setMapGestureListener.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Gradient;
import com.baidu.mapapi.map.HeatMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.WeightedLatLng;
import com.baidu.mapapi.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.emptymodel.EmptyGroundOverlay;
import com.sankuai.meituan.mapsdk.mapcore.utils.MapLog;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateMessage;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource2;
import com.sankuai.meituan.mapsdk.maps.interfaces.MTGestureListener;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.Circle;
import com.sankuai.meituan.mapsdk.maps.model.CircleOptions;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlay;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlay;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle;
import com.sankuai.meituan.mapsdk.maps.model.Polygon;
import com.sankuai.meituan.mapsdk.maps.model.PolygonOptions;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;
import com.sankuai.meituan.mapsdk.maps.model.Projection;
import com.sankuai.meituan.mapsdk.maps.model.Text;
import com.sankuai.meituan.mapsdk.maps.model.TextOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One instance wraps exactly one BaiduMap for its whole life. It also keeps the BaiduMapWrapper it
 * was built with, which supplies the context for new markers and backs the UI settings and
 * projection wrappers created lazily below.
 */
public final class BaiduMTMap extends MTMap {

    /**
     * Static redirect slot checked by this class's own methods, including the anonymous Baidu
     * callbacks and GestureListener, which reach it through the enclosing class. When a check
     * reports no redirect, the normal body below it runs. Checks on marker, location and
     * conversion steps use the slots of those other classes instead.
     */
    public static ChangeQuickRedirect patchRedirect;
    private boolean enabledFlag;

    /**
     * 百度地图
     */
    private BaiduMap baiduMap;

    // 地图监听
    private BaiduMap.OnMarkerClickListener baiduMarkerClickListener;
    private WeakReference<OnMapClickListener> mapClickListenerRef;
    /**
     * The last listener passed to setOnMapClickListener. The callback installed by
     * setOnMapPoiClickListener reads this field at click time, so map clicks still arrive after
     * that method re-registers the Baidu map-click callback.
     */
    private OnMapClickListener mapClickListener;
    /**
     * The last listener passed to setOnMapPoiClickListener. The callback installed by
     * setOnMapClickListener reads this field at click time, so POI clicks still arrive whichever
     * of the two setters ran last.
     */
    private OnMapPoiClickListener mapPoiClickListener;

    private WeakReference<Polyline> polylineRef;
    /**
     * Built on the first getProjection call and reused after that, so every caller shares one
     * Projection instance.
     */
    private Projection projection;
    /**
     * Built on the first getUiSettings call from contextProvider and reused after that.
     */
    private UiSettings uiSettings;

    /**
     * Holds markerMap (Baidu marker to adapter), the info-window click listener and adapter, and
     * activeMarker. clear() empties it. The marker click, marker drag and getMapScreenMarkers
     * paths read it to turn Baidu markers back into SDK markers.
     */
    public BaiduMarkerManager markerManager;

    private WeakReference<OnPolylineClickListener> polylineClickListener;

    /**
     * Holds the location source and the last MyLocationConfiguration. The location methods here
     * read and write its fields and its baiduMap directly rather than calling methods on it.
     */
    private BaiduMapAdapter locationHelper;

    /**
     * Supplies the context for each new marker through mapDelegate. It is also handed to
     * BaiduUiSettings and ProjectionWrapper when those are first built.
     */
    private BaiduMapWrapper contextProvider;

    private Context context;

    /**
     * Null until setMapGestureListener is called. Every relay point (map loaded, touch up and each
     * GestureListener callback) checks it for null before calling it.
     */
    private MTGestureListener mapGestureListener;

    /**
     * Created once in the constructor around a GestureListener. The Baidu touch callback installed
     * by setOnMapTouchListener feeds it every motion event.
     */
    private GestureDetector gestureDetector;


    /**
     * Stores the map, wrapper and context, and creates the marker manager and location helper. It
     * then installs no-op marker click, drag, touch and loaded listeners. Those defaults matter:
     * the Baidu callbacks they register carry the behaviour of this class, such as clickability
     * checks, info-window opening, info-window refresh while dragging, gesture relaying and
     * onMapStable. That behaviour is then active even if the caller never registers its own
     * listeners.
     */
    public BaiduMTMap(BaiduMapWrapper contextProvider, BaiduMap baiduMap, Context context) {
        // If a redirect takes over the constructor, none of the fields below are assigned.
        if(PatchProxy.isSupport(new Object[]{contextProvider, baiduMap, context}, this, patchRedirect, false, "aba0092f670d94e0b398db5d12a06a45", 6917529027641081856L))
        {
            PatchProxy.accessDispatch(new Object[]{contextProvider, baiduMap, context}, this, patchRedirect, false, "aba0092f670d94e0b398db5d12a06a45");
            return;
        }
        // Created before any listener is installed. The touch callback reads it on every event
        // through getGestureDetector.
        gestureDetector = new GestureDetector(new GestureListener());
        markerManager = new BaiduMarkerManager();
        polylineClickListener = null;
        enabledFlag = false;
        polylineRef = null;
        mapClickListenerRef = null;
        this.baiduMap = baiduMap;
        this.contextProvider = contextProvider;
        this.context = context;
        // The helper is given the same BaiduMap, so the location layer calls made through
        // locationHelper.baiduMap act on this map.
        locationHelper = new BaiduMapAdapter(baiduMap);
        // 填充默认listener
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bf2ae1f5c0de164618d6c8c56f0cf13a", 4611686018427387904L))
        {
            // A redirect at this point replaces the installation of all four default listeners
            // below.
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bf2ae1f5c0de164618d6c8c56f0cf13a");
            return;
        }

        // The default returns false, so the wrapping Baidu callback still opens the info window
        // for any clickable marker whose info window is enabled.
        setOnMarkerClickListener(new OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return false;
            }
        });

        // Registering even an empty drag listener installs the Baidu drag callback, which also
        // refreshes info windows of auto-refresh markers while they move.
        setOnMarkerDragListener(new OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker marker) {}
            @Override
            public void onMarkerDrag(Marker marker) {}
            @Override
            public void onMarkerDragEnd(Marker marker) {}
        });

        // Needed so that touches reach gestureDetector and the ACTION_UP relay even when the
        // caller never supplies a touch listener.
        setOnMapTouchListener(new OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {}
        });

        // Needed so the gesture listener's onMapStable call fires after the map loads, even
        // without a caller listener.
        setOnMapLoadedListener(new OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
            }
        });
    }

    /**
     * 转换MapStatusUpdate
     */
    private MapStatusUpdate toMapStatusUpdate(CameraUpdate update) {
        if(PatchProxy.isSupport(new Object[]{update}, this, patchRedirect, false, "3a43d91f6abf4576fdb1ddcb5514a5e0", 4611686018427387904L))
            return (MapStatusUpdate)PatchProxy.accessDispatch(new Object[]{update}, this, patchRedirect, false, "3a43d91f6abf4576fdb1ddcb5514a5e0");

        MapStatusUpdate cameraUpdate = null;

        // Dispatches on CameraUpdateMessage.type to the matching BaiduCameraUpdateFactory builder
        // and copies that type's parameter fields from the message. For example, type 8 passes
        // newLatLngZoomParamLatLng and newLatLngZoomParamZoom to newLatLngZoom. Types 0 to 12 are
        // all handled. A null update or any other type leaves the result null: moveCamera still
        // passes that null to setMapStatus, while both animateCamera forms skip it.
        if (update != null) {
            CameraUpdateMessage message = update.getCameraUpdateMessage();
            int type = update.getCameraUpdateMessage().type;
            if (type == 6) {
                cameraUpdate = BaiduCameraUpdateFactory.newCameraPosition(message.newCameraPositionParamCameraPosition);
            } else if (type == 7) {
                cameraUpdate = BaiduCameraUpdateFactory.newLatLng(message.newLatLngParamLatLng);
            } else if (type == 8) {
                cameraUpdate = BaiduCameraUpdateFactory.newLatLngZoom(message.newLatLngZoomParamLatLng, message.newLatLngZoomParamZoom);
            } else if (type == 9) {
                cameraUpdate = BaiduCameraUpdateFactory.newLatLngBounds(message.newLatLngBoundsParamBounds, message.newLatLngBoundsParamPadding);
            } else if (type == 10) {
                cameraUpdate = BaiduCameraUpdateFactory.newLatLngBoundsRect(message.newLatLngBoundsRectParamBounds,
                        message.newLatLngBoundsRectParamPaddingLeft, message.newLatLngBoundsRectParamPaddingRight,
                        message.newLatLngBoundsRectParamPaddingTop, message.newLatLngBoundsRectParamPaddingBottom);
            } else if (type == 5) {
                // Types 5 and 11 read the same scrollByParamPixX and scrollByParamPixY fields but
                // go to different factory methods, scrollBy and scrollBy2.
                cameraUpdate = BaiduCameraUpdateFactory.scrollBy(message.scrollByParamPixX, message.scrollByParamPixY);
            } else if (type == 11) {
                cameraUpdate = BaiduCameraUpdateFactory.scrollBy2(message.scrollByParamPixX, message.scrollByParamPixY);
            } else if (type == 3) {
                // Type 3 zooms by an amount alone; type 4 below adds a focus point from
                // zoomByParamFocus.
                cameraUpdate = BaiduCameraUpdateFactory.zoomBy(message.zoomByParamAmount);
            } else if (type == 4) {
                cameraUpdate = BaiduCameraUpdateFactory.zoomBy(message.zoomByParamFocusAmount, message.zoomByParamFocus);
            } else if (type == 0) {
                cameraUpdate = BaiduCameraUpdateFactory.zoomIn();
            } else if (type == 1) {
                cameraUpdate = BaiduCameraUpdateFactory.zoomOut();
            } else if (type == 2) {
                cameraUpdate = BaiduCameraUpdateFactory.zoomTo(message.zoomToParamZoom);
            }else if(type == 12){
                // Type 12 has its own bounds and padding fields plus the message's width and
                // height. It is kept separate from type 9, which uses newLatLngBoundsParamBounds
                // and a single padding.
                cameraUpdate = BaiduCameraUpdateFactory.newLatLngBounds(message.newLatLngBoundsParamBounds2, message.width, message.height, message.newLatLngBoundsParamPadding2);
            }
        }
        return cameraUpdate;
    }

    @Override
    public void moveCamera(CameraUpdate update) {
        if(PatchProxy.isSupport(new Object[]{update}, this, patchRedirect, false, "49cdf17a4117c04836c745baef401511", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{update}, this, patchRedirect, false, "49cdf17a4117c04836c745baef401511");
            return;
        }
        // A null update returns here before conversion. A non-null update whose type matches
        // nothing still reaches setMapStatus with a null status update.
        if (update == null) {
            return;
        }

        MapStatusUpdate mapStatusUpdate = toMapStatusUpdate(update);
        // Applied at once with setMapStatus, with no animation, unlike animateCamera.
        baiduMap.setMapStatus(mapStatusUpdate);
    }

    @Override
    public void clear() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5557b0584061cc891497bbddce6c2871", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5557b0584061cc891497bbddce6c2871");
            return;
        }
        // The Baidu map's overlays are cleared first. The cached adapters in markerManager are
        // then dropped, so later lookups by Baidu marker, such as in the click callback, find no
        // adapter.
        baiduMap.clear();
        // 清空markerManager中缓存的marker
        if(PatchProxy.isSupport(new Object[0], markerManager, BaiduMarkerManager.changeQuickRedirect, false, "b1f976c076039fa27f8acf3fee5d4691", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[0], markerManager, BaiduMarkerManager.changeQuickRedirect, false, "b1f976c076039fa27f8acf3fee5d4691");
            return;
        }
        markerManager.markerMap.clear();
    }

    @Override
    public void setOnCameraChangeListener(final OnCameraChangeListener listener) {
        if(PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "cda8f90a0aed421aab1a9198550f77b2", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "cda8f90a0aed421aab1a9198550f77b2");
            return;
        }
        // A null listener returns without registering, so any Baidu status listener installed
        // earlier stays in place.
        if (listener == null) {
            return;
        }
        // Only the in-progress and finish callbacks are forwarded. Each converts MapStatus to
        // CameraPosition through MapStatusConverter first. Both start variants are ignored.
        BaiduMap.OnMapStatusChangeListener baiduListener = new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                if(PatchProxy.isSupport(new Object[]{mapStatus}, this, patchRedirect, false, "59ff0e30510ba258df90654728127f9a", 4611686018427387904L))
                {
                    PatchProxy.accessDispatch(new Object[]{mapStatus}, this, patchRedirect, false, "59ff0e30510ba258df90654728127f9a");
                    return;
                }
                CameraPosition position = MapObjectConverter.MapStatusConverter.toCameraPosition(mapStatus);
                listener.onCameraChange(position);
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                if(PatchProxy.isSupport(new Object[]{mapStatus}, this, patchRedirect, false, "b31eee0f05a1ad857ca1a71fd2691419", 4611686018427387904L))
                {
                    PatchProxy.accessDispatch(new Object[]{mapStatus}, this, patchRedirect, false, "b31eee0f05a1ad857ca1a71fd2691419");
                    return;
                }
                CameraPosition position = MapObjectConverter.MapStatusConverter.toCameraPosition(mapStatus);
                listener.onCameraChangeFinish(position);
            }
        };

        baiduMap.setOnMapStatusChangeListener(baiduListener);
    }

    @Override
    public void setOnMapClickListener(final OnMapClickListener listener) {
        if(PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "44743fb32ba9e9287f4dd71d8d75639c", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "44743fb32ba9e9287f4dd71d8d75639c");
            return;
        }
        // Stored so the callback installed by setOnMapPoiClickListener can forward map clicks to
        // it as well.
        mapClickListener = listener;
        // This callback uses the captured listener for map clicks but reads mapPoiClickListener at
        // POI-click time. A POI listener set earlier by setOnMapPoiClickListener therefore keeps
        // receiving POI clicks after this call.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if(PatchProxy.isSupport(new Object[]{latLng}, this, patchRedirect, false, "82e57e2e42b3170a3c8a74227e4b94ad", 4611686018427387904L))
                {
                    PatchProxy.accessDispatch(new Object[]{latLng}, this, patchRedirect, false, "82e57e2e42b3170a3c8a74227e4b94ad");
                    return;
                }
                if (listener != null) {
                    // The Baidu position is copied field by field into the SDK's LatLng. A null
                    // position is passed on as null instead of throwing.
                    listener.onMapClick(latLng == null ? null :
                            new com.sankuai.meituan.mapsdk.maps.model.LatLng(latLng.latitude, latLng.longitude));
                }
            }

            // Returning false leaves POI clicks unconsumed. POI clicks go to the listener stored
            // by setOnMapPoiClickListener.
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                if (mapPoiClickListener != null) {
                    mapPoiClickListener.onMapPoiClick(mapPoi == null ? null : new com.sankuai.meituan.mapsdk.maps.MapPoi(new MapPoiAdapter(mapPoi)));
                }
                return false;
            }
        });
    }

    @Override
    public void setMyLocationEnabled(boolean b) {
        if(PatchProxy.isSupport(new Object[]{new Byte(b ? (byte)1 : (byte)0)}, this, patchRedirect, false, "f07ac3f980787c458a15e76570720022", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{new Byte(b ? (byte)1 : (byte)0)}, this, patchRedirect, false, "f07ac3f980787c458a15e76570720022");
            return;
        }
        // This nested check uses locationHelper's own redirect slot. When it reports a redirect,
        // the enable logic below is handed to it and skipped.
        if(PatchProxy.isSupport(new Object[]{new Byte(b ? (byte)1 : (byte)0)}, locationHelper, BaiduMapAdapter.changeQuickRedirect, false, "f2d655c889e401ce2d5e84a7f50bcac8", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{new Byte(b ? (byte)1 : (byte)0)}, locationHelper, BaiduMapAdapter.changeQuickRedirect, false, "f2d655c889e401ce2d5e84a7f50bcac8");
            return;
        }
        // The Baidu location layer is toggled before the source is touched, so the layer state
        // changes even when no location source has been set.
        locationHelper.baiduMap.setMyLocationEnabled(b);
        // 开启时激活定位源，关闭时停用
        if (locationHelper.locationSource != null) {
            if (b) {
                // On enable, the source is activated with a callback built around locationHelper
                // and the method returns. On disable, the source is deactivated. With no source,
                // only the layer toggles.
                locationHelper.locationSource.activate(new BaiduMapAdapter$1(locationHelper));
                return;
            }
            locationHelper.locationSource.deactivate();
        }
    }

    @Override
    public void show3dBuilding(boolean b) {
        if(PatchProxy.isSupport(new Object[]{new Byte(b ? (byte)1 : (byte)0)}, this, patchRedirect, false, "2075f54d77f5cf4c86f14138abf32464", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{new Byte(b ? (byte)1 : (byte)0)}, this, patchRedirect, false, "2075f54d77f5cf4c86f14138abf32464");
            return;
        }
        baiduMap.setBuildingsEnabled(b);
    }

    @Override
    public void setOnMapPoiClickListener(final OnMapPoiClickListener listener) {
        if(PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "9b71f941ed0436646d5df25faec128fc", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "9b71f941ed0436646d5df25faec128fc");
            return;
        }
        // This goes through the same Baidu map-click registration as setOnMapClickListener, so
        // its onMapClick forwards to the listener stored by that method.
        mapPoiClickListener = listener;
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (mapClickListener != null) {
                    mapClickListener.onMapClick(latLng == null ? null :
                            new com.sankuai.meituan.mapsdk.maps.model.LatLng(latLng.latitude, latLng.longitude));
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                if(PatchProxy.isSupport(new Object[]{mapPoi}, this, patchRedirect, false, "a0b81d80b3cce35a9b3693c42bda853f", 4611686018427387904L))
                    return (boolean)PatchProxy.accessDispatch(new Object[]{mapPoi}, this, patchRedirect, false, "a0b81d80b3cce35a9b3693c42bda853f");

                if (listener != null) {
                    // The Baidu MapPoi is wrapped first in MapPoiAdapter and then in the SDK's
                    // MapPoi; a null POI is passed as null.
                    listener.onMapPoiClick(mapPoi == null ? null : new com.sankuai.meituan.mapsdk.maps.MapPoi(new MapPoiAdapter(mapPoi)));
                }
                return false;
            }
        });
    }

    @Override
    public CameraPosition getCameraPosition() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8e78d93ca9762c9a0443dab7f38411bf", 4611686018427387904L))
            return (CameraPosition)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8e78d93ca9762c9a0443dab7f38411bf");

        // The current Baidu MapStatus is read and converted on every call; no camera position is
        // cached here.
        return MapObjectConverter.MapStatusConverter.toCameraPosition(baiduMap.getMapStatus());
    }

    @Override
    public void setOnMarkerClickListener(final OnMarkerClickListener listener) {
        if(PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "b8552bf9e38290d7897794b356176ad1", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "b8552bf9e38290d7897794b356176ad1");
            return;
        }
        // Wraps listener in a Baidu callback. The callback resolves the SDK Marker through
        // markerManager and drops clicks on markers that are not clickable. When the listener does
        // not consume the click, it opens the marker's info window.
        BaiduMap.OnMarkerClickListener baiduListener = new com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(com.baidu.mapapi.map.Marker baiduMarker) {


                if(PatchProxy.isSupport(new Object[]{baiduMarker}, this, patchRedirect, false, "538641c85b2ba61a6e09607463ed753e", 4611686018427387904L))
                    return (boolean)PatchProxy.accessDispatch(new Object[]{baiduMarker}, this, patchRedirect, false, "538641c85b2ba61a6e09607463ed753e");

                // toMapMarker turns the Baidu marker into the SDK Marker used below for the
                // clickability lookup and the info window.
                Marker marker =  markerManager.toMapMarker(baiduMarker);

                // 判断该marker是否可点击
                boolean clickable = true;
                // These nested checks use markerManager's redirect slot. Without redirects,
                // clickability comes from the adapter found in markerMap under the marker's
                // platform Baidu marker.
                if(PatchProxy.isSupport(new Object[]{marker}, markerManager, BaiduMarkerManager.changeQuickRedirect, false, "84e8ca432f03502edb957a726923d35d", 4611686018427387904L)) {
                    clickable = (boolean)PatchProxy.accessDispatch(new Object[]{marker}, markerManager, BaiduMarkerManager.changeQuickRedirect, false, "84e8ca432f03502edb957a726923d35d");
                } else {
                    BaiduMarkerAdapter markerAdapter;
                    if(PatchProxy.isSupport(new Object[]{marker}, markerManager, BaiduMarkerManager.changeQuickRedirect, false, "07e25768a783f3a5cda9d252e6a21039", 4611686018427387904L)) {
                        markerAdapter = (BaiduMarkerAdapter)PatchProxy.accessDispatch(new Object[]{marker}, markerManager, BaiduMarkerManager.changeQuickRedirect, false, "07e25768a783f3a5cda9d252e6a21039");
                    } else {
                        // getPlatformMarker returns the underlying Baidu marker, which is cast
                        // back because markerMap is looked up with the Baidu marker.
                        com.baidu.mapapi.map.Marker platformMarker = (com.baidu.mapapi.map.Marker) marker.getPlatformMarker();
                        markerAdapter = markerManager.markerMap.get(platformMarker);
                    }
                    if(PatchProxy.isSupport(new Object[]{markerAdapter}, markerManager, BaiduMarkerManager.changeQuickRedirect, false, "38afd36813003d90e6d20752c924f5b8", 4611686018427387904L)) {
                        clickable = (boolean)PatchProxy.accessDispatch(new Object[]{markerAdapter}, markerManager, BaiduMarkerManager.changeQuickRedirect, false, "38afd36813003d90e6d20752c924f5b8");
                    } else if (markerAdapter == null || !markerAdapter.clickable) {
                        clickable = false;
                    }
                }
                // For a non-clickable marker, false is returned to Baidu and neither the listener
                // nor the info window is involved.
                if (!clickable) {
                    return false;
                }

                boolean consumed = false;

                if (listener != null) {
                    // The listener's return value decides consumption; returning true suppresses
                    // the automatic info window below.
                    consumed = listener.onMarkerClick(markerManager.toMapMarker(baiduMarker));
                }
                // The info window opens only when the click was not consumed and the marker has
                // its info window enabled. Baidu then receives the same consumed value.
                if (!consumed && marker.isInfoWindowEnable()) {
                    marker.showInfoWindow();
                }
                return consumed;
            }
        };

        // The callback stored by the previous call is removed before the new one is registered.
        // The new one is then stored so the next call can remove it in turn.
        if (baiduMarkerClickListener != null) {
            baiduMap.removeMarkerClickListener(baiduMarkerClickListener);
        }
        baiduMap.setOnMarkerClickListener(baiduListener);
        baiduMarkerClickListener = baiduListener;
    }

    @Override
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        if(PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "a821d9d0eb09011efbe8a7c754c4e9da", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "a821d9d0eb09011efbe8a7c754c4e9da");
            return;
        }
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "650f510b8266e32d80de057fe809f098", 4611686018427387904L))
                {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "650f510b8266e32d80de057fe809f098");
                    return;
                }
                // The caller's listener runs first, then onMapStable goes to the gesture listener
                // if one is set. A null listener skips only the first step.
                if (listener != null) {
                    listener.onMapLoaded();
                }
                if(getGestureListener(BaiduMTMap.this)!=null){
                    getGestureListener(BaiduMTMap.this).onMapStable();
                }
            }
        });
    }

    @Override
    public Marker addMarker(@NonNull MarkerOptions options) {

        if(PatchProxy.isSupport(new Object[]{options}, this, patchRedirect, false, "181d046f479febe6352318f0f543d6a9", 4611686018427387904L))
            return (Marker)PatchProxy.accessDispatch(new Object[]{options}, this, patchRedirect, false, "181d046f479febe6352318f0f543d6a9");


        // Null options return null without adding anything to the map.
        if (options == null) {
            return null;
        }

        // 转换为百度的MarkerOptions
        com.baidu.mapapi.map.MarkerOptions baiduOptions;
        // The conversion to Baidu MarkerOptions runs under BaiduMarkerAdapter's redirect slot. A
        // redirect supplies the Baidu options directly.
        if(PatchProxy.isSupport(new Object[]{options}, null, BaiduMarkerAdapter.changeQuickRedirect, true, "75f72ed5601e4687e8e674b2aff80b4f", 4611686018427387904L)) {
            baiduOptions = (com.baidu.mapapi.map.MarkerOptions)PatchProxy.accessDispatch(new Object[]{options}, null, BaiduMarkerAdapter.changeQuickRedirect, true, "75f72ed5601e4687e8e674b2aff80b4f");
        } else if (options == null) {
            baiduOptions = null;
        } else {
            baiduOptions = new com.baidu.mapapi.map.MarkerOptions();
            // Position, single icon, icon list and title are copied only when set, so unset ones
            // keep Baidu's defaults. Anchor, draggable, visible, period, zIndex and flat are
            // always copied.
            if (options.getPosition() != null) {
                baiduOptions.position(MapObjectConverter.LatLngConverter.toBaiduLatLng(options.getPosition()));
            }
            if (options.getIcon() != null) {
                // Each icon is rebuilt from its Bitmap through Baidu's BitmapDescriptorFactory,
                // because the SDK descriptor and the Baidu descriptor are different types.
                baiduOptions.icon(BitmapDescriptorFactory.fromBitmap(options.getIcon().getBitmap()));
            }
            if (options.getIcons() != null) {
                ArrayList<com.baidu.mapapi.map.BitmapDescriptor> icons = new ArrayList<>();
                for (BitmapDescriptor icon : options.getIcons()) {
                    icons.add(BitmapDescriptorFactory.fromBitmap(icon.getBitmap()));
                }
                baiduOptions.icons(icons);
            }
            String title = options.getTitle();
            if (title != null) {
                baiduOptions.title(title);
            }
            // zIndex is narrowed from float to int, truncating toward zero. For example, 2.9
            // becomes 2 and -1.5 becomes -1.
            baiduOptions.anchor(options.getAnchorU(), options.getAnchorV()).draggable(options.isDraggable())
                    .visible(options.isVisible()).period(options.getPeriod()).zIndex((int) options.getZIndex())
                    .flat(options.isFlat());
        }
        // addOverlay returns a generic overlay, which is cast to Marker because marker options
        // were given. A null result makes the method return null.
        com.baidu.mapapi.map.Marker baiduMarker = (com.baidu.mapapi.map.Marker) baiduMap.addOverlay(baiduOptions);
        if (baiduMarker == null) {
            return null;
        }
        // The marker's context comes from the wrapper's mapDelegate unless the wrapper's redirect
        // slot supplies one.
        Context markerContext = PatchProxy.isSupport(new Object[0], contextProvider, BaiduMapWrapper.changeQuickRedirect, false, "e84e421d7d6a91eb458c0ef8f6d927a2", 4611686018427387904L)
                ? (Context)PatchProxy.accessDispatch(new Object[0], contextProvider, BaiduMapWrapper.changeQuickRedirect, false, "e84e421d7d6a91eb458c0ef8f6d927a2")
                : contextProvider.mapDelegate.getContext();
        // The adapter receives the Baidu marker, the original SDK options, this map and the
        // context. The returned Marker wraps that adapter.
        BaiduMarkerAdapter marker = new BaiduMarkerAdapter(baiduMarker, options, this, markerContext);
        return new Marker(marker);
    }

    @Override
    public com.sankuai.meituan.mapsdk.maps.model.Polyline addPolyline(@NonNull PolylineOptions polylineOptions) {
        if(PatchProxy.isSupport(new Object[]{polylineOptions}, this, patchRedirect, false, "73a5b9da912899b96f0a971a5b2ebb7f", 4611686018427387904L))
            return (com.sankuai.meituan.mapsdk.maps.model.Polyline)PatchProxy.accessDispatch(new Object[]{polylineOptions}, this, patchRedirect, false, "73a5b9da912899b96f0a971a5b2ebb7f");

        if (polylineOptions == null) {
            return null;
        }

        // Any Exception thrown while converting or adding is printed and turned into a null
        // return. Callers therefore see null both for null options and for failed adds.
        try{
            com.baidu.mapapi.map.PolylineOptions baiduOptions = MapObjectConverter.OptionsConverter.toBaiduPolyline(polylineOptions);
            com.baidu.mapapi.map.Polyline baiduPolyline = (com.baidu.mapapi.map.Polyline) baiduMap.addOverlay(baiduOptions);
            // This wrapper keeps the SDK options alongside the Baidu polyline. Wrappers built by
            // the polyline click callback get null options instead.
            PolylineWrapper polylineWrapper = new PolylineWrapper(baiduPolyline, polylineOptions);
            return new com.sankuai.meituan.mapsdk.maps.model.Polyline(polylineWrapper);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }


    }

    @Override
    public Circle addCircle(@NonNull CircleOptions circleOptions) {
        if(PatchProxy.isSupport(new Object[]{circleOptions}, this, patchRedirect, false, "365f3159773d3beb4564f352608b4855", 4611686018427387904L))
            return (Circle)PatchProxy.accessDispatch(new Object[]{circleOptions}, this, patchRedirect, false, "365f3159773d3beb4564f352608b4855");


        // Unlike addPolyline and addPolygon, this path has no try block, so an exception from
        // conversion or adding reaches the caller.
        if (circleOptions != null) {
            com.baidu.mapapi.map.CircleOptions baiduOptions = MapObjectConverter.OptionsConverter.toBaiduCircle(circleOptions);
            com.baidu.mapapi.map.Circle baiduCircle = (com.baidu.mapapi.map.Circle) baiduMap.addOverlay(baiduOptions);
            CircleWrapper circleWrapper = new CircleWrapper(baiduCircle);
            return new Circle(circleWrapper);
        }
        return null;
    }

    @Override
    public Polygon addPolygon(@NonNull PolygonOptions polygonOptions) {
        if(PatchProxy.isSupport(new Object[]{polygonOptions}, this, patchRedirect, false, "6c3271af66d9aeb74401e262a5b32333", 4611686018427387904L))
            return (Polygon)PatchProxy.accessDispatch(new Object[]{polygonOptions}, this, patchRedirect, false, "6c3271af66d9aeb74401e262a5b32333");


        if (polygonOptions == null) {
            return null;
        }

        // Failures are printed and end in a null return, as in addPolyline. The wrapper here keeps
        // only the Baidu polygon, not the SDK options.
        try {
            com.baidu.mapapi.map.PolygonOptions baiduOptions = MapObjectConverter.OptionsConverter.toBaiduPolygon(polygonOptions);
            com.baidu.mapapi.map.Polygon baiduPolygon = (com.baidu.mapapi.map.Polygon) baiduMap.addOverlay(baiduOptions);

            PolygonWrapper polygonWrapper = new PolygonWrapper(baiduPolygon);
            return new Polygon(polygonWrapper);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public GroundOverlay addGroundOverlay(GroundOverlayOptions groundOverlayOptions) {
        if(PatchProxy.isSupport(new Object[]{groundOverlayOptions}, this, patchRedirect, false, "b91be5126fcaf17d2852009fc57f7ea7", 4611686018427387904L))
            return (GroundOverlay)PatchProxy.accessDispatch(new Object[]{groundOverlayOptions}, this, patchRedirect, false, "b91be5126fcaf17d2852009fc57f7ea7");

        com.baidu.mapapi.map.GroundOverlayOptions baiduOptions = null;
        // Null options give null. After this point, a failed conversion or add returns a
        // GroundOverlay around EmptyGroundOverlay instead of null.
        if (groundOverlayOptions == null) {
            return null;
        }
        com.baidu.mapapi.map.GroundOverlay baiduOverlay;
        try {
            // 转换为百度的GroundOverlayOptions
            if(PatchProxy.isSupport(new Object[]{groundOverlayOptions}, null, GroundOverlayAdapter.changeQuickRedirect, true, "42e4acd7a4469ebe96419df20806b6d0", 4611686018427387904L)) {
                // A redirect on GroundOverlayAdapter's slot supplies the Baidu options directly,
                // and they go to addOverlay as given.
                baiduOptions = (com.baidu.mapapi.map.GroundOverlayOptions)PatchProxy.accessDispatch(new Object[]{groundOverlayOptions}, null, GroundOverlayAdapter.changeQuickRedirect, true, "42e4acd7a4469ebe96419df20806b6d0");
            } else if (groundOverlayOptions != null) {
                baiduOptions = new com.baidu.mapapi.map.GroundOverlayOptions();
                if (groundOverlayOptions.getImage() != null) {
                    baiduOptions.image(BitmapDescriptorFactory.fromBitmap(groundOverlayOptions.getImage().getBitmap()));
                }
                if (groundOverlayOptions.getPosition() != null) {
                    baiduOptions.position(MapObjectConverter.LatLngConverter.toBaiduLatLng(groundOverlayOptions.getPosition()));
                    // A height of -1 selects the width-only dimensions call. For example, width
                    // 100 with height -1 calls dimensions(100), while height 50 calls
                    // dimensions(100, 50). Dimensions are set only together with a position.
                    if (groundOverlayOptions.getHeight() == -1) {
                        baiduOptions.dimensions(groundOverlayOptions.getWidth());
                    } else {
                        baiduOptions.dimensions(groundOverlayOptions.getWidth(), groundOverlayOptions.getHeight());
                    }
                }
                baiduOptions.anchor(groundOverlayOptions.getAnchorX(), groundOverlayOptions.getAnchorY());
                // When bounds are present, positionFromBounds is called after position and
                // dimensions have already been applied.
                if (groundOverlayOptions.getBounds() != null) {
                    baiduOptions.positionFromBounds(MapObjectConverter.toBaiduBounds(groundOverlayOptions.getBounds()));
                }
                // The SDK transparency is inverted before it is handed to Baidu; for example, 0.25
                // becomes 0.75 and 0 becomes 1.
                baiduOptions.transparency(1.0F - groundOverlayOptions.getTransparency());
                // zIndex is copied only when it was explicitly defined, and is truncated to int
                // like the marker zIndex.
                if (groundOverlayOptions.iszIndexDefined()) {
                    baiduOptions.zIndex((int) groundOverlayOptions.getZIndex());
                }
                baiduOptions.visible(groundOverlayOptions.isVisible());
                if (groundOverlayOptions.getExtraInfo() != null) {
                    baiduOptions.extraInfo(groundOverlayOptions.getExtraInfo());
                }
            }
            baiduOverlay = (com.baidu.mapapi.map.GroundOverlay) baiduMap.addOverlay(baiduOptions);
        }catch(Exception e){
            // Any Exception is logged and printed, and the caller gets an empty overlay rather
            // than a failure.
            MapLog.error("BaiduMTMapaddGroundOverlay error: "+ e);
            e.printStackTrace();
            return new GroundOverlay(new EmptyGroundOverlay());
        }
        if(baiduOverlay==null){
            MapLog.error("BaiduMTMapaddGroundOverlay error: baiduGroundOverlay==null");
            return new GroundOverlay(new EmptyGroundOverlay());
        }
        return new GroundOverlay(new GroundOverlayAdapter(baiduOverlay));

    }

    @Override
    public float getMaxZoomLevel() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5db305a943b4d09129e5d7e133ba8274", 4611686018427387904L))
            return (Float)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5db305a943b4d09129e5d7e133ba8274");

        return baiduMap.getMaxZoomLevel();
    }

    @Override
    public float getMinZoomLevel() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "69e8f6b021964bf6da1b20612d901114", 4611686018427387904L))
            return (Float)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "69e8f6b021964bf6da1b20612d901114");

        return baiduMap.getMinZoomLevel();
    }

    @Override
    public com.sankuai.meituan.mapsdk.maps.model.LatLng getMapCenter() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2ffff361c2886907eb753aeb2aa77631", 4611686018427387904L))
            return (com.sankuai.meituan.mapsdk.maps.model.LatLng)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2ffff361c2886907eb753aeb2aa77631");

        MapStatus mapStatus = baiduMap.getMapStatus();
        // Converting the status centre runs under MapStatusConverter's redirect slot. Otherwise a
        // null status or a null target gives null.
        if(PatchProxy.isSupport(new Object[]{mapStatus}, null, MapObjectConverter.MapStatusConverter.changeQuickRedirect, true, "9ddc99bbcfef82f0a2091f58c0a71e7a", 4611686018427387904L))
            return (com.sankuai.meituan.mapsdk.maps.model.LatLng)PatchProxy.accessDispatch(new Object[]{mapStatus}, null, MapObjectConverter.MapStatusConverter.changeQuickRedirect, true, "9ddc99bbcfef82f0a2091f58c0a71e7a");

        if (mapStatus != null && mapStatus.target != null) {
            return MapObjectConverter.LatLngConverter.toMeituanLatLng(mapStatus.target);
        }
        return null;
    }

    @Override
    public float getZoomLevel() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d1ba9f10c7cc9fe9a17491cae76b8ee3", 4611686018427387904L))
            return (Float)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d1ba9f10c7cc9fe9a17491cae76b8ee3");

        MapStatus mapStatus = baiduMap.getMapStatus();
        // A null status is logged and reported as zoom 0 instead of throwing.
        if (mapStatus != null) {
            return mapStatus.zoom;
        } else {
            MapLog.error("BaiduMTMap getZoomLevel() error: BaiduMap.getMapStatus() == null");
            return 0;
        }
    }

    @Override
    public void animateCamera(@NonNull CameraUpdate update) {
        if(PatchProxy.isSupport(new Object[]{update}, this, patchRedirect, false, "8bdf96caafa322b37fd0a14364b3fd46", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{update}, this, patchRedirect, false, "8bdf96caafa322b37fd0a14364b3fd46");
            return;
        }
        // No null check on update here. A null update or an unmatched type gives a null status
        // update, and the animation is then skipped.
        MapStatusUpdate mapStatusUpdate = toMapStatusUpdate(update);
        if (mapStatusUpdate != null) {
            baiduMap.animateMapStatus(mapStatusUpdate);
        }
    }

    @Override
    public void animateCamera(@NonNull CameraUpdate update, CancelableCallback callback) {
        if(PatchProxy.isSupport(new Object[]{update,callback}, this, patchRedirect, false, "ba4ad752bbd3e8d66b88d3896bfb0460", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{update,callback}, this, patchRedirect, false, "ba4ad752bbd3e8d66b88d3896bfb0460");
            return;
        }
        // Delegates to the single-argument form. The callback is not passed anywhere, as the
        // warning logged on every call states.
        animateCamera(update);
        MapLog.warn("BaiduMTMap animateCamera(CameraUpdate, CancelableCallback) 使用百度地图时，会忽略CancelableCallback参数。");
    }

    @Override
    public void animateCamera(@NonNull CameraUpdate update, long arg0, CancelableCallback callback) {
        if(PatchProxy.isSupport(new Object[]{update,arg0,callback}, this, patchRedirect, false, "b61ef78e3637a8cca860b92b1dbca61b", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{update,arg0,callback}, this, patchRedirect, false, "b61ef78e3637a8cca860b92b1dbca61b");
            return;
        }
        MapStatusUpdate mapStatusUpdate = toMapStatusUpdate(update);
        if (mapStatusUpdate != null) {
            // The long duration is narrowed to int with a plain cast. Values above
            // Integer.MAX_VALUE wrap, so 2147483648L becomes -2147483648. The callback is not
            // used.
            baiduMap.animateMapStatus(mapStatusUpdate, (int)arg0);
        }
        MapLog.warn("BaiduMTMap animateCamera(CameraUpdate, long, CancelableCallback) 使用百度地图时，会忽略CancelableCallback参数,并且使用int类型的durationMs");
    }

    @Override
    public void stopAnimation() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "691e75e2db0dfc415e1152e30209c13f", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "691e75e2db0dfc415e1152e30209c13f");
            return;
        }
        // Only logs an error; nothing is sent to the Baidu map.
        MapLog.error("BaiduMTMap stopAnimation() 百度地图不支持此操作。");
    }

    @Override
    public void setMapType(int mapType) {
        if(PatchProxy.isSupport(new Object[]{mapType}, this, patchRedirect, false, "d342e5eef70007acfca1ece110fda922", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{mapType}, this, patchRedirect, false, "d342e5eef70007acfca1ece110fda922");
            return;
        }
        // Traffic is turned on only for type 4 and off for every other type, so a later setMapType
        // with another value turns traffic off again. Types 1 and 2 are passed to Baidu as the
        // same numbers. Any other value, including 4, leaves the Baidu map type as it was.
        baiduMap.setTrafficEnabled(mapType == 4);
        if (mapType == 1) {
            baiduMap.setMapType(1);
        } else if (mapType == 2) {
            baiduMap.setMapType(2);
        }
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        if(PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte)1 : (byte)0)}, this, patchRedirect, false, "b990e7661577ccdd6bbfefc1785d2908", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte)1 : (byte)0)}, this, patchRedirect, false, "b990e7661577ccdd6bbfefc1785d2908");
            return;
        }
        baiduMap.setTrafficEnabled(enabled);
    }

    @Override
    public boolean isTrafficEnabled() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e5e7a909dd281624b1bde635221bbdf8", 4611686018427387904L))
            return (Boolean)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e5e7a909dd281624b1bde635221bbdf8");

        return baiduMap.isTrafficEnabled();
    }

    @Override
    public void setOnMapLongClickListener(final OnMapLongClickListener listener) {
        if(PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "7c7fc05fbaf2a83655690a6c801439b1", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "7c7fc05fbaf2a83655690a6c801439b1");
            return;
        }
        // A null listener is ignored, leaving any Baidu long-click callback installed earlier in
        // place.
        if (listener == null) {
            return;
        }
        BaiduMap.OnMapLongClickListener baiduListener = new BaiduMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                if(PatchProxy.isSupport(new Object[]{latLng}, this, patchRedirect, false, "b74acbcd2dc3c3854c00f5bac8055db5", 4611686018427387904L))
                {
                    PatchProxy.accessDispatch(new Object[]{latLng}, this, patchRedirect, false, "b74acbcd2dc3c3854c00f5bac8055db5");
                    return;
                }
               listener.onMapLongClick(MapObjectConverter.LatLngConverter.toMeituanLatLng(latLng));
            }
        };
        baiduMap.setOnMapLongClickListener(baiduListener);
    }

    @Override
    public void setOnMapTouchListener(final OnMapTouchListener listener) {
        if(PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "d585f25ce935ae6b696d8bf44290ee9c", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "d585f25ce935ae6b696d8bf44290ee9c");
            return;
        }
        BaiduMap.OnMapTouchListener baiduListener = new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                if(PatchProxy.isSupport(new Object[]{motionEvent}, this, patchRedirect, false, "241ecf721963e49a0d9bd551ad369967", 4611686018427387904L))
                {
                    PatchProxy.accessDispatch(new Object[]{motionEvent}, this, patchRedirect, false, "241ecf721963e49a0d9bd551ad369967");
                    return;
                }
                // Per event, the order is: the caller's listener, then onUp to the gesture
                // listener on ACTION_UP, then the gesture detector. The last two run even with a
                // null listener, which keeps gesture relaying working.
                if(listener!=null){
                    listener.onTouch(motionEvent);
                }
                if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                    if(getGestureListener(BaiduMTMap.this)!=null){
                        getGestureListener(BaiduMTMap.this).onUp(motionEvent.getX(),motionEvent.getY());
                    }
                }
                // The detector tracks down, scroll, fling, long-press and tap sequences across
                // events and calls GestureListener. Its return value is not used.
                getGestureDetector(BaiduMTMap.this).onTouchEvent(motionEvent);
            }
        };
        baiduMap.setOnMapTouchListener(baiduListener);
    }

    @Override
    public void setOnMarkerDragListener(final OnMarkerDragListener listener) {
        if(PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "e62a49075ea364dfddba5bb180400a4b", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "e62a49075ea364dfddba5bb180400a4b");
            return;
        }
        BaiduMap.OnMarkerDragListener baiduListener = new BaiduMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDrag(com.baidu.mapapi.map.Marker marker) {
                if(PatchProxy.isSupport(new Object[]{marker}, this, patchRedirect, false, "e28e47177cd4938c535ca09c6326895f", 4611686018427387904L))
                {
                    PatchProxy.accessDispatch(new Object[]{marker}, this, patchRedirect, false, "e28e47177cd4938c535ca09c6326895f");
                    return;
                }
                // The caller's listener is optional here, but the info-window refresh step below
                // runs on every drag event.
                if (listener!=null)
                    listener.onMarkerDrag(markerManager.toMapMarker(marker));
                // The adapter is looked up by the Baidu marker. When it reports auto refresh, its
                // info window is refreshed on each drag event.
                BaiduMarkerAdapter baiduMarkerAdapter = markerManager.getMarkerAdapter(marker);
                if (baiduMarkerAdapter.isAutoRefresh()) {
                    baiduMarkerAdapter.refreshInfoWindow();
                }

            }

            @Override
            public void onMarkerDragEnd(com.baidu.mapapi.map.Marker marker) {
                if(PatchProxy.isSupport(new Object[]{marker}, this, patchRedirect, false, "268d1fe5781c19520ee046c9ece26665", 4611686018427387904L))
                {
                    PatchProxy.accessDispatch(new Object[]{marker}, this, patchRedirect, false, "268d1fe5781c19520ee046c9ece26665");
                    return;
                }
                if (listener != null)
                    listener.onMarkerDragEnd(markerManager.toMapMarker(marker));
            }

            @Override
            public void onMarkerDragStart(com.baidu.mapapi.map.Marker marker) {
                if(PatchProxy.isSupport(new Object[]{marker}, this, patchRedirect, false, "4efcc3d9ac3061f6bec7e416c30a748c", 4611686018427387904L))
                {
                    PatchProxy.accessDispatch(new Object[]{marker}, this, patchRedirect, false, "4efcc3d9ac3061f6bec7e416c30a748c");
                    return;
                }
                if (listener != null)
                    listener.onMarkerDragStart(markerManager.toMapMarker(marker));
            }
        };
        baiduMap.setOnMarkerDragListener(baiduListener);
    }

    @Override
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        if(PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "014fe280b96c4fafb162e597750b6d09", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "014fe280b96c4fafb162e597750b6d09");
            return;
        }
        // Only stored on markerManager; nothing is registered with the Baidu map in this method.
        markerManager.infoWindowClickListener = listener;
    }

    @Override
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        if(PatchProxy.isSupport(new Object[]{adapter}, this, patchRedirect, false, "9c571074bc991289adb912cd74f610b4", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, patchRedirect, false, "9c571074bc991289adb912cd74f610b4");
            return;
        }
        // Likewise only stored on markerManager.
        markerManager.infoWindowAdapter = adapter;
    }

    @Override
    public List<Marker> getMapScreenMarkers() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fb4af93499ca01c8129ab34b444973d0", 4611686018427387904L))
            return (List<Marker>)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fb4af93499ca01c8129ab34b444973d0");

        // The visible bounds come from the projection, and only adapters that are visible and
        // positioned inside them are kept. Each match is wrapped in a new Marker, so these are not
        // the same Marker objects that addMarker returned.
        LatLngBounds bounds = getProjection().getVisibleRegion().getLatLngBounds();
        List<Marker> markers = new ArrayList<>();
        for (BaiduMarkerAdapter adapter : markerManager.getMarkerAdapters()) {
            if (bounds.contains(adapter.getPosition()) && adapter.isVisible()) {
                markers.add(new Marker(adapter));
            }
        }
        return markers;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if(PatchProxy.isSupport(new Object[]{left,top,right,bottom}, this, patchRedirect, false, "372ce354f63fc700e88e014d967cd6c3", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{left,top,right,bottom}, this, patchRedirect, false, "372ce354f63fc700e88e014d967cd6c3");
            return;
        }
        // Only logs a warning; no padding is applied to the Baidu map.
        MapLog.warn("百度地图暂不支持setPadding()方法。");
    }

    @Override
    public void setMaxZoomLevel(float maxZoomLevel) {
        if(PatchProxy.isSupport(new Object[]{maxZoomLevel}, this, patchRedirect, false, "2ebc68f88a5451b2a4ca98d0e1c6a0d0", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{maxZoomLevel}, this, patchRedirect, false, "2ebc68f88a5451b2a4ca98d0e1c6a0d0");
            return;
        }
        // Baidu takes max and min together, so the current min is read back and clamped to 3..21
        // before being sent again. For example, a current min of 2 is sent as 3, and 22 as 21. The
        // new max itself is passed unclamped.
        float minZoomLevel = baiduMap.getMinZoomLevel();
        if (minZoomLevel < 3.0F) {
            minZoomLevel = 3.0F;
        } else if (minZoomLevel > 21.0F) {
            minZoomLevel = 21.0F;
        }
        baiduMap.setMaxAndMinZoomLevel(maxZoomLevel, minZoomLevel);
    }

    @Override
    public void setMinZoomLevel(float minZoomLevel) {
        if(PatchProxy.isSupport(new Object[]{minZoomLevel}, this, patchRedirect, false, "3a46b7fab495812bda305787ffdbe7d6", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{minZoomLevel}, this, patchRedirect, false, "3a46b7fab495812bda305787ffdbe7d6");
            return;
        }
        // Mirror of setMaxZoomLevel. The current max is clamped to 3..21 (25 becomes 21, 1 becomes
        // 3) and sent with the new min, which is not clamped.
        float maxZoomLevel = baiduMap.getMaxZoomLevel();
        if (maxZoomLevel < 3.0F) {
            maxZoomLevel = 3.0F;
        } else if (maxZoomLevel > 21.0F) {
            maxZoomLevel = 21.0F;
        }
        baiduMap.setMaxAndMinZoomLevel(maxZoomLevel, minZoomLevel);
    }

    @Override
    public void enableMultipleInfowindow(boolean b) {
        // 百度地图适配下为空实现
    }

    @Override
    public UiSettings getUiSettings() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f467a48b3a10083201849436f1b897b2", 4611686018427387904L))
            return (UiSettings)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f467a48b3a10083201849436f1b897b2");
        // Built once on first call and reused afterwards.
        if (uiSettings == null)
            uiSettings = new UiSettings(new BaiduUiSettings(contextProvider));
        return uiSettings;
    }

    @Override
    public Projection getProjection() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "54123a221f5727c5c06eaf1dca66d3e7", 4611686018427387904L))
            return (Projection)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "54123a221f5727c5c06eaf1dca66d3e7");

        // Created once around the Baidu projection obtained on the first call. Later calls return
        // that same Projection without fetching the Baidu projection again.
        if (projection == null) {
            ProjectionWrapper projectionWrapper = new ProjectionWrapper(baiduMap.getProjection(), contextProvider);
            projection = new Projection(projectionWrapper);
        }
        return projection;
    }

    @Override
    public void setDrawPillarWith2DStyle(boolean arg0) {
        // 百度地图适配下为空实现
    }

    @Override
    public void setHandDrawMapEnable(boolean b) {
        // 百度地图适配下为空实现
    }

    @Override
    public HeatOverlay addHeatOverlay(HeatOverlayOptions options) {

        if(PatchProxy.isSupport(new Object[]{options}, this, patchRedirect, false, "e39d47312f62c314785335d0bfaeb769", 4611686018427387904L))
            return (HeatOverlay)PatchProxy.accessDispatch(new Object[]{options}, this, patchRedirect, false, "e39d47312f62c314785335d0bfaeb769");

        com.baidu.mapapi.map.HeatMap.Builder builder = null;
        // Null options return null before any builder is made.
        if (options == null) {
            return null;
        }
        // 转换为百度的热力图Builder
        if(PatchProxy.isSupport(new Object[]{options}, null, MapObjectConverter.changeQuickRedirect, true, "950532070f8978ae14e19541f195636d", 4611686018427387904L)) {
            builder = (com.baidu.mapapi.map.HeatMap.Builder)PatchProxy.accessDispatch(new Object[]{options}, null, MapObjectConverter.changeQuickRedirect, true, "950532070f8978ae14e19541f195636d");
        } else if (!MapObjectConverter.isInvalid(options)) {
            builder = new HeatMap.Builder();
            // Colors and start points together form the Baidu Gradient; the radius is copied as
            // given.
            builder.gradient(new Gradient(options.getColors(), options.getStartPoints()));
            builder.radius(options.getRadius());
            if (options.getData() != null) {
                List<LatLng> data = new ArrayList<>();
                // Plain points are converted to Baidu LatLng and then copied into new LatLng
                // objects one by one.
                for (LatLng latLng : MapObjectConverter.LatLngConverter.toBaiduLatLngList(new ArrayList<>(options.getData()))) {
                    data.add(new LatLng(latLng.latitude, latLng.longitude));
                }
                builder.data(data);
            }
            if (options.getWeightedData() != null) {
                List<WeightedLatLng> weightedData = new ArrayList<>();
                // Each converted weighted point is added as is, keeping its intensity.
                for (WeightedLatLng weightedLatLng : MapObjectConverter.LatLngConverter.toBaiduWeightedList(options.getWeightedData())) {
                    weightedData.add(weightedLatLng);
                }
                builder.weightedData(weightedData);
            }
        }
        if (builder == null) {
            return null;
        }
        // The built HeatMap is added through addHeatMap rather than addOverlay. The returned
        // overlay wraps it through HeatMapAdapter.
        com.baidu.mapapi.map.HeatMap heatMap = builder.build();
        // 添加热力图
        baiduMap.addHeatMap(heatMap);
        return new HeatOverlay(new HeatMapAdapter(heatMap));
    }

    @Override
    public void setLocationSource(LocationSource2 locationSource) {
        if(PatchProxy.isSupport(new Object[]{locationSource}, this, patchRedirect, false, "3c424997bc5b1e5293e89c050c330d92", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{locationSource}, this, patchRedirect, false, "3c424997bc5b1e5293e89c050c330d92");
            return;
        }
        // Only stored here. The source is activated or deactivated by the next
        // setMyLocationEnabled call, not by this one.
        locationHelper.locationSource = locationSource;
    }

    @Override
    public void setMyLocationStyle(MyLocationStyle myLocationStyle) {
        if(PatchProxy.isSupport(new Object[]{myLocationStyle}, this, patchRedirect, false, "db3d21d59bdd2de63f0db363f94e10f1", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{myLocationStyle}, this, patchRedirect, false, "db3d21d59bdd2de63f0db363f94e10f1");
            return;
        }
        if(PatchProxy.isSupport(new Object[]{myLocationStyle}, locationHelper, BaiduMapAdapter.changeQuickRedirect, false, "d346af2bd0faa2f7e61f5e4b4da08456", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{myLocationStyle}, locationHelper, BaiduMapAdapter.changeQuickRedirect, false, "d346af2bd0faa2f7e61f5e4b4da08456");
            return;
        }
        // 将MyLocationStyle转换为百度的MyLocationConfiguration
        MyLocationConfiguration configuration = null;
        // Type 2 maps to NORMAL with direction off. Types 0 and 1 map to FOLLOWING and NORMAL, and
        // any other value maps to COMPASS, all with direction on. For example, types 1 and 2 both
        // give NORMAL and differ only in enableDirection.
        if(PatchProxy.isSupport(new Object[]{myLocationStyle}, locationHelper, BaiduMapAdapter.changeQuickRedirect, false, "73bcd56a47ffefb5e0d1df5b5747122a", 4611686018427387904L)) {
            configuration = (MyLocationConfiguration)PatchProxy.accessDispatch(new Object[]{myLocationStyle}, locationHelper, BaiduMapAdapter.changeQuickRedirect, false, "73bcd56a47ffefb5e0d1df5b5747122a");
        } else if (myLocationStyle != null) {
            int myLocationType = myLocationStyle.getMyLocationType();
            MyLocationConfiguration.LocationMode locationMode;
            boolean enableDirection;
            if (myLocationType == 2) {
                locationMode = MyLocationConfiguration.LocationMode.NORMAL;
                enableDirection = false;
            } else {
                locationMode = myLocationType == 0 ? MyLocationConfiguration.LocationMode.FOLLOWING
                        : myLocationType == 1 ? MyLocationConfiguration.LocationMode.NORMAL
                        : MyLocationConfiguration.LocationMode.COMPASS;
                enableDirection = true;
            }
            int radiusFillColor = myLocationStyle.getRadiusFillColor();
            int strokeColor = myLocationStyle.getStrokeColor();
            BitmapDescriptor myLocationIcon = myLocationStyle.getMyLocationIcon();
            // A null icon stays null in the configuration rather than being replaced with a
            // default.
            com.baidu.mapapi.map.BitmapDescriptor baiduIcon = myLocationIcon != null
                    ? BitmapDescriptorFactory.fromBitmap(myLocationIcon.getBitmap()) : null;
            configuration = new MyLocationConfiguration(locationMode, enableDirection, baiduIcon, radiusFillColor, strokeColor);
        }
        // A null style stores and applies a null configuration. A later setLocationMarkerIcon then
        // builds a fresh NORMAL configuration instead of keeping earlier settings.
        locationHelper.locationConfig = configuration;
        locationHelper.baiduMap.setMyLocationConfiguration(locationHelper.locationConfig);
    }

    @Override
    public void setLocationMarkerIcon(BitmapDescriptor bitmapDescriptor) {
        if(PatchProxy.isSupport(new Object[]{bitmapDescriptor}, this, patchRedirect, false, "327baa9a3c1e8cd36b2afdd5bcad5e6d", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{bitmapDescriptor}, this, patchRedirect, false, "327baa9a3c1e8cd36b2afdd5bcad5e6d");
            return;
        }
        if(PatchProxy.isSupport(new Object[]{bitmapDescriptor}, locationHelper, BaiduMapAdapter.changeQuickRedirect, false, "8a245afbb4ca2a34772bd4a315a9e4b7", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{bitmapDescriptor}, locationHelper, BaiduMapAdapter.changeQuickRedirect, false, "8a245afbb4ca2a34772bd4a315a9e4b7");
            return;
        }
        // A null descriptor changes nothing, neither the stored configuration nor the map.
        if (bitmapDescriptor != null) {
            com.baidu.mapapi.map.BitmapDescriptor baiduDescriptor = BitmapDescriptorFactory.fromBitmap(bitmapDescriptor.getBitmap());
            // Without a configuration a NORMAL one is created with this icon. If setMyLocationStyle
            // already stored one, its other settings are kept and only the icon is replaced.
            if (locationHelper.locationConfig == null) {
                locationHelper.locationConfig = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, baiduDescriptor);
            } else {
                MyLocationConfiguration old = locationHelper.locationConfig;
                locationHelper.locationConfig = new MyLocationConfiguration(old.locationMode, old.enableDirection, baiduDescriptor, old.accuracyCircleFillColor, old.accuracyCircleStrokeColor);
            }
            locationHelper.baiduMap.setMyLocationConfiguration(locationHelper.locationConfig);
        }
    }

    @Override
    public Text addText(TextOptions options) {

        if(PatchProxy.isSupport(new Object[]{options}, this, patchRedirect, false, "46235bf58f4298b825beb66cb7fbb49e", 4611686018427387904L))
            return (Text)PatchProxy.accessDispatch(new Object[]{options}, this, patchRedirect, false, "46235bf58f4298b825beb66cb7fbb49e");

        if (options != null) {
            com.baidu.mapapi.map.TextOptions baiduOptions = MapObjectConverter.OptionsConverter.toBaiduText(options);
            // Both null input and a null result from toBaiduText return null without adding an
            // overlay.
            if (baiduOptions != null) {
                com.baidu.mapapi.map.Text baiduText = (com.baidu.mapapi.map.Text) baiduMap.addOverlay(baiduOptions);
                TextWrapper textWrapper = new TextWrapper(baiduText);
                return new Text(textWrapper);
            }
        }
        return null;
    }

    @Override
    public float getScalePerPixel() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "af21eabded4b66e1fb8290ffe5aa8024", 4611686018427387904L))
            return (Float)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "af21eabded4b66e1fb8290ffe5aa8024");

        // Without a map the method reports 0.
        if (baiduMap == null) {
            return 0;
        }
        // metersToEquatorPixels(1) gives the pixels covered by one metre, and its inverse is
        // metres per pixel. For example, 0.25 pixels per metre gives 4.0. A result of 0 pixels
        // gives Infinity under float division rather than an exception.
        float metersPerPixel = 1 / baiduMap.getProjection().metersToEquatorPixels(1);
        return metersPerPixel;
    }

    @Override
    public void getMapScreenShot(final OnMapScreenShotListener onMapScreenShotListener) {
        if(PatchProxy.isSupport(new Object[]{onMapScreenShotListener}, this, patchRedirect, false, "603a2129d29deec860ee6bd96fbb1fda", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{onMapScreenShotListener}, this, patchRedirect, false, "603a2129d29deec860ee6bd96fbb1fda");
            return;
        }
        // With a null listener, no snapshot is requested.
        if (onMapScreenShotListener == null) {
            return;
        }
        baiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {

            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                if(PatchProxy.isSupport(new Object[]{bitmap}, this, patchRedirect, false, "1860f050a807773eaacc8eccbb2f9a9d", 4611686018427387904L))
                {
                    PatchProxy.accessDispatch(new Object[]{bitmap}, this, patchRedirect, false, "1860f050a807773eaacc8eccbb2f9a9d");
                    return;
                }
                // The Baidu bitmap is handed to the listener as received.
                onMapScreenShotListener.onMapScreenShot(bitmap);
            }
        });
    }

    @Override
    public void setPointToCenter(int i, int i2) {
        if(PatchProxy.isSupport(new Object[]{new Integer(i),new Integer(i2)}, this, patchRedirect, false, "9033cdffd7ee1826fdf07324123bce5f", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{new Integer(i),new Integer(i2)}, this, patchRedirect, false, "9033cdffd7ee1826fdf07324123bce5f");
            return;
        }
        // The screen point (i, i2) is converted to a geographic position through getProjection,
        // and the camera is animated to centre on it.
        Point point = new Point(i, i2);
        com.sankuai.meituan.mapsdk.maps.model.LatLng latLng = getProjection().fromScreenLocation(point);
        CameraUpdate update = CameraUpdateFactory.newLatLng(latLng);
        animateCamera(update);
    }

    @Override
    public void setCameraCenterProportion(float xproportion, float yproportion) {
        if(PatchProxy.isSupport(new Object[]{xproportion,yproportion}, this, patchRedirect, false, "f6374a80698de1dab25d4dfa9ae9c01e", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{xproportion,yproportion}, this, patchRedirect, false, "f6374a80698de1dab25d4dfa9ae9c01e");
            return;
        }
        // Both values are cast to int and then go through the same path as setPointToCenter.
        Point point = new Point((int) xproportion, (int) yproportion);
        com.sankuai.meituan.mapsdk.maps.model.LatLng latLng = getProjection().fromScreenLocation(point);
        CameraUpdate update = CameraUpdateFactory.newLatLng(latLng);
        animateCamera(update);
    }

    @Override
    public void setMapGestureListener(MTGestureListener mtGestureListener) {
        // Read at event time through getGestureListener, so a replacement takes effect on the next
        // event, and null stops all relaying.
        this.mapGestureListener = mtGestureListener;
    }

    @Override
    public List<com.sankuai.meituan.mapsdk.maps.model.LatLng> getBounderPoints(Marker marker) {
        if(PatchProxy.isSupport(new Object[]{marker}, this, patchRedirect, false, "c31b95e8b4977ed6ecca8369c430d06e", 4611686018427387904L))
            return (List<com.sankuai.meituan.mapsdk.maps.model.LatLng>)PatchProxy.accessDispatch(new Object[]{marker}, this, patchRedirect, false, "c31b95e8b4977ed6ecca8369c430d06e");

        // A new empty list is returned for any marker, including null.
        List<com.sankuai.meituan.mapsdk.maps.model.LatLng> list = new ArrayList<>(0);
        return list;
    }

    @Override
    public void setOnPolylineClickListener(final OnPolylineClickListener listener) {
        if(PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "b5c67b6efb57c9dcdcae11d2f1a63ae6", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "b5c67b6efb57c9dcdcae11d2f1a63ae6");
            return;
        }
        if (baiduMap == null) {
            return;
        }
        // Each clicked Baidu polyline is wrapped in a new PolylineWrapper with null options. The
        // reported click position is always (0.0, 0.0). Returning true marks every polyline click
        // as consumed, even when the listener is null.
        baiduMap.setOnPolylineClickListener(new BaiduMap.OnPolylineClickListener() {
            @Override
            public boolean onPolylineClick(Polyline polyline) {

                if(PatchProxy.isSupport(new Object[]{polyline}, this, patchRedirect, false, "bb685eab3e87776aea0ef374dd7ed3ae", 4611686018427387904L))
                    return (boolean)PatchProxy.accessDispatch(new Object[]{polyline}, this, patchRedirect, false, "bb685eab3e87776aea0ef374dd7ed3ae");

                if (listener != null) {
                    listener.onPolylineClick(polyline != null ? new com.sankuai.meituan.mapsdk.maps.model.Polyline(new PolylineWrapper(polyline, null)) : null,
                            new com.sankuai.meituan.mapsdk.maps.model.LatLng(0.0, 0.0));
                }
                return true;
            }
        });
    }

    /**
     * Records the adapter as markerManager.activeMarker before showing the given Baidu InfoWindow,
     * so the manager can tell which marker's window was shown last. hideMarkerInfoWindow clears
     * that record.
     */
    public void showMarkerInfoWindow(BaiduMarkerAdapter baiduMarkerAdapter, InfoWindow infoWindow) {
        if(PatchProxy.isSupport(new Object[]{baiduMarkerAdapter,infoWindow}, this, patchRedirect, false, "1fac224741597e6c9ead1f4274b2ec5c", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]{baiduMarkerAdapter,infoWindow}, this, patchRedirect, false, "1fac224741597e6c9ead1f4274b2ec5c");
            return;
        }
        markerManager.activeMarker = baiduMarkerAdapter;
        baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * Clears activeMarker and then hides the Baidu info window; this is the counterpart of
     * showMarkerInfoWindow.
     */
    public void hideMarkerInfoWindow() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2d225f5c28d4bf811ce8283b7dc658ee", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2d225f5c28d4bf811ce8283b7dc658ee");
            return;
        }
        markerManager.activeMarker = null;
        baiduMap.hideInfoWindow();
    }

    /**
     * Static accessor used by the anonymous callbacks and GestureListener to read the map's
     * current gesture listener at event time.
     */
    public static MTGestureListener getGestureListener(BaiduMTMap baiduMTMap) {
        return baiduMTMap.mapGestureListener;
    }

    /**
     * Static accessor used by the touch callback to reach the detector created in the constructor.
     */
    public static GestureDetector getGestureDetector(BaiduMTMap baiduMTMap) {
        return baiduMTMap.gestureDetector;
    }

    /**
     * Receives gestures from gestureDetector and forwards positions, distances or velocities to
     * mapGestureListener when one is set. Each boolean callback returns false, and the touch
     * callback discards the detector's result, so these returns do not change what the Baidu map
     * does with the touch.
     */
    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Private, so only the enclosing class creates it, once, in its constructor.
         */
        private GestureListener() {
            if(PatchProxy.isSupport(new Object[]{BaiduMTMap.this}, this, patchRedirect, false, "332395a5d39f1f79cb5a850809d9bede", 6917529027641081856L))
            {
                PatchProxy.accessDispatch(new Object[]{BaiduMTMap.this}, this, patchRedirect, false, "332395a5d39f1f79cb5a850809d9bede");
            }
        }

        @Override
        public boolean onDown(MotionEvent e) {

            if(PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false, "6c80155fec38f64bb11de5e26ddc466a", 4611686018427387904L))
                return (boolean)PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect, false, "6c80155fec38f64bb11de5e26ddc466a");

            // The press position is relayed as raw view coordinates from the motion event.
            if(getGestureListener(BaiduMTMap.this)!=null){
                getGestureListener(BaiduMTMap.this).onDown(e.getX(),e.getY());
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

            if(PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false, "853c3b447347b9f5d12c61421576344c", 4611686018427387904L))
            {
                PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect, false, "853c3b447347b9f5d12c61421576344c");
                return;
            }
            // Long presses are relayed with the position of the event that started them.
            if(getGestureListener(BaiduMTMap.this)!=null){
                getGestureListener(BaiduMTMap.this).onLongPress(e.getX(),e.getY());
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            if(PatchProxy.isSupport(new Object[]{e1,e2,new Float(distanceX),new Float(distanceY)}, this, patchRedirect, false, "c6d61a0489b6dd2b9b5eac50980336b5", 4611686018427387904L))
                return (boolean)PatchProxy.accessDispatch(new Object[]{e1,e2,new Float(distanceX),new Float(distanceY)}, this, patchRedirect, false, "c6d61a0489b6dd2b9b5eac50980336b5");

            if(getGestureListener(BaiduMTMap.this)!=null){
                // Only the scroll distances since the previous scroll callback are relayed, not
                // the touch positions.
                getGestureListener(BaiduMTMap.this).onScroll(distanceX,distanceY);
            }
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            if(PatchProxy.isSupport(new Object[]{e1,e2,new Float(velocityX),new Float(velocityY)}, this, patchRedirect, false, "6b8d6a0b2be29413fb02fa8ae3679734", 4611686018427387904L))
                return (boolean)PatchProxy.accessDispatch(new Object[]{e1,e2,new Float(velocityX),new Float(velocityY)}, this, patchRedirect, false, "6b8d6a0b2be29413fb02fa8ae3679734");

            if(getGestureListener(BaiduMTMap.this)!=null){
                // Fling velocities are relayed as GestureDetector reports them, in pixels per
                // second along each axis.
                getGestureListener(BaiduMTMap.this).onFling(velocityX,velocityY);
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {

            if(PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false, "ce5ef6ce065b060e1813d6e80b36deaa", 4611686018427387904L))
                return (boolean)PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect, false, "ce5ef6ce065b060e1813d6e80b36deaa");

            if(getGestureListener(BaiduMTMap.this)!=null){
                // Double taps are relayed with the position of the first tap's event as passed by
                // the detector.
                getGestureListener(BaiduMTMap.this).onDoubleTap(e.getX(),e.getY());
            }
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            if(PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false, "37e75b2abf43ed4b42f6748f3de5a8da", 4611686018427387904L))
                return (boolean)PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect, false, "37e75b2abf43ed4b42f6748f3de5a8da");

            if(getGestureListener(BaiduMTMap.this)!=null){
                // The detector calls onSingleTapConfirmed only after ruling out a double tap, so
                // single and double taps reach the gesture listener separately.
                getGestureListener(BaiduMTMap.this).onSingleTap(e.getX(),e.getY());
            }
            return false;
        }
    }
}
