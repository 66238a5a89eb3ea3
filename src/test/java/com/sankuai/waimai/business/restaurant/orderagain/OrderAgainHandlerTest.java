package com.sankuai.waimai.business.restaurant.orderagain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.takeoutnew.app.init.mainly.NetInitializer;
import com.sankuai.waimai.business.order.submit.SubmitOrderManager;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.business.restaurant.poicontainer.WMRestaurantActivity;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.net.NetConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import apistub.ApiServer;

/** The order-again link fetches the old order's foods and opens its shop with them in the cart. */
@RunWith(RobolectricTestRunner.class)
public class OrderAgainHandlerTest {
    private ApiServer server;
    /** The app's own router (the start installs it once); each test puts it back. */
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;

    private void startServer(String folder) throws Exception {
        server = ApiServer.start(new File("src/test/resources/api/c/" + folder));
        Application app = RuntimeEnvironment.getApplication();
        new NetInitializer().init(app);
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return server.url().replaceAll("/$", "");
            }
        };
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(app, WaimaiUriConstants.scheme, WaimaiUriConstants.host);
    }

    private Intent openOrderAgain(Activity host) throws Exception {
        Router.open(host, PageUris.orderAgain + "?order_id=9&poiId=88&poiName=Noodle%20House");
        Intent shop = null;
        for (int i = 0; i < 300 && shop == null && !server.requests().toString().contains("foodlist"); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        for (int i = 0; i < 50 && shop == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            shop = shadowOf(host).getNextStartedActivity();
        }
        return shop;
    }

    @After
    public void tearDown() {
        server.stop();
        UriRouterHolder.uriRouter = appRouter;
        UserManager.getInstance().onLogout();
        OrderCartManager.getInstance().resetCart(88);
    }

    @Test
    public void orderAgainOpensTheShopWithTheOldFoodsAndInvoice() throws Exception {
        startServer("orderagain");
        UserManager.getInstance().onLogin(5, "token", "me", "100");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent shop = openOrderAgain(host);

        assertTrue(server.requests().toString(), server.requests().toString().contains("POST /api/v6/order/again/foodlist"));
        assertNotNull(shop);
        assertEquals(WMRestaurantActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(88L, shop.getLongExtra("poiId", 0));
        assertTrue(shop.getBooleanExtra("isopenshopcart", false));
        // The shop puts the old order's foods in its cart.
        Robolectric.buildActivity(WMRestaurantActivity.class, shop).setup();
        assertEquals(2, OrderCartManager.getInstance().getSkuCount(88, 101, 1001));
        // The next checkout takes the old order's invoice and remark.
        assertEquals("Acme Ltd", SubmitOrderManager.getInstance().getInvoiceTitle());
        assertEquals("TX42", SubmitOrderManager.getInstance().getTaxPayerId());
        assertEquals("No chili", SubmitOrderManager.getInstance().getCaution());
    }

    @Test
    public void shopInRestOpensNothingAndSaysSo() throws Exception {
        startServer("orderagain-rest");
        UserManager.getInstance().onLogin(5, "token", "me", "100");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertNull(openOrderAgain(host));
        assertEquals(host.getString(R.string.wm_restaurant_poi_in_rest), ShadowToast.getTextOfLatestToast());
    }
}
