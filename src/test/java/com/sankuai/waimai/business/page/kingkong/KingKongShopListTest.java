package com.sankuai.waimai.business.page.kingkong;

import static org.junit.Assert.assertEquals;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;

/** B4: the channel link opens the page, which asks for the channel's shops and lists them. */
@RunWith(RobolectricTestRunner.class)
public class KingKongShopListTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(new File("src/test/resources/api/b/kingkong"));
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
