package com.sankuai.meituan.takeoutnew.provider.sharkpush;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meituan.android.common.statistics.Statistics;
import com.sankuai.meituan.takeoutnew.app.init.secondary.UploadUnionInit;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.service.NetServiceConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import apistub.ApiServer;

/**
 * The start's union-id step registers the receiver and asks for the upload; the receiver sends
 * the device's union id to the API (v6/app/userinfo).
 */
@RunWith(RobolectricTestRunner.class)
public class UploadUnionIdReceiverTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(new File(getClass().getResource("/api/a").toURI()));
        final String host = server.url().substring(0, server.url().length() - 1);
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return host;
            }
        };
        NetServiceConfig.init();
        RetrofitHelper.clearServices();
    }

    @After
    public void tearDown() {
        server.stop();
        Statistics.setUnionId(null);
    }

    private boolean uploaded(String unionId) {
        for (String request : server.requests()) {
            if (request.startsWith("POST /api/v6/app/userinfo") && request.contains("unionid=" + unionId)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theStartUploadsTheUnionIdThroughItsReceiver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Statistics.setUnionId("union-42");

        new UploadUnionInit().init(app);
        for (int i = 0; i < 100 && !uploaded("union-42"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(server.requests().toString(), uploaded("union-42"));
    }
}
