package com.sankuai.waimai.business.page.citydelivery;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;

/** The city-delivery link opens the page, which asks for the channel's header and shops and lists them; a failed header offers a reload. */
@RunWith(RobolectricTestRunner.class)
public class CityDeliveryActivityTest {
    private ApiServer server;
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        startServer(new File("src/test/resources/api/b/citydelivery"));
        Application app = RuntimeEnvironment.getApplication();
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(app, WaimaiUriConstants.scheme, WaimaiUriConstants.host);
    }

    private void startServer(File data) throws Exception {
        if (server != null) {
            server.stop();
        }
        server = ApiServer.start(data);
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
    }

    @After
    public void tearDown() {
        server.stop();
        UriRouterHolder.uriRouter = appRouter;
    }

    @Test
    public void theLinkListsTheCitysShops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.open(app, WaimaiUriConstants.routerBaseUri + "/citydelivery?name=City&category_id=910&navigate_type=910");
        Intent link = shadowOf(app).getNextStartedActivity();
        CityDeliveryActivity page = Robolectric.buildActivity(CityDeliveryActivity.class, link).setup().get();

        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 50 && !texts.contains("Cake Lab"); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            texts.clear();
            collectTexts(page.getWindow().getDecorView(), texts);
        }
        assertTrue(texts.toString(), texts.contains("Sweet Corner") && texts.contains("Cake Lab"));
        assertTrue(texts.toString(), texts.contains("Fruit"));
        // A tab's name sits below its icon, and the header's background spans the page (the sizes and margins the page leaves as they are stay).
        View tab = ((ViewGroup) page.findViewById(com.sankuai.meituan.flashbuy.R.id.city_delivery_tab_container)).getChildAt(0);
        tab.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        tab.layout(0, 0, tab.getMeasuredWidth(), tab.getMeasuredHeight());
        View name = (View) tab.findViewById(com.sankuai.meituan.flashbuy.R.id.city_delivery_bottom_tab_container).getParent();
        assertTrue(name.getTop() + " " + tab.getMeasuredHeight(), name.getTop() >= tab.findViewById(com.sankuai.meituan.flashbuy.R.id.city_delivery_tab_icon).getBottom()
                && name.getBottom() <= tab.getMeasuredHeight());
        assertTrue(page.findViewById(com.sankuai.meituan.flashbuy.R.id.city_delivery_atmosphere_bg).getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT);
        String requests = server.requests().toString();
        assertTrue(requests, requests.contains("v6/channel/getchannelinfo") && requests.contains("v7/poi/channelpage"));
        // A tap on a shop opens it.
        View row = findText(page.getWindow().getDecorView(), "Cake Lab");
        while (row != null && !row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent shop = shadowOf(app).getNextStartedActivity();
        assertTrue(String.valueOf(shop), shop != null && shop.getExtras() != null && shop.getExtras().getLong("poi_id") == 22);
    }

    @Test
    public void choosingATabAsksForThatCategorysShops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.open(app, WaimaiUriConstants.routerBaseUri + "/citydelivery?name=City&category_id=910&navigate_type=910");
        CityDeliveryActivity page = Robolectric.buildActivity(CityDeliveryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 50 && !texts.contains("Cake Lab"); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            texts.clear();
            collectTexts(page.getWindow().getDecorView(), texts);
        }

        ViewGroup tabs = (ViewGroup) page.findViewById(com.sankuai.meituan.flashbuy.R.id.city_delivery_tab_container);
        tabs.getChildAt(1).performClick();
        String requests = "";
        for (int i = 0; i < 50 && !requests.contains("second_category_type=2"); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            requests = server.requests().toString();
        }
        assertTrue(requests, requests.contains("second_category_type=2"));
    }

    @Test
    public void aFailedHeaderShowsTheErrorAndReloadShowsThePage() throws Exception {
        File data = temp.newFolder("api");
        File source = new File("src/test/resources/api/b/citydelivery/api");
        copy(new File(source, "v7/poi/channelpage.json"), new File(data, "api/v7/poi/channelpage.json"));
        startServer(data);
        Application app = RuntimeEnvironment.getApplication();
        Router.open(app, WaimaiUriConstants.routerBaseUri + "/citydelivery?name=City&category_id=910&navigate_type=910");
        CityDeliveryActivity page = Robolectric.buildActivity(CityDeliveryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        String reload = app.getString(com.sankuai.meituan.flashbuy.R.string.wm_platform_empty_layout_retry);
        View reloadButton = null;
        for (int i = 0; i < 50 && reloadButton == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            reloadButton = findText(page.getWindow().getDecorView(), reload);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(page.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), reloadButton != null && texts.contains(app.getString(com.sankuai.meituan.flashbuy.R.string.wm_page_net_error_info)));

        copy(new File(source, "v6/channel/getchannelinfo.json"), new File(data, "api/v6/channel/getchannelinfo.json"));
        reloadButton.performClick();
        for (int i = 0; i < 50 && !texts.contains("Cake Lab"); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            texts.clear();
            collectTexts(page.getWindow().getDecorView(), texts);
        }
        assertTrue(texts.toString(), texts.contains("Fruit") && texts.contains("Cake Lab"));
    }

    private static void copy(File from, File to) throws Exception {
        to.getParentFile().mkdirs();
        Files.copy(from.toPath(), to.toPath());
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
