package com.sankuai.waimai.business.page.home.filterbar;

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
import android.view.ViewGroup;

import com.sankuai.meituan.flashbuy.R;

import com.sankuai.waimai.business.page.home.HomePageFragment;
import com.sankuai.waimai.business.page.home.WMHomePageFragment;
import com.sankuai.waimai.business.page.homepage.MainActivity;
import com.sankuai.waimai.foundation.location.Debug;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.service.NetServiceConfig;
import com.sankuai.waimai.platform.net.service.NetServiceSetup;
import com.sankuai.waimai.platform.widget.filterbar.domain.model.FilterResult;
import com.sankuai.waimai.platform.widget.filterbar.view.view.FilterBarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import apistub.ApiServer;

/** The home's filter bar: a link's sort and filters, then the bar's new choice, filter the home's shop list. */
@RunWith(RobolectricTestRunner.class)
public class HomeFilterBarTest {
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;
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
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(RuntimeEnvironment.getApplication(),
                WaimaiUriConstants.scheme, WaimaiUriConstants.host);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
        UriRouterHolder.uriRouter = appRouter;
    }

    @Test
    public void theLinkAndTheBarFilterTheHomeList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Debug.init(app, false, Debug.Source.wm_app, null);
        Router.open(app, PageUris.mainPageActivity + "?sorttype=3&multifiltercodes=101,102");
        Intent link = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        HomePageFragment home = (HomePageFragment) MainActivity.findFragment(controller.get(), 0, WMHomePageFragment.class);
        assertEquals("101,102", home.filterBarPresenter.getSelectedCodes());
        ViewGroup barContainer = (ViewGroup) home.getView().findViewById(R.id.home_filter_bar_container);
        assertTrue(barContainer.getChildAt(0) instanceof FilterBarView);

        waitForList(1);
        String first = homepageRequests().get(0);
        assertTrue(first, first.contains("sort_type=3") && first.contains("activity_filter_codes=101%2C102"));
        assertEquals(HomePageFragment.STATUS_SUCCESS, home.statusTracker.status);

        // The bar tells its listener a new sort and one filter code: the list is asked again so.
        FilterResult choice = new FilterResult();
        choice.sortType = 5L;
        choice.filterCodes = new HashSet<>(Arrays.asList("201"));
        home.filterBarPresenter.filterBarController.listener.onChanged(choice);
        waitForList(2);
        String second = homepageRequests().get(1);
        assertTrue(second, second.contains("sort_type=5") && second.contains("activity_filter_codes=201&"));
    }

    private void waitForList(int count) throws InterruptedException {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        for (int i = 0; i < 300 && homepageRequests().size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(server.requests().toString(), count, homepageRequests().size());
    }

    private List<String> homepageRequests() {
        List<String> list = new ArrayList<>();
        for (String request : server.requests()) {
            if (request.contains("POST /api/v7/poi/homepage")) {
                list.add(request);
            }
        }
        return list;
    }
}
