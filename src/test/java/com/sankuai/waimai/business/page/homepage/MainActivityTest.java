package com.sankuai.waimai.business.page.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.sankuai.waimai.business.page.home.HomePageFragment;
import com.sankuai.waimai.business.page.home.WMHomePageFragment;
import com.sankuai.waimai.bussiness.order.list.OrderListFragment;
import com.sankuai.waimai.foundation.location.Debug;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.service.NetServiceConfig;
import com.sankuai.waimai.platform.net.service.NetServiceSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import apistub.ApiServer;

/** The main page link opens the tabs; the home tab locates and asks for the nearby shops. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ApiServer server;
    private ActivityController<MainActivity> controller;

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
        Application app = RuntimeEnvironment.getApplication();
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(app, WaimaiUriConstants.scheme, WaimaiUriConstants.host);
    }

    /** The app's own router (the start installs it once); put back after each test. */
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;

    @After
    public void tearDown() {
        // The page listens to app-wide location and list events: it goes with its test.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
        UriRouterHolder.uriRouter = appRouter;
    }

    @Test
    public void theLinkOpensTheHomeTabWhichLoadsTheShopsAndTheOrdersTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Debug.init(app, false, Debug.Source.wm_app, null);
        Router.open(app, PageUris.mainPageActivity);
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        MainActivity page = controller.get();
        Fragment home = MainActivity.findFragment(page, 0, WMHomePageFragment.class);
        assertTrue(home != null && home.isVisible());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        for (int i = 0; i < 300 && ((HomePageFragment) home).statusTracker.status != HomePageFragment.STATUS_SUCCESS; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(server.requests().toString(), server.requests().toString().contains("POST /api/v7/poi/homepage"));
        assertEquals(HomePageFragment.STATUS_SUCCESS, ((HomePageFragment) home).statusTracker.status);

        page.tabBar.setCurrentTab(1);
        page.switchTab(1);
        Fragment orders = MainActivity.findFragment(page, 1, OrderListFragment.class);
        assertTrue(orders != null && orders.isVisible());
        assertTrue(!home.isVisible());

        // The hidden home asks for its shops again (its nearby list reloads): it locates anew.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        for (int i = 0; i < 300 && homepageRequests() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(server.requests().toString(), 2, homepageRequests());
    }

    @Test
    public void aLinkToATabNotHostedHereShowsTheHome() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Debug.init(app, false, Debug.Source.wm_app, null);
        Intent link = new Intent(app, MainActivity.class).putExtra(MainActivity.EXTRA_FRAGMENT_ID, 2);
        controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        Fragment home = MainActivity.findFragment(controller.get(), 0, WMHomePageFragment.class);
        assertTrue(home != null && home.isVisible());
        // A fix ends the home's locating, so the next test's page locates anew.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int homepageRequests() {
        int count = 0;
        for (String request : new java.util.ArrayList<>(server.requests())) {
            if (request.contains("POST /api/v7/poi/homepage")) {
                count++;
            }
        }
        return count;
    }
}
