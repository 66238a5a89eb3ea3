package com.sankuai.waimai.store.poi.list.newp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.common.horn.Horn;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.takeoutnew.ui.page.boot.FlashBuyLauncher;
import com.sankuai.waimai.foundation.location.Debug;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.service.NetServiceConfig;
import com.sankuai.waimai.platform.net.service.NetServiceSetup;
import com.sankuai.waimai.store.business.widgets.layout.ScrollProductLayout;
import com.sankuai.waimai.store.config.ConfigCenter2;
import com.sankuai.waimai.store.goods.list.SCSuperMarketActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FlashBuyHomeTest {
    private ApiServer server;
    private PoiVerticalityChannelActivity home;

    private void serve(String data) throws Exception {
        server = ApiServer.start(new File(getClass().getResource(data).toURI()));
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
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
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

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the home from the launcher, gives the device a location and waits until the text shows. */
    private List<String> openHomeUntil(String text) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Debug.init(app, false, Debug.Source.wm_app, null);

        // The start hands the home link to the store router; the manifest takes it to the home page.
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        FlashBuyLauncher.open(start);
        Intent link = shadowOf(start).getNextStartedActivity();
        assertEquals("/supermarket/flashbuy/home", link.getData().getPath());
        assertEquals(PoiVerticalityChannelActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        home = Robolectric.buildActivity(PoiVerticalityChannelActivity.class, link).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        return shownOnceIdle(text, 500);
    }

    /** The home's texts once the text shows, or after the given rounds. */
    private List<String> shownOnceIdle(String text, int rounds) throws Exception {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rounds && !shown.contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            shown.clear();
            texts(home.getWindow().getDecorView(), shown);
        }
        return shown;
    }

    @Test
    public void theLauncherOpensTheHomeWhichLocatesAndListsTheNearbyStores() throws Exception {
        serve("/api/e");
        List<String> shown = openHomeUntil("Green Grocer");
        assertTrue(shown.toString(), shown.contains("Green Grocer"));
        assertTrue(shown.toString(), shown.contains("Fresh Fruit Shop"));
        assertTrue(shown.toString(), shown.contains("800m"));
        // the store row's activity and recommendation labels
        assertTrue(shown.toString(), shown.contains("Free delivery"));
        assertTrue(shown.toString(), shown.contains("Top rated"));
        // one search entry under the bar: the bar's own search box shows only once the list scrolls
        assertEquals(shown.toString(), 1, java.util.Collections.frequency(shown, "Search goods"));
        // a store with two goods or more shows them in a row under it
        ViewGroup goods = find(home.getWindow().getDecorView(), ScrollProductLayout.class);
        assertEquals(2, ((ViewGroup) goods.getChildAt(0)).getChildCount());
        // a tap on one opens its store's page
        ((ViewGroup) goods.getChildAt(0)).getChildAt(0).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(SCSuperMarketActivity.class.getName(), store.getComponent().getClassName());
        assertTrue(server.requests().toString(), server.requests().toString().contains("category_type=102620"));
    }

    @Test
    public void aHomeWhoseListIsAnsweredBeforeItsFirstLayoutListsTheStores() throws Exception {
        serve("/api/e");
        openHomeUntil("Green Grocer");
        // A second home (a link over the first): the place is known, so its list is asked on resume
        // and answered before its page is first laid out.
        int asked = server.requests().size();
        ActivityController<PoiVerticalityChannelActivity> second = Robolectric.buildActivity(PoiVerticalityChannelActivity.class,
                home.getIntent()).create().start().postCreate(null).resume();
        home = second.get();
        for (int i = 0; i < 50 || i < 500 && !server.requests().subList(asked, server.requests().size()).toString().contains("channel/poilist"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        second.visible();
        List<String> shown = shownOnceIdle("Green Grocer", 100);
        assertTrue(shown.toString(), shown.contains("Green Grocer"));
    }

    @Test
    public void theHomeShowsTheChannelsCategoryTileFromItsRemoteTemplate() throws Exception {
        serve("/api/e-tile");
        // the device's storage, where the store keeps the templates it fetched
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The Application hands Horn the app's host; the store's set-up asks its remote config there,
        // which names the tile's template.
        Horn.setHost(NetConstants.hostProvider.getHost(NetConstants.getInstance().hostKey));
        // no config asked yet: a refresh an earlier test began lost its answer with that test's main thread
        Field asked = ConfigCenter2.class.getDeclaredField("registered");
        asked.setAccessible(true);
        asked.setBoolean(ConfigCenter2.getInstance(), false);
        ConfigCenter2.getInstance().refresh();
        for (int i = 0; i < 300 && ConfigCenter2.getInstance().getString("d_layout/dl_category_tile_url", "").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The answer's banner, as it came, is bound to the template: its blocks' names show.
        List<String> shown = openHomeUntil("Vegetables");
        assertTrue(shown.toString(), shown.contains("Fruit"));
        assertTrue(shown.toString(), shown.contains("Vegetables"));
    }

    @Test
    public void aMembersTapOnTheBarsMemberEntranceOpensTheMemberLink() throws Exception {
        serve("/api/e/member");
        openHomeUntil("Green Grocer");
        View entrance = home.findViewById(R.id.tv_member_entrance);
        assertEquals(View.VISIBLE, entrance.getVisibility());
        entrance.performClick();
        Intent member = shadowOf(home).getNextStartedActivity();
        assertEquals("wm_router://page/web?url=https://example.com/member", member.getDataString());
    }

    @Test
    public void aRefusedListShowsTheServersMessageAndNoStores() throws Exception {
        serve("/api/e/busy");
        List<String> shown = openHomeUntil("Service busy, try again later");
        assertTrue(shown.toString(), shown.contains("Service busy, try again later"));
        assertTrue(!shown.contains("Green Grocer"));
    }
}
