package com.sankuai.waimai.business.page.kingkong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.channel.Channel;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.poi.Product;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.service.NetServiceConfig;
import com.sankuai.waimai.platform.net.service.NetServiceSetup;
import com.sankuai.waimai.platform.widget.emptylayout.EmptyLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import apistub.ApiServer;

/** The channel link opens the page, which asks for the channel's shops and lists them; a failed load offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class KingKongShopListTest {
    private ApiServer server;

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        startServer(new File("src/test/resources/api/b/kingkong"));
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

    /** The app's own router (the start installs it once); put back after each test. */
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;

    @After
    public void tearDown() {
        server.stop();
        UriRouterHolder.uriRouter = appRouter;
    }

    @Test
    public void theChannelLinkListsTheChannelsShops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.open(app, WaimaiUriConstants.routerBaseUri + "/kingkong?name=Desserts&category_code=102&navigate_type=102");
        Intent link = shadowOf(app).getNextStartedActivity();
        KingKongActivity page = Robolectric.buildActivity(KingKongActivity.class, link).setup().get();

        List<String> names = new ArrayList<>();
        for (int i = 0; i < 50 && names.size() < 2; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            names.clear();
            collectTexts(page.listController.listView, names);
        }
        assertEquals(2, page.listController.poiAdapter.getCount());
        assertTrue(names.toString(), names.contains("Sweet Corner") && names.contains("Cake Lab"));
        assertTrue(server.requests().toString().contains("v7/poi/channelpage"));
        // Below the last page the footer says there are no more shops, not that there are none.
        assertEquals(app.getString(R.string.wm_page_home_nearby_no_more),
                page.listController.containerController.footerInfoView.getText().toString());
        // The list fills the pull view: its pull-up footer lies below, out of sight.
        View pull = page.findViewById(R.id.kingkong_pull_refresh);
        assertEquals(pull.getHeight(), page.listController.listView.getBottom());
        // The list's header (the channel's search box) keeps a top padding it can show in.
        assertEquals(0, page.listController.headerView.getPaddingTop());
        // The list scrolls down and back.
        page.listController.listView.scrollListBy(60);
        page.listController.listView.scrollListBy(-60);
        ShadowLooper.idleMainLooper();
        // A tap on a shop opens it.
        View row = findText(page.listController.listView, "Cake Lab");
        while (row != null && !row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        int written = Statistics.getChannel("waimai").getRecords().size();
        row.performClick();
        // the tap is reported as a click on that shop
        Set<String> kinds = new HashSet<>();
        for (Channel.Record record : Statistics.getChannel("waimai").getRecords().subList(written, Statistics.getChannel("waimai").getRecords().size())) {
            if (record.event.val_lab != null && record.event.val_lab.containsKey("has_clicked_spu")) {
                kinds.add(record.event.event_type);
            }
        }
        assertEquals(new HashSet<>(Arrays.asList("click")), kinds);
        Intent shop = shadowOf(app).getNextStartedActivity();
        assertTrue(String.valueOf(shop), shop != null && shop.getExtras() != null && shop.getExtras().getLong("poi_id") == 22);
    }

    @Test
    public void aShopMarkedNotInterestedIsSentOnTheNextTap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserManager.getInstance().onLogin(7, "token", "tester", "");
        Router.open(app, WaimaiUriConstants.routerBaseUri + "/kingkong?name=Desserts&category_code=102&navigate_type=102");
        KingKongActivity page = Robolectric.buildActivity(KingKongActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 50 && findText(page.listController.listView, "Cake Lab") == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        View row = findText(page.listController.listView, "Sweet Corner");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        row.findViewById(R.id.txt_dislike).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.dislike_float_layer).getVisibility());
        // the next tap on the list sends what was marked
        View other = findText(page.listController.listView, "Cake Lab");
        while (!other.hasOnClickListeners()) {
            other = (View) other.getParent();
        }
        other.performClick();
        String sent = null;
        for (int i = 0; i < 50 && sent == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            for (String request : server.requests()) {
                if (request.startsWith("POST /api/v6/user/dislike/add")) {
                    sent = request;
                }
            }
        }
        UserManager.getInstance().onLogout();
        assertTrue(String.valueOf(server.requests()), sent != null && sent.contains("wm_poi_id=21"));
    }

    @Test
    public void theShopsOnScreenAreReportedOnceListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.open(app, WaimaiUriConstants.routerBaseUri + "/kingkong?name=Desserts&category_code=102&navigate_type=102");
        KingKongActivity page = Robolectric.buildActivity(KingKongActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        Set<Object> reported = new HashSet<>();
        for (int i = 0; i < 50 && reported.size() < 2; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            reported.clear();
            for (Channel.Record record : Statistics.getChannel("waimai").getRecords()) {
                Map<String, Object> lab = record.event.val_lab;
                if (lab != null && lab.containsKey("has_clicked_spu") && "view".equals(record.event.event_type)) {
                    reported.add(lab.get("index"));
                }
            }
        }
        // each shop row on screen is reported as a view with its place in the list
        assertEquals(new HashSet<Object>(Arrays.asList(0, 1)), reported);
    }

    @Test
    public void aProductViewReportedWithoutItsPageIsSent() {
        KingKongTracker.reportProductView(new Poi(), new Product(), "", null, "no-page", 0, 0, true);
        boolean sent = false;
        for (Channel.Record record : Statistics.getChannel("waimai").getRecords()) {
            Map<String, Object> lab = record.event.val_lab;
            sent |= lab != null && "no-page".equals(lab.get("rank_trace_id")) && "".equals(lab.get("rank_list_id"));
        }
        assertTrue(sent);
    }

    @Test
    public void aFailedLoadShowsTheErrorAndRetryListsTheShops() throws Exception {
        File data = temp.newFolder("api");
        File source = new File("src/test/resources/api/b/kingkong/api");
        copy(new File(source, "v6/channel/getchannelinfo.json"), new File(data, "api/v6/channel/getchannelinfo.json"));
        startServer(data);
        Application app = RuntimeEnvironment.getApplication();
        Router.open(app, WaimaiUriConstants.routerBaseUri + "/kingkong?name=Desserts&category_code=102&navigate_type=102");
        KingKongActivity page = Robolectric.buildActivity(KingKongActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        for (int i = 0; i < 50 && page.emptyLayout.state != EmptyLayout.State.ERROR; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(EmptyLayout.State.ERROR, page.emptyLayout.state);
        List<String> texts = new ArrayList<>();
        collectTexts(page.emptyLayout, texts);
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.wm_page_net_error_info)));

        copy(new File(source, "v7/poi/channelpage.json"), new File(data, "api/v7/poi/channelpage.json"));
        findText(page.emptyLayout, app.getString(R.string.wm_platform_empty_layout_retry)).performClick();
        for (int i = 0; i < 50 && page.listController.poiAdapter.getCount() < 2; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, page.listController.poiAdapter.getCount());
    }

    private static void copy(File from, File to) throws Exception {
        to.getParentFile().mkdirs();
        Files.copy(from.toPath(), to.toPath());
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) view).getText())) {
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

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
