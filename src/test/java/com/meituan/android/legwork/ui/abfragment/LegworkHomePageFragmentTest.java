package com.meituan.android.legwork.ui.abfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.bean.homebuy.GoodsCategory;
import com.meituan.android.legwork.net.HostManager;
import com.meituan.android.legwork.ui.abactivity.LegworkMainActivity;
import com.amap.api.maps.TextureMapView;
import com.meituan.android.legwork.ui.component.RotateImageView;
import com.meituan.android.legwork.ui.view.HomeTabView;
import com.meituan.android.legwork.ui.view.MaskScrollView;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;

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

@RunWith(RobolectricTestRunner.class)
public class LegworkHomePageFragmentTest {
    private ApiServer server;
    /** The app's own router (the start installs it once); put back after each test. */
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;
    private ActivityController<? extends FragmentActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(new File(getClass().getResource("/api/f").toURI()));
        HostManager.getInstance().setHost(HostManager.API_HOST, server.url());
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        LegworkApp.init(RuntimeEnvironment.getApplication());
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(RuntimeEnvironment.getApplication(),
                WaimaiUriConstants.scheme, WaimaiUriConstants.host);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        UriRouterHolder.uriRouter = appRouter;
        HostManager.getInstance().setHost(HostManager.API_HOST, null);
        server.stop();
    }

    @Test
    public void homePagesTheSendMapFirstAndLoadsItsContent() throws Exception {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        LegworkHomePageFragment home = new LegworkHomePageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = home.getView().findViewById(R.id.legwork_view_pager);
        Fragment first = (Fragment) home.adapter.getItem(pager.getCurrentItem());
        assertTrue(first instanceof SendMapFragment);
        for (int i = 0; i < 100 && !server.requests().toString().contains("/api/home/deliveryContent"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(first.getView());
        assertTrue(server.requests().toString(), server.requests().toString().contains("/api/home/deliveryContent"));
    }

    /** The map's home button sits at the bottom of the map left visible by the form; a tap on the map scrolls the form back down. */
    @Test
    public void sendMapFollowsTheFormAndATapScrollsItBack() throws Exception {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        LegworkHomePageFragment home = new LegworkHomePageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ViewGroup banners = home.getView().findViewById(R.id.banner_list);
        for (int i = 0; i < 100 && banners.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The form's move to its place ends.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        SendMapFragment send = (SendMapFragment) home.adapter.getItem(0);
        MaskScrollView form = home.getView().findViewById(R.id.legwork_send_scrollview);
        View homeButton = home.getView().findViewById(R.id.home_btn);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) homeButton.getLayoutParams();
        int visibleBottom = SendMapFragment.getRectForStatus(send, 1).bottom;
        assertEquals(visibleBottom - params.height - DisplayUtils.dp2px(4), params.topMargin);

        form.scrollTo(0, 40);
        assertEquals(40, form.getScrollY());
        View map = findMap(home.getView());
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        // The smooth scroll ends; a frame's drawing applies it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        form.computeScroll();
        assertEquals(0, form.getScrollY());
    }

    private static View findMap(View view) {
        if (view instanceof TextureMapView) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findMap(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The link opens the errand main page, which pages the home: its send page loads, its buy tab shows the buy page and its orders tab opens the orders page. */
    @Test
    public void linkOpensTheMainPageWithTheSendAndBuyHomes() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(host, WaimaiUriConstants.routerBaseUri + "/legwork/home");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LegworkMainActivity.class.getName(), host.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        controller = Robolectric.buildActivity(LegworkMainActivity.class, intent).setup();
        FragmentActivity activity = controller.get();
        LegworkMainBFragment main = (LegworkMainBFragment) activity.getSupportFragmentManager().getFragments().get(0);
        shadowOf(Looper.getMainLooper()).idle();
        LegworkHomePageFragment home = (LegworkHomePageFragment) main.viewPager.getAdapter().instantiateItem(main.viewPager, 0);
        assertEquals(View.VISIBLE, main.hideView.getVisibility());
        ViewGroup banners = home.getView().findViewById(R.id.banner_list);
        for (int i = 0; i < 100 && banners.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, banners.getChildCount());
        HomeTabView tabs = find(home.getView(), HomeTabView.class);
        HomeTabView.getBuyTab(tabs).performClick();
        NewBuyHomeFragment buy = (NewBuyHomeFragment) home.adapter.fragments.get(1);
        for (int i = 0; i < 100 && !hasText(buy.getView(), "Fruit"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(hasText(buy.getView(), "Fruit"));
        HomeTabView.getSendTab(tabs).performClick();
        assertTrue(home.adapter.primaryItem instanceof SendMapFragment);

        main.getView().findViewById(R.id.legwork_main_tab_orders).performClick();
        assertEquals(2, main.viewPager.getCurrentItem());
        assertEquals(View.GONE, main.hideView.getVisibility());
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertNotNull(orders);
        // The bus carries the count of orders under way to the orders tab.
        com.meituan.android.legwork.common.bus.RxBus.getInstance().post(2);
        assertEquals("Orders 2", ((android.widget.TextView) main.getView().findViewById(R.id.legwork_main_tab_orders)).getText().toString());
    }

    /** A tap on the other tab switches the home's page and the bar's height and state; a tap on the shown tab does nothing. */
    @Test
    public void theTabsSwitchTheHomePages() throws Exception {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        LegworkHomePageFragment home = new LegworkHomePageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = home.getView().findViewById(R.id.legwork_view_pager);
        HomeTabView tabs = find(home.getView(), HomeTabView.class);
        assertEquals(1, HomeTabView.defaultTab);

        HomeTabView.getSendTab(tabs).performClick();
        assertEquals(0, pager.getCurrentItem());
        HomeTabView.getBuyTab(tabs).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, HomeTabView.defaultTab);
        assertEquals(DisplayUtils.dp2px(50), tabs.getLayoutParams().height);
        HomeTabView.getSendTab(tabs).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(1, HomeTabView.defaultTab);
        assertEquals(DisplayUtils.dp2px(80), tabs.getLayoutParams().height);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void sendHomeCouponIconOpensItsLinkOnceLoggedIn() throws Exception {
        try {
            controller = Robolectric.buildActivity(FragmentActivity.class).setup();
            FragmentActivity activity = controller.get();
            LegworkHomePageFragment home = new LegworkHomePageFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
            RotateImageView icon = null;
            for (int i = 0; i < 100 && icon == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                icon = findIcon(home.getView());
            }
            assertNotNull(icon);
            // Logged out, the tap asks for a log-in first; the link opens once it succeeds.
            icon.performClick();
            Intent login = shadowOf(activity).getNextStartedActivity();
            assertTrue(login.getData() == null || !login.getData().toString().contains("orderdetail"));
            UserManager.getInstance().onLogin(7L, "token", "user", "13800000000");
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals("wm_router://page/legwork/orderdetail?id=3001", next.getData().toString());
        } finally {
            UserManager.getInstance().onLogout();
        }
    }

    @Test
    public void sendHomeBannerOpensItsLink() throws Exception {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        LegworkHomePageFragment home = new LegworkHomePageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ViewGroup banners = home.getView().findViewById(R.id.banner_list);
        for (int i = 0; i < 100 && banners.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The delivery content's banner card opens its target link.
        banners.getChildAt(0).performClick();
        assertEquals("wm_router://page/legwork/orderdetail?id=3002",
                shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void loggedInHomeShowsTheFallingCouponPopup() throws Exception {
        try {
            UserManager.getInstance().onLogin(7L, "token", "user", "13800000000");
            controller = Robolectric.buildActivity(FragmentActivity.class).setup();
            FragmentActivity activity = controller.get();
            LegworkHomePageFragment home = new LegworkHomePageFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
            // A logged-in home asks for its pop-ups; the source position has coupons, so they show.
            FallCouponFragment coupon = null;
            for (int i = 0; i < 100 && coupon == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof FallCouponFragment) {
                        coupon = (FallCouponFragment) fragment;
                    }
                }
            }
            assertNotNull(coupon);
            assertTrue(coupon.getDialog().isShowing());
            assertEquals(1, coupon.getStatisticsMap().get("coupon_num"));
        } finally {
            UserManager.getInstance().onLogout();
        }
    }

    @Test
    public void buyTabShowsTheBuyHomePage() throws Exception {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        LegworkHomePageFragment home = new LegworkHomePageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ViewPager pager = home.getView().findViewById(R.id.legwork_view_pager);
        pager.setCurrentItem(1);
        NewBuyHomeFragment buy = (NewBuyHomeFragment) home.adapter.fragments.get(1);
        // The buy tab asks its 3.0 page and shows its categories.
        for (int i = 0; i < 100 && !hasText(buy.getView(), "Fruit"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(server.requests().toString(), server.requests().toString().contains("/api/home/buy30"));
        assertTrue(hasText(buy.getView(), "Fruit"));
    }

    /** Tapping a category from the server opens the buy preview with that category, its id included. */
    @Test
    public void aServerCategoryOpensThePreviewWithItsId() throws Exception {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        LegworkHomePageFragment home = new LegworkHomePageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ((ViewPager) home.getView().findViewById(R.id.legwork_view_pager)).setCurrentItem(1);
        NewBuyHomeFragment buy = (NewBuyHomeFragment) home.adapter.fragments.get(1);
        for (int i = 0; i < 100 && !hasText(buy.getView(), "Fruit"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        buy.getView().findViewById(R.id.legwork_buy_category_1).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(5L, ((GoodsCategory) preview.getSerializableExtra("goods_category")).id);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static RotateImageView findIcon(View view) {
        if (view instanceof RotateImageView) {
            return (RotateImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RotateImageView found = findIcon(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
