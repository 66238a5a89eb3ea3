package com.meituan.android.common.locate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.Loader;

import com.meituan.android.common.locate.loader.LoadConfigImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationLoaderFactoryImplTest {

    @Test
    public void loaderDeliversTheNextFixOrTimesOut() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadowManager = shadowOf(manager);
        shadowManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        MasterLocator locator = new MasterLocatorFactoryImpl().createMasterLocator(app, null, null, null, "key", 1, 0);
        LoadConfigImpl config = new LoadConfigImpl();
        config.set("locationTimeout", "5000");
        Loader<MtLocation> loader = new LocationLoaderFactoryImpl(locator)
                .createMtLocationLoader(app, LocationLoaderFactory.LoadStrategy.normal, config, Looper.getMainLooper());
        final List<MtLocation> delivered = new ArrayList<>();
        loader.registerListener(1, new Loader.OnLoadCompleteListener<MtLocation>() {
            @Override
            public void onLoadComplete(Loader<MtLocation> l, MtLocation data) {
                delivered.add(data);
            }
        });

        loader.startLoading();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        shadowManager.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, delivered.size());
        assertEquals(MtLocation.GPS_SUCCESS, delivered.get(0).getStatusCode());
        assertEquals(39.9, delivered.get(0).getLatitude(), 1e-9);

        loader.stopLoading();
        config.set("cacheValidTime", "0");
        loader.startLoading();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5001));
        assertEquals(2, delivered.size());
        assertEquals(MtLocation.TIMEOUT, delivered.get(1).getStatusCode());
    }

    @Test
    public void timerLoaderKeepsDeliveringFixesPastTheTimeout() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadowManager = shadowOf(manager);
        shadowManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        MasterLocator locator = new MasterLocatorFactoryImpl().createMasterLocator(app, null, null, null, "key", 1, 0);
        LoadConfigImpl config = new LoadConfigImpl();
        config.set("locationTimeout", "5000");
        Loader<MtLocation> loader = new LocationLoaderFactoryImpl(locator)
                .createMtLocationLoader(app, LocationLoaderFactory.LoadStrategy.timer, config, Looper.getMainLooper());
        final List<MtLocation> delivered = new ArrayList<>();
        loader.registerListener(1, new Loader.OnLoadCompleteListener<MtLocation>() {
            @Override
            public void onLoadComplete(Loader<MtLocation> l, MtLocation data) {
                delivered.add(data);
            }
        });

        loader.startLoading();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowManager.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5001));
        Location next = new Location(fix);
        next.setLatitude(39.91);
        next.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowManager.simulateLocation(next);
        shadowOf(Looper.getMainLooper()).idle();
        for (MtLocation location : delivered) {
            assertEquals(MtLocation.GPS_SUCCESS, location.getStatusCode());
        }
        assertEquals(39.91, delivered.get(delivered.size() - 1).getLatitude(), 1e-9);
    }
}
