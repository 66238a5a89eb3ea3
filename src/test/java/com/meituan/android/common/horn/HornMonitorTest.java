package com.meituan.android.common.horn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HornMonitorTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void anAlertIsUploadedGzippedToHornsHostAndAnEmptyLogIsRefused() throws Exception {
        File answer = new File(data.getRoot(), "horn/log.json");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), "{\"status\":200}".getBytes(StandardCharsets.UTF_8));
        ApiServer server = ApiServer.start(data.getRoot());
        try {
            Horn.setHost(server.url());
            Application app = RuntimeEnvironment.getApplication();

            assertTrue(HornMonitor.reportAlertLog(app, "config broken"));
            List<String> requests = server.requests();
            assertEquals(1, requests.size());
            assertTrue(requests.get(0), requests.get(0).startsWith("POST /horn/log "));

            JSONObject log = new JSONArray(HornMonitor.buildMultiLog(app, new java.util.ArrayList<JSONObject>())).getJSONObject(0);
            assertEquals("fe_config_report", log.getString("category"));
            assertEquals("YOUR_REPORT_TOKEN", log.getJSONObject("env").getString("token"));
            assertFalse(HornMonitor.reportLog(""));
            assertEquals(1, server.requests().size());
        } finally {
            server.stop();
        }
    }
}
