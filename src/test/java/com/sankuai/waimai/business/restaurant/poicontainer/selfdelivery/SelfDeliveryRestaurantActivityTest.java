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
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.platform.net.NetConstants;

import org.junit.After;
import org.junit.Test;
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

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
        UriRouterHolder.uriRouter = appRouter;
    }

    private Intent open(String businessType) throws Exception {
        server = ApiServer.start(new File("src/test/resources/api/c/restaurant"));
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

    @Test
    public void selfPickupLinkOpensTheSelfPickupShopPage() throws Exception {
        Intent intent = open("2");
        assertEquals(SelfDeliveryRestaurantActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("source", 0));
        controller = Robolectric.buildActivity(SelfDeliveryRestaurantActivity.class, intent).setup();
        SelfDeliveryRestaurantActivity page = controller.get();
        for (int i = 0; i < 500 && !server.requests().toString().contains("v6/poi/food"); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(server.requests().toString(), server.requests().toString().replaceAll("\\?_sig_ver=\\S*", "").contains("POST /api/v6/poi/food wm_poi_id=88"));
        assertEquals("Noodle House", page.rootBlock.order.poi.getName());
        TextView address = page.findViewById(R.id.self_delivery_poi_address);
        assertNotNull(address);
        assertEquals(page.getString(R.string.wm_restaurant_self_delivery_address, "1 Long Street"), address.getText().toString());
    }

    @Test
    public void deliveryLinkOpensTheRestaurantPageMarkedSelfPickup() throws Exception {
        Intent intent = open("1");
        assertEquals(WMRestaurantActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("extra_is_self_delivery", false));
    }
}
