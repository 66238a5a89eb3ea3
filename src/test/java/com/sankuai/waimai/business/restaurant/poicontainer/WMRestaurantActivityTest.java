package com.sankuai.waimai.business.restaurant.poicontainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.takeoutnew.app.init.mainly.NetInitializer;
import com.sankuai.waimai.business.restaurant.poicontainer.selfdelivery.SelfDeliveryDelegate;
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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import apistub.ApiServer;

/** C1: the shop link opens the restaurant page, which loads the shop's menu and shows its blocks. */
@RunWith(RobolectricTestRunner.class)
public class WMRestaurantActivityTest {
    private ApiServer server;

    @After
    public void tearDown() {
        server.stop();
        UriRouterHolder.uriRouter = null;
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            out.append('[').append(((android.widget.TextView) view).getText()).append(']');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectTexts(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void shopLinkShowsTheShopWithItsHeaderAndCart() throws Exception {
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
        Router.open(host, PageUris.restaurant + "?poi_id=88&poiName=Noodle%20House");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(WMRestaurantActivity.class.getName(), intent.getComponent().getClassName());

        WMRestaurantActivity page = Robolectric.buildActivity(WMRestaurantActivity.class, intent).setup().get();
        // The menu comes first; the shop detail tab then asks for the shop's info.
        for (int i = 0; i < 500 && !server.requests().toString().contains("v6/poi/info"); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(page.getWindow().getDecorView(), texts);
        assertTrue(server.requests().toString(), server.requests().toString().contains("POST /api/v6/poi/food wm_poi_id=88"));
        assertTrue(page.rootBlock instanceof RestaurantFramework);
        assertTrue(page.containerDelegate instanceof SelfDeliveryDelegate);
        assertEquals("Noodle House", ((RestaurantFramework) page.rootBlock).restaurantData.poi.getName());
        // The header, the self-pickup page with the shop's address and its tabs, and the cart bar
        // (empty: it shows the minimum price) are on screen; no error state.
        String shown = texts.toString();
        assertTrue(shown, shown.contains("[Noodle House]"));
        assertTrue(shown, shown.contains(page.getString(R.string.wm_restaurant_self_delivery_address, "1 Long Street")));
        assertTrue(shown, shown.contains("[From 20]"));
        assertTrue(shown, !shown.contains(page.getString(R.string.wm_common_loading_fail_try_afterwhile)));
        View cartBar = page.findViewById(R.id.shopcart_price_container);
        assertNotNull(cartBar);
        assertTrue(cartBar.isShown());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_empty_shopping_cart).getVisibility());
    }
}
