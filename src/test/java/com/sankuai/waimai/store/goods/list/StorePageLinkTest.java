package com.sankuai.waimai.store.goods.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.service.NetServiceConfig;
import com.sankuai.waimai.platform.net.service.NetServiceSetup;
import com.sankuai.waimai.store.goods.list.delegate.impl.MarketListDelegate;
import com.sankuai.waimai.store.goods.list.delegate.impl.ShopGoodsListDelegate;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/** A store's link opens the store page (the market page, or the shop page for container_type 1); both list the menu's categories and goods. */
@RunWith(RobolectricTestRunner.class)
public class StorePageLinkTest {
    /** The app's own router (the start installs it once); put back after each test. */
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        serve("/api/e/store");
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(RuntimeEnvironment.getApplication(),
                WaimaiUriConstants.scheme, WaimaiUriConstants.host);
    }

    /** Points the app's API host at a stand-in serving this data folder. */
    private void serve(String folder) throws Exception {
        if (server != null) {
            server.stop();
        }
        server = ApiServer.start(new File(getClass().getResource(folder).toURI()));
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
        UriRouterHolder.uriRouter = appRouter;
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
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

    private static List<String> texts(Activity page) {
        List<String> out = new ArrayList<>();
        texts(page.getWindow().getDecorView(), out);
        return out;
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void storeLinkOpensTheStoreWithItsGoods() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A store card of the channel list opens its link so (the store's Router).
        Router.open(host, WaimaiUriConstants.baseUri + "/sc_goods_list?poi_id=501");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SCSuperMarketActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<SCSuperMarketActivity> controller = Robolectric.buildActivity(SCSuperMarketActivity.class, intent).setup();
        SCSuperMarketActivity page = controller.get();
        assertTrue(page.goodsListDelegate instanceof MarketListDelegate);
        // The menu's all-goods tab lists its categories and the first one's goods.
        waitFor(() -> texts(page).contains("Apple"));
        assertTrue(texts(page).containsAll(Arrays.asList("Fruit", "Dairy", "Pear")));
        assertFalse(texts(page).contains("Milk"));
        assertTrue(server.requests().toString().contains("/api/v1/supermarket/poi/menu"));

        // Choosing another category shows its goods.
        findText(page.getWindow().getDecorView(), "Dairy").performClick();
        waitFor(() -> texts(page).contains("Milk"));
        assertFalse(texts(page).contains("Apple"));

        // Its + puts the goods in the store's cart.
        View row = (View) findText(page.getWindow().getDecorView(), "Milk").getParent();
        while (row.findViewById(R.id.img_foodCount_add) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.img_foodCount_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, OrderManager.getInstance().getSpuCount(501L, 3L));
        // The cart bar stays at the page's bottom.
        assertNotNull(page.findViewById(R.id.layout_bottom).findViewById(R.id.shop_cart_price_normal));

        // A category the menu gives without goods has them asked for.
        findText(page.getWindow().getDecorView(), "Snacks").performClick();
        waitFor(() -> texts(page).contains("Chips"));
        assertTrue(server.requests().toString().contains("/api/v1/supermarket/poi/category/spus wm_poi_id=501&tag=13"));
        controller.pause().stop().destroy();
    }

    @Test
    public void theCartChecksOutThroughTheOrderPreview() throws Exception {
        checkOut(501L, "Apple", R.id.shop_cart_price_normal, "%22spuId%22%3A1%2C%22skuId%22%3A10");
    }

    @Test
    public void aDrugStoreChecksOutThroughItsChatCartBar() throws Exception {
        serve("/api/e/drugstore");
        checkOut(502L, "Throat drops", R.id.include_goods_detail_shop_cart, "%22spuId%22%3A5%2C%22skuId%22%3A50");
    }

    /** The store page from its link shows one cart bar, the one its cart controller binds; its "Check out" checks out. */
    private void checkOut(long poiId, String goods, int bar, String sent) throws Exception {
        ActivityController<SCSuperMarketActivity> controller = Robolectric.buildActivity(SCSuperMarketActivity.class,
                new Intent().setData(android.net.Uri.parse(WaimaiUriConstants.baseUri + "/sc_goods_list?poi_id=" + poiId))).setup();
        SCSuperMarketActivity page = controller.get();
        waitFor(() -> texts(page).contains(goods));
        assertEquals(1, java.util.Collections.frequency(texts(page), "Check out"));
        View submit = page.findViewById(bar).findViewById(R.id.txt_cart_submit);
        assertTrue(submit.isShown());
        assertFalse(submit.isEnabled());
        View row = (View) findText(page.getWindow().getDecorView(), goods).getParent();
        while (row.findViewById(R.id.img_foodCount_add) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.img_foodCount_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(submit.isEnabled());
        submit.performClick();
        // The order goes to the app's checkout: its preview, then the checkout page with it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent checkout = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.sankuai.waimai.bussiness.order.confirm.OrderConfirmActivity", checkout.getComponent().getClassName());
        String preview = server.requests().toString();
        assertTrue(preview, preview.contains("/api/v7/order/preview") && preview.contains("poi_id=" + poiId)
                && preview.contains(sent));
        controller.pause().stop().destroy();
    }

    @Test
    public void aSecondStorePageOverTheFirstAddsToItsOwnCart() throws Exception {
        ActivityController<SCSuperMarketActivity> first = Robolectric.buildActivity(SCSuperMarketActivity.class,
                new Intent().setData(android.net.Uri.parse(WaimaiUriConstants.baseUri + "/sc_goods_list?poi_id=501"))).setup();
        waitFor(() -> texts(first.get()).contains("Apple"));
        serve("/api/e/store771");
        ActivityController<SCSuperMarketActivity> second = Robolectric.buildActivity(SCSuperMarketActivity.class,
                new Intent().setData(android.net.Uri.parse(WaimaiUriConstants.baseUri + "/sc_goods_list?poi_id=771"))).setup();
        SCSuperMarketActivity page = second.get();
        waitFor(() -> texts(page).contains("Apple"));
        View row = (View) findText(page.getWindow().getDecorView(), "Apple").getParent();
        while (row.findViewById(R.id.img_foodCount_add) == null) {
            row = (View) row.getParent();
        }
        // The first page hears the change too, and keeps its own cart.
        row.findViewById(R.id.img_foodCount_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, OrderManager.getInstance().getSpuCount(771L, 1L));
        second.pause().stop().destroy();
        first.pause().stop().destroy();
    }

    @Test
    public void aScreenshotOfTheStorePageOpensItsSharePanel() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SCSuperMarketActivity.class)
                .setData(android.net.Uri.parse(WaimaiUriConstants.baseUri + "/sc_goods_list?poi_id=501"));
        ActivityController<SCSuperMarketActivity> controller = Robolectric.buildActivity(SCSuperMarketActivity.class, intent).setup();
        waitFor(() -> texts(controller.get()).contains("Apple"));
        // The page's ScreenshotShareBlock hears the app's screenshot watch and opens the store's share panel.
        com.sankuai.waimai.foundation.core.service.screenshot.ScreenshotManager.getInstance().notifyScreenshot();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog panel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(panel), panel instanceof com.sankuai.waimai.store.manager.share.ShareDialog && panel.isShowing());
        controller.pause().stop().destroy();
        // Once the page is gone a screenshot opens nothing.
        panel.dismiss();
        com.sankuai.waimai.foundation.core.service.screenshot.ScreenshotManager.getInstance().notifyScreenshot();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() == panel);
    }

    @Test
    public void moreEntryOfTheCategoryRowListsTheCategoriesPastIt() throws Exception {
        serve("/api/e/storemore");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(host, WaimaiUriConstants.baseUri + "/sc_goods_list?poi_id=501");
        ActivityController<SCSuperMarketActivity> controller = Robolectric.buildActivity(SCSuperMarketActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        SCSuperMarketActivity page = controller.get();
        waitFor(() -> texts(page).contains("Apple"));
        // Seven categories: the row over the goods shows five and one "more" entry.
        View bar = page.findViewById(R.id.poi_all_category_layout);
        List<String> barTexts = new ArrayList<>();
        texts(bar, barTexts);
        assertEquals(1, java.util.Collections.frequency(barTexts, "More"));
        assertFalse(barTexts.contains("Meat"));

        findText(bar, "More").performClick();
        barTexts.clear();
        texts(bar, barTexts);
        assertTrue(barTexts.containsAll(Arrays.asList("Frozen", "Meat")));
        findText(bar, "Meat").performClick();
        waitFor(() -> server.requests().toString().contains("/api/v1/supermarket/poi/category/spus wm_poi_id=501&tag=17"));
        controller.pause().stop().destroy();
    }

    @Test
    public void shopTypeLinkOpensTheShopPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // container_type 1 (what the store header's GoodsRouter.openShopDetail passes) is the shop page.
        Router.open(host, WaimaiUriConstants.baseUri + "/sc_goods_list?poi_id=501&container_type=1");
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<SCSuperMarketActivity> controller = Robolectric.buildActivity(SCSuperMarketActivity.class, intent).setup();
        SCSuperMarketActivity page = controller.get();
        assertTrue(page.goodsListDelegate instanceof ShopGoodsListDelegate);
        // Its header and goods list show the menu's categories and goods.
        waitFor(() -> texts(page).contains("Apple"));
        assertTrue(texts(page).containsAll(Arrays.asList("Fruit", "Dairy", "Pear")));
        controller.pause().stop().destroy();
    }

    @Test
    public void shopPageOfANewPageStoreShowsItsScrollingHeader() throws Exception {
        // A store whose menu sets new_page_switch 1 gets the goods list scroll block (header ShopHeaderBlock2).
        server.stop();
        server = ApiServer.start(new File(getClass().getResource("/api/e/shopnew").toURI()));
        final String host = server.url().substring(0, server.url().length() - 1);
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return host;
            }
        };
        RetrofitHelper.clearServices();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SCSuperMarketActivity.class)
                .setData(android.net.Uri.parse(WaimaiUriConstants.baseUri + "/sc_goods_list?poi_id=501&container_type=1"));
        ActivityController<SCSuperMarketActivity> controller = Robolectric.buildActivity(SCSuperMarketActivity.class, intent).setup();
        SCSuperMarketActivity page = controller.get();
        // The goods may show before the header and the categories: wait for all of them.
        waitFor(() -> texts(page).containsAll(Arrays.asList("Apple", "Corner Market", "Fruit", "Dairy")));
        controller.pause().stop().destroy();
    }
}
