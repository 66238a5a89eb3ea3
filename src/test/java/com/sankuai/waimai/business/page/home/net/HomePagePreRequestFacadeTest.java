package com.sankuai.waimai.business.page.home.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.sankuai.waimai.business.page.home.model.DynamicTabListInfoResponse;
import com.sankuai.waimai.business.page.home.net.bean.PoiListInParam;
import com.sankuai.waimai.foundation.location.Debug;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.service.NetServiceConfig;
import com.sankuai.waimai.platform.net.service.NetServiceSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import apistub.ApiServer;

/** The home preload locates, then loads the head board and the dynamic tabs and keeps them for the page. */
@RunWith(RobolectricTestRunner.class)
public class HomePagePreRequestFacadeTest {
    private static final int HEAD = 101;
    private static final int TABS = 103;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(new File("src/test/resources/api/b/home"));
        final String host = server.url().replaceAll("/$", "");
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return host;
            }
        };
        NetServiceConfig.init();
        NetServiceSetup.init();
        RetrofitHelper.clearServices();
    }

    @After
    public void tearDown() {
        // The shops' answer is left as taken, as the home page leaves it.
        HomePagePreRequestFacade.getInstance().updateModelUsed(PoiListInParam.REQUEST_ID);
        server.stop();
    }

    @Test
    public void aLocationFixLoadsTheHeadBoardAndTheTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Debug.init(app, false, Debug.Source.wm_app, null);
        HomePagePreRequestFacade facade = HomePagePreRequestFacade.getInstance();
        facade.homePageDataPreRequest();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        for (int i = 0; i < 300 && (facade.getNetStatus(HEAD) < 2 || facade.getNetStatus(TABS) < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        String requests = server.requests().toString();
        assertTrue(requests, requests.contains("POST /api/v10/home/rcmdboard"));
        assertTrue(requests, requests.contains("POST /api/v6/home/dynamic/tabs"));
        assertEquals(2, facade.getNetStatus(HEAD));
        assertTrue(String.valueOf(facade.find(HEAD).response.data).contains("wm_home_head_banner"));
        assertEquals(2, facade.getNetStatus(TABS));
        assertEquals(1, ((DynamicTabListInfoResponse) facade.find(TABS).response.data).additionTabAddressList.size());
    }
}
