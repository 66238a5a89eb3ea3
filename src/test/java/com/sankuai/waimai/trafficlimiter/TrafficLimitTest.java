package com.sankuai.waimai.trafficlimiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sankuai.meituan.takeoutnew.app.init.mainly.TrafficLimitInit;
import com.sankuai.waimai.trafficlimiter.exception.TrafficLimitException;
import com.sankuai.waimai.trafficlimiter.injection.InjectionHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

import apistub.ApiServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The start's TrafficLimitInit takes the limits from the remote config (Horn key
 * waimai_tl_config); a client set up through InjectionHelper then refuses a URL group's requests
 * past its limit, and lets white-listed URLs through.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficLimitTest {
    private ApiServer server;

    @After
    public void tearDown() {
        TrafficLimiter.getInstance().limiter.setConfig(null);
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void requestsPastTheGroupLimitAreRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        write(new File(app.getFilesDir(), "horn/waimai_tl_config"), "{\"limit_enable\":true,\"version\":3,"
                + "\"white_list\":[\".*/v1/poi/white.*\"],\"url_groups\":[{\"urls\":[\".*/v1/poi/.*\"],"
                + "\"group_id\":7,\"time_unit\":600,\"limit\":1,\"priority\":1}]}");
        new TrafficLimitInit().asyncInit(app);
        shadowOf(Looper.getMainLooper()).idle();

        File data = new File(app.getCacheDir(), "api");
        write(new File(data, "v1/poi/list.json"), "{\"code\":0}");
        write(new File(data, "v1/poi/white.json"), "{\"code\":0}");
        server = ApiServer.start(data);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        InjectionHelper.addOkHttp3Interceptor(builder);
        OkHttpClient client = builder.build();

        assertEquals(200, get(client, "v1/poi/list"));
        try {
            get(client, "v1/poi/list");
            fail("the second request of group 7 is over its limit");
        } catch (TrafficLimitException expected) {
            // refused before it left the app
        }
        assertEquals(200, get(client, "v1/poi/white"));
        assertEquals(200, get(client, "v1/poi/white"));
        assertEquals(3, server.requests().size());
    }

    private int get(OkHttpClient client, String path) throws Exception {
        try (Response response = client.newCall(new Request.Builder().url(server.url() + path).build()).execute()) {
            return response.code();
        }
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }
}
