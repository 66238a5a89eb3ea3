package com.sankuai.waimai.business.page.home.head;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.type.Carrier;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.home.HomePageFragment;
import com.sankuai.waimai.business.page.home.WMHomePageFragment;
import com.sankuai.waimai.business.page.home.head.adbanner.AdBannerHolder;
import com.sankuai.waimai.business.page.home.head.newuser.HotProductViewModel;
import com.sankuai.waimai.business.page.home.head.newuser.NewUserHotProductViewA;
import com.sankuai.waimai.business.page.home.model.MidAdBanner;
import com.sankuai.waimai.business.page.home.model.NewUserData;
import com.sankuai.waimai.business.page.home.model.NormalBanner;
import com.sankuai.waimai.business.page.homepage.MainActivity;
import com.sankuai.waimai.business.search.ui.GlobalSearchActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apistub.ApiServer;

/**
 * The home head above the feed is built from the head board's answer: its layout names the
 * category grid, the new-user task card, the score task and the hot words, each of which opens its
 * page when tapped; a block whose type has no data is left out.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen: the channel's list lays out only the entries that fit on it.
@Config(qualifiers = "w360dp-h1600dp")
public class HomeHeadTest {
    private ApiServer server;
    private ActivityController<MainActivity> controller;
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;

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

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
        UriRouterHolder.uriRouter = appRouter;
    }

    @Test
    public void theHeadBoardShowsItsBlocksWhichOpenTheirLinks() throws Exception {
        HomePageFragment home = openHome();
        ViewGroup head = (ViewGroup) home.getView().findViewById(R.id.home_head_container);
        for (int i = 0; i < 300 && (head.getChildCount() == 0 || home.statusTracker.status != HomePageFragment.STATUS_SUCCESS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(server.requests().toString(), server.requests().toString().contains("POST /api/v10/home/rcmdboard"));
        // The start's head registry gives each type its block: the categories, the new-user task,
        // the new-user area, the score task, the hot words, the picked shops, the banner and the
        // special-price card, in the layout's order; one type has no data in the answer.
        List<String> shown = shownTexts(head);
        assertEquals(shown.toString(), 8, head.getChildCount());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Noodles", "Fruit", "First order: 10 off", "Take it", "New here? Pick a treat", "You have 30 points", "Dumplings", "Picked for you", "Noodle House", "Fruit Stall",
            "Deals nearby", "Tea House", "Buy one get one", "Buns", "Soup", "Hot picks", "Fried Rice", "Wonton Soup", "Spring Rolls")));

        head.getChildAt(1).performClick();
        assertEquals("wm_router://page/search", shadowOf(controller.get()).getNextStartedActivity().getDataString());
        head.getChildAt(2).findViewById(R.id.new_user_single_item_wide).performClick();
        assertEquals("wm_router://page/restaurant?poi_id=7", shadowOf(controller.get()).getNextStartedActivity().getDataString());
        ((ViewGroup) head.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("wm_router://page/kingkong?category_type=102", shadowOf(controller.get()).getNextStartedActivity().getDataString());
        ViewGroup words = (ViewGroup) head.getChildAt(4).findViewById(R.id.recommend_words);
        words.getChildAt(0).performClick();
        assertEquals("dumplings", shadowOf(controller.get()).getNextStartedActivity().getStringExtra(GlobalSearchActivity.EXTRA_KEYWORD));
        RecyclerView channel = (RecyclerView) ((ViewGroup) head.getChildAt(5)).getChildAt(1);
        channel.getChildAt(1).performClick();
        // The entry's link goes with its place in the channel.
        assertEquals("wm_router://page/restaurant?poi_id=2&entry_id=&ref_list_id=&entry_index=1", shadowOf(controller.get()).getNextStartedActivity().getDataString());
        View banner = head.getChildAt(6).findViewById(R.id.img_banner_info);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        assertTrue(shadowOf(controller.get()).getNextStartedActivity().getDataString().startsWith("wm_router://page/search"));
        // The special-price card: its brand tile, then its row of tiles, each opens its shop.
        LinearLayout tiles = (LinearLayout) head.getChildAt(7).findViewById(R.id.live_tile_layout);
        ((ViewGroup) tiles.getChildAt(1)).getChildAt(1).performClick();
        assertEquals("wm_router://page/restaurant?poi_id=5", shadowOf(controller.get()).getNextStartedActivity().getDataString());
    }

    @Test
    public void theMiddleAdShowsOnlyAPictureBannerOfItsAdTypes() throws Exception {
        final HomePageFragment home = openHome();
        AdBannerHolder holder = new AdBannerHolder(new Carrier() {
            @Override
            public Fragment getFragment() {
                return home;
            }
        });
        View banner = holder.createView(new FrameLayout(controller.get()));
        MidAdBanner ad = new MidAdBanner();
        ad.adType = 1;
        ad.normalBanner = new NormalBanner();
        ad.normalBanner.picUrl = "http://127.0.0.1:9/ad.png";
        holder.bindData(ad);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A banner of another ad type is not taken, so it is not shown to be tapped.
        MidAdBanner other = new MidAdBanner();
        other.adType = 3;
        other.normalBanner = new NormalBanner();
        other.normalBanner.picUrl = "http://127.0.0.1:9/other.png";
        holder.bindData(other);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void hotFoodsTooFewForTheAreasCardsHideTheArea() throws Exception {
        HomePageFragment home = openHome();
        HotProductViewModel viewModel = ViewModelProviders.of(home).get(HotProductViewModel.class);
        NewUserHotProductViewA area = new NewUserHotProductViewA(home, viewModel);
        viewModel.setHotSaleData(new Gson().fromJson("{\"template\": \"hot_sale_template_a\", \"area\": {\"title\": \"Hot picks\", \"scheme\": \"wm_router://page/restaurant?poi_id=8\"},"
            + " \"product_info\": {\"product_list\": [{\"id\": 1, \"food_name\": \"Fried Rice\"}, {\"id\": 2, \"food_name\": \"Wonton Soup\"}]}}", NewUserData.NewUserAreaData.class));
        assertEquals(View.GONE, area.getRootView().getVisibility());
    }

    private HomePageFragment openHome() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Debug.init(app, false, Debug.Source.wm_app, null);
        Router.open(app, PageUris.mainPageActivity);
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        HomePageFragment home = (HomePageFragment) MainActivity.findFragment(controller.get(), 0, WMHomePageFragment.class);
        for (int i = 0; i < 300 && home.statusTracker.status != HomePageFragment.STATUS_SUCCESS; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return home;
    }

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
}
