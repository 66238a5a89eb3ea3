package com.meituan.android.common.dfingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import apistub.ApiServer;

import com.meituan.android.common.dfingerprint.impl.DFPReporter;
import com.meituan.android.common.dfingerprint.interfaces.IAdditionalEnvCheck;
import com.meituan.android.common.dfingerprint.interfaces.ICypher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;

@RunWith(RobolectricTestRunner.class)
public class DFPManagerTest {

    private final LinkedBlockingQueue<String> heard = new LinkedBlockingQueue<>();

    @Test
    public void uploadGetsIdFromServerAndLaterReadsItFromTheStore() throws Exception {
        ApiServer server = ApiServer.start(new File(getClass().getResource("/api/j").toURI()));
        try {
            DFPReporter.setUrl(server.url() + "dfp");
            DFPManager manager = new DFPManager(RuntimeEnvironment.getApplication(), new DFPIdCallBack() {
                @Override
                public void onSuccess(String dfp, long expireTime, String message) {
                    heard.add(dfp + "|" + message);
                }

                @Override
                public void onFailed(int code, String message) {
                    heard.add("failed " + code);
                }
            }, new DFPInfoProvider() {
                public String getPushToken() { return "push"; }
                public String business() { return "waimai"; }
                public String dpid() { return null; }
                public String getMagicNumber() { return "m"; }
                public String getChannel() { return "test"; }
                public String getUUID() { return "uuid-1"; }
                public String source() { return "app"; }
                public String optional() { return ""; }
            }, new IAdditionalEnvCheck() {
                @Override
                public Map<String, String> check() {
                    return Collections.singletonMap("root", "0");
                }
            }, new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
                    return chain.proceed(chain.request().newBuilder().header("X-Dfp", "1").build());
                }
            });
            manager.setCyhper(new ICypher() {
                @Override
                public byte[] encrypt(byte[] data) {
                    return data;
                }
            });

            assertTrue(manager.getDfpData().startsWith("dfp_1.4.0.0_"));
            assertTrue(manager.dfpUpload(true));
            assertEquals("dfp-123|get dfp from server", heard.poll(5, TimeUnit.SECONDS));
            assertTrue(server.requests().get(0).startsWith("POST /dfp {\"data\":"));

            manager.getDfpID(false);
            assertEquals("dfp-123|get dfp from local store", heard.poll(5, TimeUnit.SECONDS));
        } finally {
            server.stop();
        }
    }
}
