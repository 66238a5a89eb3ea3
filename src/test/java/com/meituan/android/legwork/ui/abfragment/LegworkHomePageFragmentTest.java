package com.meituan.android.legwork.ui.abfragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.net.HostManager;
import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.flashbuy.R;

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
    private ActivityController<FragmentActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(new File(getClass().getResource("/api/f").toURI()));
        HostManager.getInstance().setHost(HostManager.API_HOST, server.url());
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        LegworkApp.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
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
}
