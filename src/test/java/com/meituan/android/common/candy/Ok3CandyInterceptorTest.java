package com.meituan.android.common.candy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import apistub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class Ok3CandyInterceptorTest {

    @Test
    public void requestsLeaveSignedAndTheSignatureFollowsTheBody() throws Exception {
        ApiServer server = ApiServer.start(new File(getClass().getResource("/api/j").toURI()));
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Ok3CandyInterceptor(RuntimeEnvironment.getApplication())).build();
            String[] signatures = new String[2];
            for (int i = 0; i < 2; i++) {
                Request request = new Request.Builder().url(server.url() + "mapi/ping?a=1")
                        .post(RequestBody.create(MediaType.parse("application/json"), "{\"n\":" + i + "}")).build();
                try (Response response = client.newCall(request).execute()) {
                    assertEquals(200, response.code());
                }
                String sent = server.requests().get(i);
                assertTrue(sent, sent.startsWith("POST /mapi/ping?a=1&_sig_ver=") && sent.contains("&_sig="));
                String tail = sent.substring(sent.indexOf("&_sig=") + 6);
                signatures[i] = tail.substring(0, tail.indexOf(' '));
            }
            assertEquals(64, signatures[0].length());
            assertNotEquals(signatures[0], signatures[1]);
        } finally {
            server.stop();
        }
    }
}
