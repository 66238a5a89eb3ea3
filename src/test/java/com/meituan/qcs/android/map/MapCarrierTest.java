package com.meituan.qcs.android.map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.meituan.android.mrn.engine.EngineManager;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.qcs.android.map.model.MapException;
import com.meituan.qcs.carrier.CarrierUploader;
import com.meituan.qcs.carrier.Event;
import com.meituan.qcs.carrier.cache.EventCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** F8: a map that a React Native page lays out sets the log carrier up and logs its creation to it. */
@RunWith(RobolectricTestRunner.class)
public class MapCarrierTest {

    @Test
    public void aPagesMapViewLogsItsCreationToTheCarrier() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The carrier is set up once a process: drop the one an earlier test's app set up, whose store is gone.
        java.lang.reflect.Field instance = CarrierUploader.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        MRNEngine engine = EngineManager.getInstance().createEngine(app, "rn_legwork_order-map", new ArrayList<ReactPackage>(), null);
        shadowOf(Looper.getMainLooper()).idle();
        try {
            ReactApplicationContext react = (ReactApplicationContext) engine.reactInstanceManager.getCurrentReactContext();
            try {
                react.getNativeModule(UIManagerModule.class).createView(11, "MRNTencentMapView", new ThemedReactContext(react, app), null);
            } catch (MapException noAdapter) {
                // the Tencent map adapter is in no file (README); the carrier is set up before it is looked up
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
}
