package com.unionpay.mobile.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import apistub.ApiServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Device information is collected, encrypted and uploaded, and the session id comes back. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoCollectorTest {

    private ApiServer server;
    private final List<String> results = new ArrayList<>();
    private final UPDeviceInfoCallback callback = new UPDeviceInfoCallback() {
        @Override
        public void onResult(String sessionId, String resultCode) {
            results.add(resultCode + " " + sessionId);
        }

        @Override
        public void onError(String message) {
            results.add(message);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(new File(getClass().getResource("/api/g").toURI()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String serverUrl() {
        String url = server.url();
        return url.substring(0, url.length() - 1);
    }

    private void awaitResults(int count) throws InterruptedException {
        for (int i = 0; i < 100 && results.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void uploadsDeviceInfoAndKeepsTheSessionId() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DeviceInfoCollector collector = new DeviceInfoCollector();
        assertEquals("00", collector.collect(1, context, "partner", "appKey", serverUrl(), callback));
        awaitResults(1);
        assertEquals("00 dfp-session-1", results.get(0));
        assertEquals("dfp-session-1", collector.getSessionId());
        String request = server.requests().get(0);
        assertTrue(request, request.startsWith("POST /dcs_svc/rest/outer/devinfo/infoCollect"));

        // within five seconds the last session is answered again, without an upload
        assertEquals("01", collector.collect(1, context, "partner", "appKey", serverUrl(), callback));
        awaitResults(2);
        assertEquals("01 dfp-session-1", results.get(1));
        assertEquals(1, server.requests().size());
    }

    @Test
    public void refusesMissingParamsAndReportsServerErrors() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("13", new DeviceInfoCollector().collect(1, context, "", "appKey", serverUrl(), callback));
        assertEquals("13: Illegal params.", results.get(0));

        // a path the server does not know answers 404: a network error
        new DeviceInfoCollector().collect(1, context, "partner", "appKey", serverUrl() + "/missing", callback);
        awaitResults(2);
        assertEquals("10: Network error.", results.get(1));
    }
}
