package com.sankuai.waimai.platform.capacity.network.retrofit;

import static org.junit.Assert.assertTrue;

import com.sankuai.waimai.business.page.home.net.request.HomePageApi;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.service.NetServiceConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import apistub.ApiServer;

/** The app's API requests leave signed by the request-signing library (candy). */
@RunWith(RobolectricTestRunner.class)
public class RequestSigningTest {

    @Test
    public void anApiRequestCarriesTheSignatureOfItsUrlAndBody() throws Exception {
        RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start(new File("src/test/resources/api/b/home"));
        NetConstants.HostProvider appHost = NetConstants.hostProvider;
        try {
            final String host = server.url().replaceAll("/$", "");
            NetConstants.hostProvider = new NetConstants.HostProvider() {
                @Override
                public String getHost(String hostKey) {
                    return host;
                }
            };
            NetServiceConfig.init();
            RetrofitHelper.clearServices();
            RetrofitHelper.getService(HomePageApi.class).getDynamicTabInfo("39.9", "116.4").toBlocking().first();

            String sent = server.requests().toString();
            assertTrue(sent, sent.contains("POST /api/v6/home/dynamic/tabs?_sig_ver=") && sent.contains("&_sig="));
        } finally {
            NetConstants.hostProvider = appHost;
            NetServiceConfig.init();
            RetrofitHelper.clearServices();
            server.stop();
        }
    }
}
