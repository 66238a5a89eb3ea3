package com.sankuai.meituan.location.collector.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.location.collector.locator.gps.PassiveGpsDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InertialLocatorTest {

    /** GPS lost after a fresh fix heading north: each step moves the inertial fix 0.7 m north; time running backwards stops it. */
    @Test
    public void stepsAfterGpsLossMoveTheFixAlongTheHeadingUntilTimeRunsBackwards() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor stepDetector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        sensors.addSensor(stepDetector);

        InertialLocator locator = new InertialLocator(app);
        assertTrue(locator.isAvailable());
        final List<Location> fixes = new ArrayList<>();
        locator.addListener(new LocatorBase.LocatorListener() {
            @Override
            public void onLocationChanged(Location location) {
                fixes.add(location);
            }
        });
        locator.start();
        Field gpsField = InertialLocator.class.getDeclaredField("gpsLocator");
        gpsField.setAccessible(true);
        PassiveGpsDetector detector = (PassiveGpsDetector) gpsField.get(locator);
        Field passiveField = PassiveGpsDetector.class.getDeclaredField("passiveListener");
        passiveField.setAccessible(true);
        Location gps = new Location("gps");
        gps.setLatitude(39.9);
        gps.setLongitude(116.4);
        gps.setBearing(0f);
        gps.setTime(System.currentTimeMillis());
        ((LocationListener) passiveField.get(detector)).onLocationChanged(gps);
        detector.notifyGpsLost();
        assertTrue(sensors.hasListener(sensors.getListeners().get(0), stepDetector));

        for (int i = 1; i <= 10; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(stepDetector).setValues(new float[]{1f}).setTimestamp(i * 1000L).build());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(fixes.isEmpty());
        Location last = fixes.get(fixes.size() - 1);
        assertEquals("inert", last.getProvider());
        assertEquals(39.9 + Math.toDegrees(7.0 / 6378137.0), last.getLatitude(), 1e-9);
        assertEquals(116.4, last.getLongitude(), 1e-9);
        assertEquals(4, last.getExtras().getInt("type"));

        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(stepDetector).setValues(new float[]{1f}).setTimestamp(500L).build());
        assertTrue(sensors.getListeners().isEmpty());
        int count = fixes.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(count, fixes.size());
        locator.stop();
    }
}
