package com.sankuai.waimai.platform.capacity.abtest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;
import com.sankuai.waimai.platform.net.NetConstants;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import apistub.ApiServer;

/** The experiment strategies (the start's StoreAppInit service config) come from the app's API host. */
@RunWith(RobolectricTestRunner.class)
public class AbTestHelperTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final NetConstants.HostProvider appHostProvider = NetConstants.hostProvider;
    private ApiServer server;

    @After
    public void tearDown() {
        server.stop();
        NetConstants.hostProvider = appHostProvider;
    }

    @Test
    public void refreshTakesTheStrategiesFromTheAppsHost() throws Exception {
        File answer = new File(folder.getRoot(), "api/v6/exp/strategy.json");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), "{\"code\":0,\"data\":{\"strategies\":[{\"key\":\"global_cart\",\"expName\":\"standalone\"}]}}"
                .getBytes(StandardCharsets.UTF_8));
        server = ApiServer.start(folder.getRoot());
        final String host = server.url().replaceAll("/$", "");
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return host;
            }
        };
        Application app = RuntimeEnvironment.getApplication();
        AbTestHelper.refresh(app);
        ABStrategy strategy = null;
        for (int i = 0; i < 300 && strategy == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            strategy = ABTestManager.getInstance(app).getStrategy("global_cart", null);
        }
        assertEquals(server.requests().toString(), "standalone", strategy == null ? null : strategy.expName);
    }
}
