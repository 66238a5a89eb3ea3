package com.meituan.qcs.android.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.engine.EngineManager;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.qcs.carrier.CarrierUploader;
import com.meituan.qcs.carrier.Event;
import com.meituan.qcs.carrier.cache.EventCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map views a React Native page lays out (Tencent type 2, plain and texture) get their map
 * from the map layer's adapter, the page's shapes, markers and camera calls reach it, and each view's
 * creation is logged to the log carrier, which it sets up.
 */
@RunWith(RobolectricTestRunner.class)
public class MapCarrierTest {

    @Test
    public void aPagesMapViewsGetTheirMapAndLogTheirCreationToTheCarrier() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The carrier is set up once a process: drop the one an earlier test's app set up, whose store is gone.
        java.lang.reflect.Field instance = CarrierUploader.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        MRNEngine engine = EngineManager.getInstance().createEngine(app, "rn_legwork_order-map", new ArrayList<ReactPackage>(), null);
        shadowOf(Looper.getMainLooper()).idle();
        try {
            ReactApplicationContext react = (ReactApplicationContext) engine.reactInstanceManager.getCurrentReactContext();
            UIManagerModule uiManager = react.getNativeModule(UIManagerModule.class);
            ThemedReactContext themed = new ThemedReactContext(react, app);
            String[] managers = {"MRNTencentMapView", "MRNTencentTextureMapView"};
            for (int i = 0; i < managers.length; i++) {
                int tag = 11 + 10 * i;
                // what the page's script asks: a map, and a polygon on it
                AbstractMapView map = (AbstractMapView) uiManager.createView(tag, managers[i], themed, null);
                assertNotNull(map.getMap());
                WritableArray coordinates = Arguments.createArray();
                coordinates.pushMap(point(39.9, 116.4));
                coordinates.pushMap(point(39.91, 116.41));
                coordinates.pushMap(point(39.9, 116.42));
                WritableMap props = Arguments.createMap();
                props.putArray("coordinates", coordinates);
                uiManager.createView(tag + 1, "MRNMapPolygon", themed, props);
                uiManager.setChildren(tag, tag + 1);
                com.amap.api.maps.AMap shown = find(map).getMap();
                Polygon polygon = (Polygon) shown.getOverlays().get(0);
                assertEquals(116.41, polygon.getPoints().get(1).longitude, 1e-9);

                // a polyline, and a marker with its icon drawn from the icon's child and its info window
                WritableArray points = Arguments.createArray();
                points.pushMap(point(39.9, 116.4));
                points.pushMap(point(39.92, 116.44));
                WritableMap line = Arguments.createMap();
                line.putArray("points", points);
                uiManager.createView(tag + 2, "MRNMapPolyline", themed, line);
                WritableMap at = Arguments.createMap();
                at.putMap("coordinate", point(39.95, 116.5));
                uiManager.createView(tag + 3, "MRNMapMarker", themed, at);
                ViewGroup icon = (ViewGroup) uiManager.createView(tag + 4, "MRNMapMarkerIcon", themed, null);
                View image = new View(app);
                image.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
                image.layout(0, 0, 40, 30);
                icon.addView(image);
                View infoWindow = uiManager.createView(tag + 5, "MRNMapInfoWindow", themed, null);
                uiManager.setChildren(tag + 3, tag + 4, tag + 5);
                uiManager.setChildren(tag, tag + 2, tag + 3);
                icon.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED); // the engine's layout pass
                shadowOf(Looper.getMainLooper()).idle();
                Polyline polyline = (Polyline) shown.getOverlays().get(1);
                assertEquals(116.44, polyline.getPoints().get(1).longitude, 1e-9);
                Marker marker = shown.getMarkers().get(0);
                assertEquals(116.5, marker.getPosition().longitude, 1e-9);
                assertEquals(40, marker.getOptions().getIcon().getWidth());
                assertEquals(infoWindow, shown.getInfoWindowAdapter().getInfoWindow(marker));

                // the page fits the camera to the marker and the polyline
                ViewManager manager = uiManager.getViewManager(managers[i]);
                WritableMap padding = Arguments.createMap();
                for (String side : new String[]{"paddingLeft", "paddingTop", "paddingRight", "paddingBottom"}) {
                    padding.putDouble(side, 0);
                }
                padding.putBoolean("animate", false);
                WritableArray args = Arguments.createArray();
                args.pushMap(padding);
                manager.receiveCommand(map, (Integer) manager.getCommandsMap().get("fitBounds"), args);
                assertEquals(116.45, shown.getCameraPosition().target.longitude, 1e-6);

                // and the map's camera, through the map module
                final List<Object> camera = new ArrayList<>();
                Callback answer = new Callback() {
                    @Override
                    public void invoke(Object... values) {
                        camera.add(values[0]);
                    }
                };
                ((CatalystInstanceImpl) react.getCatalystInstance()).callNativeMethod("MRNMapModule", "getCamera", Collections.singletonList(tag), answer, answer);
                shadowOf(Looper.getMainLooper()).idle();
                ReadableMap center = ((ReadableMap) camera.get(0)).getMap("center");
                assertEquals(shown.getCameraPosition().target.latitude, center.getDouble("latitude"), 1e-9);
                uiManager.dropView(tag);
            }
            String stored = "";
            for (int i = 0; i < 300 && !stored.contains("mapNew"); i++) {
                Thread.sleep(10);
                StringBuilder events = new StringBuilder();
                Event[] found = new EventCache(app).fetchEvents();
                for (int j = 0; found != null && j < found.length; j++) {
                    Event event = found[j];
                    events.append(event.type).append('/').append(event.subType).append(' ').append(event.info).append('\n');
                }
                stored = events.toString();
            }
            assertTrue(stored, stored.contains("qcs_lbs/qcs_lbs_log_map_android_api") && stored.contains("\"mapNew\""));
        } finally {
            engine.release();
        }
    }

    private static WritableMap point(double latitude, double longitude) {
        WritableMap point = Arguments.createMap();
        point.putDouble("latitude", latitude);
        point.putDouble("longitude", longitude);
        return point;
    }

    /** The AMap stand-in's view under the map layer's view. */
    private static TextureMapView find(View view) {
        if (view instanceof TextureMapView) {
            return (TextureMapView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextureMapView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
