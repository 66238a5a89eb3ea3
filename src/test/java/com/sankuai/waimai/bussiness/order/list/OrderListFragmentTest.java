package com.sankuai.waimai.bussiness.order.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.waimai.business.page.homepage.MainActivity;
import com.sankuai.waimai.bussiness.order.detail.WMOrderDetailActivity;
import com.sankuai.waimai.bussiness.order.list.helper.OrderListTracker;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.service.NetServiceConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import apistub.ApiServer;

/** The main page's link for its orders tab (fragment_id 1) lists the user's orders that the server returns. */
@RunWith(RobolectricTestRunner.class)
public class OrderListFragmentTest {
    /** The app's own router (the start installs it once); put back after each test. */
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;
    private ApiServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // no Application of the app's own yet: its start would do this
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        server = ApiServer.start(new File(getClass().getResource("/api/d").toURI()));
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return server.url().replaceAll("/$", "");
            }
        };
        NetServiceConfig.init();
        UserManager.getInstance().onLogin(7L, "token-7", "user", "13800000000");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        UriRouterHolder.uriRouter = appRouter;
        UserManager.getInstance().onLogout();
        server.stop();
    }

    @Test
    public void ordersFromTheServerAreListed() throws Exception {
        MainActivity activity = openOrdersTab();
        assertTrue(server.requests().toString(), server.requests().toString().contains("/api/v8/order/getuserorders"));
        String texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("Noodle House"));
        assertTrue(texts, texts.contains("Delivered"));
    }

    /** A long press on a deletable order asks first; confirmed, the order is deleted on the server and leaves the list. */
    @Test
    public void aConfirmedLongPressDeletesTheOrder() throws Exception {
        MainActivity activity = openOrdersTab();
        ArrayList<View> status = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(status, "Delivered", View.FIND_VIEWS_WITH_TEXT);
        status.get(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        ArrayList<View> delete = new ArrayList<>();
        ask.getWindow().getDecorView().findViewsWithText(delete, "Delete", View.FIND_VIEWS_WITH_TEXT);
        for (View button : delete) {
            if ("Delete".contentEquals(((TextView) button).getText())) {
                button.performClick();
            }
        }
        String texts = "Noodle House";
        for (int i = 0; i < 200 && texts.contains("Noodle House"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            texts = texts(activity.getWindow().getDecorView());
        }
        assertTrue(server.requests().toString(), server.requests().toString().contains("/api/v7/order/delete"));
        assertFalse(texts, texts.contains("Noodle House"));
    }

    /** A tap on an order's status opens that order's detail. */
    @Test
    public void aTapOnTheStatusOpensTheOrdersDetail() throws Exception {
        MainActivity activity = openOrdersTab();
        ArrayList<View> status = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(status, "Delivered", View.FIND_VIEWS_WITH_TEXT);
        status.get(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WMOrderDetailActivity.class.getName(),
                activity.getPackageManager().resolveActivity(detail, 0).activityInfo.name);
        assertEquals("h11", detail.getStringExtra("hash_id"));
    }

    /** The orders' tracker writes one event for one page view. */
    @Test
    public void aPageViewIsWrittenOnce() {
        int before = Statistics.getChannel(JudasLogger.CHANNEL).getRecords().size();
        new OrderListTracker(RuntimeEnvironment.getApplication()).reportPageView();
        assertEquals(before + 1, Statistics.getChannel(JudasLogger.CHANNEL).getRecords().size());
    }

    private MainActivity openOrdersTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(app, WaimaiUriConstants.scheme, WaimaiUriConstants.host);
        Router.open(app, PageUris.mainPageActivity + "?fragment_id=1");
        Intent link = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        MainActivity activity = controller.get();
        assertTrue(MainActivity.findFragment(activity, 1, OrderListFragment.class).isVisible());
        String texts = "";
        for (int i = 0; i < 200 && !texts.contains("Noodle House"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            texts = texts(activity.getWindow().getDecorView());
        }
        return activity;
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
