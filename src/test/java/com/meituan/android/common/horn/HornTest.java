package com.meituan.android.common.horn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apistub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HornTest {

    private final List<Object[]> heard = new ArrayList<>();

    private final HornCallback callback = new HornCallback() {
        @Override
        public void onChanged(boolean enable, String result) {
            heard.add(new Object[]{enable, result});
        }
    };

    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 100 && heard.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void registeredTypeHearsFetchedConfigThenItsCache() throws Exception {
        ApiServer server = ApiServer.start(new File(getClass().getResource("/api/j").toURI()));
        try {
            Horn.init(RuntimeEnvironment.getApplication());
            Horn.setHost(server.url());
            Horn.register("babel", callback);
            await(1);
            assertEquals(true, heard.get(0)[0]);
            assertEquals("{\"enable\":true,\"sample\":0.5}", ((String) heard.get(0)[1]).trim());
            assertEquals(heard.get(0)[1], Horn.accessCache("babel"));

            Horn.register("missing", callback);
            await(2);
            assertFalse((Boolean) heard.get(1)[0]);

            server.stop();
            Horn.register("babel", callback);
            await(3);
            assertTrue((Boolean) heard.get(2)[0]);
            assertEquals(heard.get(0)[1], heard.get(2)[1]);
        } finally {
            server.stop();
        }
    }
}
