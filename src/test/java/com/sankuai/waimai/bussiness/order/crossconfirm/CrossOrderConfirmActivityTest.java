package com.sankuai.waimai.bussiness.order.crossconfirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.service.NetServiceConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import apistub.ApiServer;

/**
 * The multi-shop checkout from its route previews the shops' cart foods, shows each shop's goods,
 * arrival time and fees, asks a new preview with a picked time and submits the orders to be paid.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossOrderConfirmActivityTest {
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        server = ApiServer.start(new File(getClass().getResource("/api/d").toURI()));
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return server.url().replaceAll("/$", "");
            }
        };
        NetServiceConfig.init();
        // the other test's cart may outlive it: its submit's answer can come after it ends
        OrderCartManager.getInstance().resetCart(11);
    }

    @After
    public void tearDown() {
        UriRouterHolder.uriRouter = appRouter;
        server.stop();
    }

    @Test
    public void crossOrderRouteShowsEachShopsOrderAndSubmitsThem() throws Exception {
        // the first shop's cart, as its page's add leaves it
        OrderedFood cartFood = new OrderedFood();
        cartFood.setSpuId(1);
        cartFood.setSkuId(101);
        cartFood.setCount(1);
        OrderCartManager.getInstance().addItems(11, null, Collections.singletonList(cartFood));
        Application app = RuntimeEnvironment.getApplication();
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(app, WaimaiUriConstants.scheme, WaimaiUriConstants.host);
        Router.open(app, WaimaiUriConstants.routerBaseUri + "/crossorder?poi_ids=11,12");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CrossOrderConfirmActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        CrossOrderConfirmActivity activity = Robolectric.buildActivity(CrossOrderConfirmActivity.class, intent).setup().get();
        View content = activity.getWindow().getDecorView();
        for (int i = 0; i < 200 && count(content, "Tea Corner") == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(sent(), sent().contains("{\"wm_poi_id\":11,\"food_list\":[{\"wm_food_spu_id\":1,\"wm_food_sku_id\":101,\"count\":1"));
        assertEquals(1, count(content, "Noodle House"));
        assertEquals(1, count(content, "Beef noodles"));
        assertEquals(1, count(content, "Milk tea"));
        ArrayList<View> prices = new ArrayList<>();
        content.findViewsWithText(prices, "¥18", View.FIND_VIEWS_WITH_TEXT);
        assertEquals("¥18", ((TextView) prices.get(0)).getText().toString());
        assertEquals(1, count(content, "12:45"));
        assertEquals(1, count(content, "13:10"));
        assertEquals(2, count(content, "Packing fee"));
        assertEquals(1, count(content, "¥1.5"));
        // the first shop's delivery fee is reduced: 3 shown, 5 struck through
        assertEquals(1, count(content, "¥3"));
        assertEquals(1, count(content, "¥5"));
        // the second shop's is not: no struck-through price
        assertEquals(1, count(content, "¥4"));

        // the first shop's arrival time may be picked: a tap asks the times and lists them
        ArrayList<View> times = new ArrayList<>();
        content.findViewsWithText(times, "12:45", View.FIND_VIEWS_WITH_TEXT);
        ((View) times.get(0).getParent()).performClick();
        for (int i = 0; i < 200 && !listsTime(ShadowDialog.getLatestDialog(), "12:30"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(listsTime(ShadowDialog.getLatestDialog(), "12:30"));
        assertTrue(server.requests().toString().contains("/v7/order/getdeliverytime"));

        // a picked time asks a new preview with it; the submit sends the shown orders and pays their trade
        times.clear();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(times, "13:00", View.FIND_VIEWS_WITH_TEXT);
        times.get(0).performClick();
        for (int i = 0; i < 200 && !sent().contains("\"expected_arrival_time\":1700001800"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(sent(), sent().contains("/v7/order/multi/preview data=[{\"wm_poi_id\":11,\"food_list\":[{\"wm_food_spu_id\":1,\"wm_food_sku_id\":101,\"count\":1,\"cart_id\":0}],\"expected_arrival_time\":1700001800,"));
        activity.findViewById(R.id.btn_submit_order).performClick();
        Intent pay = null;
        for (int i = 0; i < 200 && pay == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pay = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertTrue(sent(), sent().contains("/v7/order/multi/submit data=[{\"wm_poi_id\":11,\"food_list\":[{\"wm_food_spu_id\":1,"));
        assertTrue(sent(), sent().contains("{\"wm_poi_id\":12,\"food_list\":[{\"wm_food_spu_id\":2,\"wm_food_sku_id\":201,\"count\":2"));
        assertEquals("T77", pay.getData().getQueryParameter("trade_number"));
        assertEquals(0, OrderCartManager.getInstance().getCartCount(11));
    }

    @Test
    public void eachShopsChoicesAreShownAndSent() throws Exception {
        OrderedFood cartFood = new OrderedFood();
        cartFood.setSpuId(1);
        cartFood.setSkuId(101);
        cartFood.setCount(1);
        OrderCartManager.getInstance().addItems(11, null, Collections.singletonList(cartFood));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrossOrderConfirmActivity.class)
                .setData(android.net.Uri.parse(WaimaiUriConstants.routerBaseUri + "/crossorder?poi_ids=11,12"));
        CrossOrderConfirmActivity activity = Robolectric.buildActivity(CrossOrderConfirmActivity.class, intent).setup().get();
        View content = activity.getWindow().getDecorView();
        await(() -> count(content, "Tea Corner") == 1);
        // the first shop picks its pay type from two, the second has one; only the first has out-of-stock and privacy rows
        assertEquals(2, count(content, "Pay online"));
        assertEquals(1, count(content, "Call me first"));
        assertEquals(1, count(content, "Privacy protection"));

        // the goods list's reminder opens the add-more panel; a picked food is previewed and submitted with the cart's
        viewWithText(content, "Add a side for a full meal").performClick();
        await(() -> count(content, "Steamed bun") == 1);
        assertEquals("¥2", ((TextView) activity.findViewById(R.id.txt_collect_food_price)).getText().toString());
        activity.findViewById(R.id.btn_collect_food_plus).performClick();
        View shown = viewWithText(content, "Pay online");
        activity.findViewById(R.id.collect_food_footer_confirm_btn).performClick();
        await(() -> viewWithText(content, "Pay online") != shown);
        assertTrue(sent(), sent().contains("{\"wm_food_spu_id\":3,\"wm_food_sku_id\":301,\"count\":1"));
        assertTrue(sent(), sent().contains("\"wm_order_pay_type\":2,\"no_product_reminds_selected\":1,\"privacy_selected\":0},{\"wm_poi_id\":12,"));

        // another pay type asks a new preview with it
        View payRow = (View) viewWithText(content, "Pay online").getParent();
        payRow.performClick();
        listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        await(() -> viewWithText(content, "Pay online").getParent() != payRow);
        assertTrue(sent(), sent().contains("\"wm_order_pay_type\":1,"));

        // the out-of-stock choice and the privacy box go with the submit
        ((View) viewWithText(content, "Call me first").getParent()).performClick();
        listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        assertEquals(1, count(content, "Leave out what is missing"));
        activity.findViewById(R.id.cb_privacy_protection).performClick();
        // and stay over a new preview, asked by the other shop's arrival time
        View lastPayRow = (View) viewWithText(content, "Pay online").getParent();
        ((View) viewWithText(content, "13:10").getParent()).performClick();
        await(() -> listsTime(ShadowDialog.getLatestDialog(), "13:00"));
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "13:00").performClick();
        await(() -> viewWithText(content, "Pay online").getParent() != lastPayRow);
        assertEquals(1, count(content, "Leave out what is missing"));
        assertTrue(((android.widget.CheckBox) activity.findViewById(R.id.cb_privacy_protection)).isChecked());
        activity.findViewById(R.id.btn_submit_order).performClick();
        await(() -> sent().contains("/v7/order/multi/submit"));
        assertTrue(sent(), sent().contains("/v7/order/multi/submit data=[{\"wm_poi_id\":11,\"food_list\":[{\"wm_food_spu_id\":1,\"wm_food_sku_id\":101,\"count\":1,\"cart_id\":0},{\"wm_food_spu_id\":3,"));
        assertTrue(sent(), sent().contains("\"no_product_reminds_selected\":2,\"privacy_selected\":1},{\"wm_poi_id\":12,"));
        assertTrue(sent(), sent().contains("\"wm_order_pay_type\":2}]"));
    }

    private interface Check {
        boolean holds() throws Exception;
    }

    private static void await(Check check) throws Exception {
        for (int i = 0; i < 200 && !check.holds(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(check.holds());
    }

    private static View viewWithText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static android.widget.ListView listIn(View root) {
        if (root instanceof android.widget.ListView) {
            return (android.widget.ListView) root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            android.widget.ListView list = listIn(((android.view.ViewGroup) root).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private String sent() throws Exception {
        // the requests' signatures (their query's _sig parameters) left out
        return java.net.URLDecoder.decode(server.requests().toString(), "UTF-8").replaceAll("\\?_sig_ver=\\S*", "");
    }

    private static boolean listsTime(Dialog dialog, String time) {
        return dialog != null && dialog.isShowing() && count(dialog.getWindow().getDecorView(), time) == 1;
    }

    private static int count(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }
}
