package com.sankuai.waimai.business.restaurant.poicontainer.selfdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.takeoutnew.app.init.mainly.NetInitializer;
import com.sankuai.waimai.business.restaurant.poicontainer.WMRestaurantActivity;
import com.sankuai.waimai.business.restaurant.poicontainer.WMRestaurantActivityTest;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.LabelDescSpan;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.platform.net.NetConstants;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import apistub.ApiServer;

/** The self-pickup shop link goes through BusinessTypeRouter to the page its business_type names. */
@RunWith(RobolectricTestRunner.class)
public class SelfDeliveryRestaurantActivityTest {
    private ApiServer server;
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;
    private ActivityController<SelfDeliveryRestaurantActivity> controller;
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
        UriRouterHolder.uriRouter = appRouter;
    }

    private Intent open(String businessType) throws Exception {
        return open(new File("src/test/resources/api/c/restaurant"), businessType);
    }

    private Intent open(File api, String businessType) throws Exception {
        server = ApiServer.start(api);
        Application app = RuntimeEnvironment.getApplication();
        new NetInitializer().init(app);
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return server.url().replaceAll("/$", "");
            }
        };
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(app, WaimaiUriConstants.scheme, WaimaiUriConstants.host);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(host, PageUris.selfDeliveryShop + "?poi_id=88&business_type=" + businessType);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Runs the main looper until the shop's menu answer has come and been bound. */
    private void waitForTheMenu() throws Exception {
        for (int i = 0; i < 500 && !server.requests().toString().contains("v6/poi/food"); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void selfPickupLinkOpensTheSelfPickupShopPage() throws Exception {
        Intent intent = open("2");
        assertEquals(SelfDeliveryRestaurantActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("source", 0));
        controller = Robolectric.buildActivity(SelfDeliveryRestaurantActivity.class, intent).setup();
        SelfDeliveryRestaurantActivity page = controller.get();
        waitForTheMenu();
        assertTrue(server.requests().toString(), server.requests().toString().replaceAll("\\?_sig_ver=\\S*", "").contains("POST /api/v6/poi/food wm_poi_id=88"));
        assertEquals("Noodle House", page.rootBlock.order.poi.getName());
        TextView address = page.findViewById(R.id.self_delivery_poi_address);
        assertNotNull(address);
        assertEquals(page.getString(R.string.wm_restaurant_self_delivery_address, "1 Long Street"), address.getText().toString());
    }

    /** A service label with a description and a link shows the description with its question mark in the shop's header. */
    @Test
    public void serviceLabelWithALinkShowsItsDescription() throws Exception {
        File api = WMRestaurantActivityTest.shopWith(tmp, "minPriceTip", "\"poiServiceLabels\": {\"serviceLabels\": [{\"mLabelText\": \"On time\", "
                + "\"labelDescText\": \"Late orders are paid back\", \"mSchemeUrl\": \"wm_router://page/a\"}]}");
        controller = Robolectric.buildActivity(SelfDeliveryRestaurantActivity.class, open(api, "2")).setup();
        SelfDeliveryRestaurantActivity page = controller.get();
        waitForTheMenu();
        android.view.ViewGroup services = page.findViewById(R.id.layout_poi_service_container);
        TextView desc = (TextView) services.getChildAt(services.getChildCount() - 1);
        assertEquals("Late orders are paid back ", desc.getText().toString());
        assertEquals(1, ((android.text.Spanned) desc.getText()).getSpans(0, desc.length(), LabelDescSpan.class).length);
    }

    @Test
    public void deliveryLinkOpensTheRestaurantPageMarkedSelfPickup() throws Exception {
        Intent intent = open("1");
        assertEquals(WMRestaurantActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("extra_is_self_delivery", false));
    }
}
