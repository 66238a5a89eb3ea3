package com.sankuai.waimai.store.poi.list.newp.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.takeoutnew.app.init.mainly.LocationInit;
import com.sankuai.waimai.foundation.location.Debug;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.service.NetServiceConfig;
import com.sankuai.waimai.platform.net.service.NetServiceSetup;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.base.net.ApiCache;
import com.sankuai.waimai.store.base.net.preloader.PreloadManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;

/** The grocery index, in its fragment, shows the home store's goods from the home menu preloaded once located. */
@RunWith(RobolectricTestRunner.class)
public class GroceryIndexTest {
    /** A store page to hold the fragment (no first-commit page opens the index). */
    public static class HostActivity extends SCBaseActivity {
    }

    private ApiServer server;

    @After
    public void tearDown() {
        freshPreload();
        server.stop();
    }

    /** The preload is the process's: it is put as a new start finds it, its client (tag "c") bound to no server. */
    private static void freshPreload() {
        PreloadManager manager = PreloadManager.getInstance();
        manager.preloader.clear();
        manager.preloadState.reset();
        manager.preloadListener = null;
        ApiCache.remove("c");
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void showsTheHomeStoresGoodsFromThePreloadedMenu() throws Exception {
        server = ApiServer.start(new File(getClass().getResource("/api/e/grocery").toURI()));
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
        freshPreload();
        new LocationInit().init(app);

        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        VegetableIndexFragment fragment = new VegetableIndexFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The preload is still running: the page waits for it.
        assertTrue(PreloadManager.getInstance().preloadListener != null);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 300 && !shown.contains("Apple"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            shown.clear();
            texts(fragment.getView(), shown);
        }

        assertTrue(server.requests().toString(), server.requests().toString().contains("/api/v1/supermarket/home/menu"));
        assertTrue(shown.toString(), shown.contains("Apple"));
        assertEquals(501L, fragment.presenter.indexDelegate.getPoiManager().getPoiId());
    }
}
