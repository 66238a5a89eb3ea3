package com.sankuai.waimai.business.page.home.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.home.HomePageFragment;
import com.sankuai.waimai.business.page.home.WMHomePageFragment;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FoodReunionAdapter;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FoodReunionFragment;
import com.sankuai.waimai.business.page.home.poi.view.HomeViewPager;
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
import java.util.List;

import apistub.ApiServer;

/** B2: the home's feed shows the food tab the first page names; opening it lists its dishes. */
@RunWith(RobolectricTestRunner.class)
public class HomeFoodFeedTest {
    private ApiServer server;
    private ActivityController<MainActivity> controller;

    /** The app's own router (the start installs it once); put back after each test. */
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(new File("src/test/resources/api/b/feed"));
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

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
        UriRouterHolder.uriRouter = appRouter;
    }

    @Test
    public void theFoodTabListsTheDishesOfItsFirstPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Debug.init(app, false, Debug.Source.wm_app, null);
        Router.open(app, PageUris.mainPageActivity);
        Intent link = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        HomePageFragment home = (HomePageFragment) MainActivity.findFragment(controller.get(), 0, WMHomePageFragment.class);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        for (int i = 0; i < 300 && home.statusTracker.status != HomePageFragment.STATUS_SUCCESS; i++) {
            idle();
        }
        assertEquals(HomePageFragment.STATUS_SUCCESS, home.statusTracker.status);

        // The first page names the food tab beside the nearby shops: the pager holds both.
        HomeViewPager pager = (HomeViewPager) home.getView().findViewById(R.id.home_view_Pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        FoodReunionFragment food = null;
        for (int i = 0; i < 300 && (food == null || !texts(food.getView()).contains("Dumplings")); i++) {
            idle();
            for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
                if (fragment instanceof FoodReunionFragment) {
                    food = (FoodReunionFragment) fragment;
                }
            }
        }
        assertNotNull(food);
        assertTrue(server.requests().toString(), server.requests().toString().contains("POST /api/v7/product/list"));
        // All three dishes are in the list; the first row (two columns) shows on screen.
        assertEquals(3, ((FoodReunionAdapter) food.presenter.feedRecyclerView.getAdapter()).getDataCount());
        List<String> shown = texts(food.getView());
        assertTrue(shown.toString(), shown.contains("Beef noodles") && shown.contains("Dumplings") && shown.contains("Shop 21"));
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
