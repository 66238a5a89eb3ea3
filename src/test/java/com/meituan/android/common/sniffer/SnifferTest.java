package com.meituan.android.common.sniffer;

import static org.junit.Assert.assertTrue;

import apistub.ApiServer;

import com.meituan.android.common.kitefly.KiteFly;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SnifferTest {

    @Test
    public void smellIsSentToTheLogServerWithItsBusinessAndUser() throws Exception {
        ApiServer server = ApiServer.start(new File(getClass().getResource("/api/j").toURI()));
        try {
            KiteFly.init(RuntimeEnvironment.getApplication());
            KiteFly.setHost(server.url());
            Sniffer.init(RuntimeEnvironment.getApplication(), new IEnvGetter() {
                @Override
                public String getUserId() {
                    return "u42";
                }

                @Override
                public String getCityId() {
                    return "1";
                }
            });
            Sniffer.smell("store", "store_error", "gson_Poi", "parse failed", "{bad json");
            List<String> requests = server.requests();
            for (int i = 0; i < 100 && requests.isEmpty(); i++) {
                Thread.sleep(30);
                requests = server.requests();
            }
            String upload = requests.get(0);
            assertTrue(upload, upload.startsWith("POST /log/upload "));
            assertTrue(upload, upload.contains("\"business\":\"store\"") && upload.contains("\"userId\":\"u42\"")
                    && upload.contains("\"type\":\"sniffer\""));
        } finally {
            server.stop();
        }
    }
}
