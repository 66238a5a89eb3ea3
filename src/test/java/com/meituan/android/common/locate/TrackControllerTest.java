package com.meituan.android.common.locate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import apistub.ApiServer;

import com.meituan.android.common.locate.remote.MtRetrofitFactory;
import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.reporter.NaviInfoManager;
import com.sankuai.waimai.foundation.location.v2.LocationLoader;
import com.sankuai.waimai.foundation.location.v2.WMLocation;
import com.sankuai.waimai.foundation.location.v2.listener.LocationListener2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackControllerTest {

    /** Lets the server's answers in: the retrofit callbacks come on the main looper. */
    private static void pause() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    private static String await(ApiServer server, String prefix) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            for (String request : server.requests()) {
                if (request.startsWith(prefix)) {
                    return request;
                }
            }
            pause();
        }
        throw new AssertionError("no " + prefix + " in " + server.requests());
    }

    private static void awaitTrackId(String id) throws InterruptedException {
        for (int i = 0; i < 250 && !id.equals(NaviInfoManager.getInstance().getCurrentTrackId()); i++) {
            pause();
        }
        assertEquals(id, NaviInfoManager.getInstance().getCurrentTrackId());
    }

    /** A fix; the passive request takes one every 2 s, so each is 3 s after the one before. */
    private static Location fix(double lat, int second) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setElapsedRealtimeNanos(second * 1000000000L);
        location.setLatitude(lat);
        location.setLongitude(116.4);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void locatingStartsAServerTraceThatTakesTheFixesUntilItStops() throws Exception {
        ApiServer server = ApiServer.start(new File(getClass().getResource("/api/j").toURI()));
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            MtRetrofitFactory.baseUrl = server.url();
            Field instance = NaviInfoManager.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            ConfigCenter.getConfigSharePreference(app).edit()
                    .putInt("track_max_report_count", 2).putLong("track_filter_loc_time", 0).commit();
            LocationListener2 listener = new LocationListener2() {
                @Override
                public void onLocationChanged(WMLocation location) {
                }
            };

            // The first locator starts the trace manager, whose first upload asks the server's commands.
            new LocationLoader().startLocation(app, listener, 1000, "order");
            assertTrue(await(server, "POST /locate/api/v2/trace/upload ").contains("\"points\":[]"));
            // A trace starts once the server has enabled tracing.
            LocationLoader loader = null;
            for (int i = 0; i < 100 && !server.requests().toString().contains("/trace/start"); i++) {
                loader = new LocationLoader();
                loader.startLocation(app, listener, 1000, "order");
                pause();
            }
            JSONObject start = new JSONObject(await(server, "POST /locate/api/v2/trace/start ").split(" ", 3)[2]);
            assertEquals("order", start.getString("tag"));
            awaitTrackId("42");

            LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(manager).simulateLocation(fix(39.9, 10));
            shadowOf(manager).simulateLocation(fix(39.91, 13));
            String upload = null;
            for (int i = 0; i < 250 && upload == null; i++) {
                List<String> requests = server.requests();
                for (String request : requests) {
                    if (request.contains("\"traceId\":42")) {
                        upload = request;
                    }
                }
                pause();
            }
            assertTrue(server.requests().toString(), upload != null);
            JSONObject body = new JSONObject(upload.split(" ", 3)[2]);
            assertEquals(2, body.getJSONArray("points").length());
            assertEquals(39.91, body.getJSONArray("points").getJSONObject(1).getDouble("lat"), 1e-9);

            loader.stopLocation();
            assertTrue(await(server, "POST /locate/api/v2/trace/stop ").contains("\"traceId\":42"));
            awaitTrackId("0");
        } finally {
            server.stop();
        }
    }
}
