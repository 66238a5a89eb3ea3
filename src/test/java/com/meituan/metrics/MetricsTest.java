package com.meituan.metrics;

import static org.junit.Assert.assertEquals;

import apistub.ApiServer;

import com.meituan.metrics.speedmeter.MetricsSpeedMeterTask;
import com.meituan.metrics.traffic.reflection.OkHttp3Wrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class MetricsTest {

    @Test
    public void trafficAndSpeedStepsAreCounted() throws Exception {
        ApiServer server = ApiServer.start(new File(getClass().getResource("/api/j").toURI()));
        // other tests in this run may have counted traffic to loopback already
        long[] before = Metrics.getInstance().getTraffic("127.0.0.1");
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            OkHttp3Wrapper.addInterceptorToBuilder(builder);
            try (Response response = builder.build().newCall(new Request.Builder().url(server.url() + "mapi/ping").build()).execute()) {
                response.body().string();
            }
            long[] traffic = Metrics.getInstance().getTraffic("127.0.0.1");
            assertEquals(1, traffic[2] - before[2]);
            assertEquals("{\"code\":0,\"msg\":\"ok\"}\n".length(), traffic[1] - before[1]);
        } finally {
            server.stop();
        }

        MetricsSpeedMeterTask task = MetricsSpeedMeterTask.createCustomSpeedMeterTask("feed");
        task.recordStep("begin").recordStepUseDefined("render", 12L);
        task.report();
        assertEquals(Long.valueOf(12L), last(Metrics.getInstance().getSpeedMeterReports()).getSteps().get("render"));
    }

    private static <T> T last(java.util.List<T> list) {
        return list.get(list.size() - 1);
    }
}
