package com.sankuai.waimai.store.base.net.preloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.sankuai.meituan.takeoutnew.app.init.mainly.LocationInit;
import com.sankuai.waimai.foundation.location.Debug;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.service.NetServiceConfig;
import com.sankuai.waimai.platform.net.service.NetServiceSetup;
import com.sankuai.waimai.store.base.net.entity.PreloadState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomePreloadTest {
    private ApiServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theLocationStartUpTaskPreloadsTheHomeMenuOnceLocated() throws Exception {
        server = ApiServer.start(new File(getClass().getResource("/api/e").toURI()));
        final String host = server.url().substring(0, server.url().length() - 1);
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return host;
            }
        };
        NetServiceConfig.init();
        NetServiceSetup.init();
        RetrofitHelper.clearServices();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Debug.init(app, false, Debug.Source.wm_app, null);

        new LocationInit().init(app);
        PreloadManager manager = PreloadManager.getInstance();
        assertEquals(1, manager.preloadState.status);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        for (int i = 0; i < 500 && manager.preloadState.status != 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        PreloadState state = manager.getPreloadState();
        assertNull(state.apiException);
        assertEquals(501, state.menuResponse.getPoiId());
        assertEquals(70, state.menuResponse.getChosenSpuId());
        assertTrue(server.requests().toString(), server.requests().toString().contains("/api/v1/supermarket/home/menu"));
        assertEquals(3, state.status);
    }
}
