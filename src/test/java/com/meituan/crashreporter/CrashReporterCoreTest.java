package com.meituan.crashreporter;

import static org.junit.Assert.assertTrue;

import apistub.ApiServer;

import com.meituan.crashreporter.net.CallFactoryProvider;
import com.meituan.crashreporter.net.CrashRetrofit;
import com.meituan.snare.CrashManager;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterCoreTest {

    private static List<String> await(ApiServer server, int count) throws InterruptedException {
        List<String> requests = server.requests();
        for (int i = 0; i < 150 && requests.size() < count; i++) {
            Thread.sleep(20);
            requests = server.requests();
        }
        return requests;
    }

    @Test
    public void caughtExceptionAndCrashArePostedToTheReportServer() throws Exception {
        final ApiServer server = ApiServer.start(new File(getClass().getResource("/api/j").toURI()));
        try {
            final RawCall.Factory http = UrlConnectionCallFactory.create();
            CallFactoryProvider.setFactory(new RawCall.Factory() {
                @Override
                public RawCall get(Request request) {
                    URI uri = URI.create(request.url());
                    return http.get(request.newBuilder().url(server.url() + uri.getPath().substring(1)).build());
                }
            });
            // the report client takes the factory when it is first made: a report of an earlier test may have made it
            Field instance = CrashRetrofit.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            // the app's start set the reporter up (ReportInit), under the app's name
            RuntimeEnvironment.getApplication();

            CrashReporterCore.reportException(new IllegalStateException("boom"), 1, "safeRun", false);
            List<String> requests = await(server, 1);
            assertTrue(requests.toString(), requests.get(0).startsWith("POST /data/collect.json ")
                    && requests.get(0).contains("boom") && requests.get(0).contains("\"reporter\":\"flashbuy\""));

            CrashManager.dispatchCrash(1, Thread.currentThread(), new RuntimeException("fatal"));
            requests = await(server, 2);
            assertTrue(requests.toString(), requests.get(1).contains("fatal") && requests.get(1).contains("\"crash\":true"));
        } finally {
            server.stop();
        }
    }
}
