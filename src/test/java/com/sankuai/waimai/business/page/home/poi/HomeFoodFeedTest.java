package com.sankuai.waimai.business.page.home.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import apistub.ApiServer;

/**
 * The home's feed shows the food tab the first page names; opening it lists its dishes, and a
 * failed load shows the error with a retry that loads them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFoodFeedTest {
    private ApiServer server;
    private ActivityController<MainActivity> controller;

    /** The app's own router (the start installs it once); put back after each test. */
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // A copy of the feed's data, so that a test can take an answer away and give it back.
        final Path from = Paths.get("src/test/resources/api/b/feed");
        final Path to = data.getRoot().toPath();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target);
                }
            }
        }
        server = ApiServer.start(data.getRoot());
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
        FoodReunionFragment food = openFoodTab("Dumplings");
        assertTrue(server.requests().toString(), server.requests().toString().contains("POST /api/v7/product/list"));
        // All three dishes are in the list; the first row (two columns) shows on screen.
        assertEquals(3, ((FoodReunionAdapter) food.presenter.feedRecyclerView.getAdapter()).getDataCount());
        List<String> shown = shownTexts(food.getView());
        assertTrue(shown.toString(), shown.contains("Beef noodles") && shown.contains("Dumplings") && shown.contains("Shop 21"));
        // The chosen tab's title stands out from the other's.
        com.sankuai.waimai.business.page.home.widget.tablayout.CustomTabLayout tabs =
                controller.get().findViewById(R.id.home_tab_layout);
        TextView nearby = tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_tv);
        TextView chosen = tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_tv);
        assertNotEquals(nearby.getCurrentTextColor(), chosen.getCurrentTextColor());
    }

    @Test
    public void aFailedFoodPageShowsTheErrorAndItsRetryListsTheDishes() throws Exception {
        File dishes = new File(data.getRoot(), "api/v7/product/list.json");
        byte[] answer = Files.readAllBytes(dishes.toPath());
        assertTrue(dishes.delete());
        String retry = RuntimeEnvironment.getApplication().getString(R.string.wm_platform_empty_layout_retry);
        FoodReunionFragment food = openFoodTab(retry);
        assertTrue(!shownTexts(food.getView()).contains("Dumplings"));

        Files.write(dishes.toPath(), answer);
        findShownText(food.getView(), retry).performClick();
        for (int i = 0; i < 300 && !shownTexts(food.getView()).contains("Dumplings"); i++) {
            idle();
        }
        List<String> shown = shownTexts(food.getView());
        assertTrue(shown.toString(), shown.contains("Beef noodles") && shown.contains("Dumplings") && !shown.contains(retry));
    }

    @Test
    public void aDishWithoutProductDataStaysListedWithTheOthers() throws Exception {
        File dishes = new File(data.getRoot(), "api/v7/product/list.json");
        String answer = new String(Files.readAllBytes(dishes.toPath()), "UTF-8");
        // The first dish's entry names only its shop.
        Files.write(dishes.toPath(), answer.replaceFirst("\\\\\"product\\\\\": \\{[^}]*\\}, ", "").getBytes("UTF-8"));
        FoodReunionFragment food = openFoodTab("Dumplings");
        assertEquals(3, ((FoodReunionAdapter) food.presenter.feedRecyclerView.getAdapter()).getDataCount());
    }

    /** Opens the main page at the home, lets it load its first page and opens the food tab until it shows text. */
    private FoodReunionFragment openFoodTab(String text) throws Exception {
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
        for (int i = 0; i < 300 && (food == null || !shownTexts(food.getView()).contains(text)); i++) {
            idle();
            for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
                if (fragment instanceof FoodReunionFragment) {
                    food = (FoodReunionFragment) fragment;
                }
            }
        }
        assertNotNull(food);
        return food;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    /** The texts of the views under view that are shown. */
    private static List<String> shownTexts(View view) {
        List<String> out = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static View findShownText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
