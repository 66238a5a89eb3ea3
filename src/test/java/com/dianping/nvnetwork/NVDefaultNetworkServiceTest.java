package com.dianping.nvnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import apistub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class NVDefaultNetworkServiceTest {

    @Test
    public void requestPassesInterceptorsAndComesBackFromServer() throws Exception {
        ApiServer server = ApiServer.start(new File(getClass().getResource("/api/j").toURI()));
        try {
            RequestDecorator.getInstance().putHeader("X-App", "flashbuy");
            RequestDecorator.getInstance().enabled = true;
            NVDefaultNetworkService service = new NVDefaultNetworkService.Builder(RuntimeEnvironment.getApplication())
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Observable<Response2> intercept(Chain chain) {
                            Request request = chain.request();
                            return chain.proceed(request.url().contains("placeholder")
                                    ? request.newBuilder().url(server.url() + "mapi/ping").build() : request);
                        }
                    })
                    .addInterceptor(NetworkInterceptor.getInstance())
                    .build();

            Response2 response = service.execSync(new Request.Builder().url("http://api.example/placeholder").method("POST")
                    .params(new HashMap<String, String>(), "UTF-8").build());
            assertEquals(200, response.statusCode());
            assertTrue(response.isSuccess());
            assertEquals("{\"code\":0,\"msg\":\"ok\"}", new String(response.result(), "UTF-8").trim());
            assertEquals("POST /mapi/ping", server.requests().get(0));

            Response2 missing = service.execSync(new Request.Builder().url(server.url() + "none").build());
            assertFalse(missing.isSuccess());
            server.stop();
            Response2 down = new NVDefaultNetworkService.Builder(RuntimeEnvironment.getApplication()).build()
                    .execSync(new Request.Builder().url(server.url() + "mapi/ping").build());
            assertEquals(-1, down.statusCode());
        } finally {
            server.stop();
        }
    }
}
