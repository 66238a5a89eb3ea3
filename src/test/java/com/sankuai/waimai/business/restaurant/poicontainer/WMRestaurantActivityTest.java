package com.sankuai.waimai.business.restaurant.poicontainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.takeoutnew.app.init.mainly.NetInitializer;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.goodsdetail.GoodDetailActivity;
import com.sankuai.waimai.business.restaurant.poicontainer.detail.blocks.PoiAlbumBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.selfdelivery.SelfDeliveryDelegate;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.log.judas.ExposureReporter;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.restaurant.shopcart.widget.draglist.DragSortListView;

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
import java.nio.file.Files;

import com.sankuai.waimai.platform.widget.emptylayout.EmptyLayout;

import apistub.ApiServer;

/** The shop link opens the restaurant page, which loads the shop's menu and shows its blocks. */
@RunWith(RobolectricTestRunner.class)
public class WMRestaurantActivityTest {
    private ApiServer server;
    /** The app's own router (the start installs it once); each test puts it back. */
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;
    private ActivityController<WMRestaurantActivity> controller;
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        // The page leaves the account and shop listeners only when it is destroyed.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        OrderCartManager.getInstance().resetCart(88);
        UserManager.getInstance().onLogout();
        if (server != null) {
            server.stop();
        }
        UriRouterHolder.uriRouter = appRouter;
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

    /** Opens the shop's link and waits until the page has its menu. */
    private WMRestaurantActivity openShop() throws Exception {
        return openShop("");
    }

    private WMRestaurantActivity openShop(String moreParams) throws Exception {
        return openShop(new File("src/test/resources/api/c/restaurant"), moreParams);
    }

    private WMRestaurantActivity openShop(File api, String moreParams) throws Exception {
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
        Router.open(host, PageUris.restaurant + "?poi_id=88&poiName=Noodle%20House" + moreParams);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(WMRestaurantActivity.class.getName(), intent.getComponent().getClassName());

        controller = Robolectric.buildActivity(WMRestaurantActivity.class, intent).setup();
        WMRestaurantActivity page = controller.get();
        // The menu comes first; its goods tab is the page shown.
        for (int i = 0; i < 500 && !server.requests().toString().contains("v6/poi/food"); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return page;
    }

    @Test
    public void shopLinkShowsTheShopWithItsHeaderAndCart() throws Exception {
        WMRestaurantActivity page = openShop();
        StringBuilder texts = new StringBuilder();
        collectTexts(page.getWindow().getDecorView(), texts);
        // the request's signature (its query's _sig parameters) is left out
        assertTrue(server.requests().toString(), server.requests().toString().replaceAll("\\?_sig_ver=\\S*", "").contains("POST /api/v6/poi/food wm_poi_id=88"));
        assertTrue(page.rootBlock instanceof RestaurantFramework);
        assertTrue(page.containerDelegate instanceof SelfDeliveryDelegate);
        assertEquals("Noodle House", ((RestaurantFramework) page.rootBlock).restaurantData.poi.getName());
        // The shop's header (its name, activity label and bulletin from the menu answer), the
        // tabs, and the cart bar (empty: it shows the minimum price) are on screen; no error state.
        String shown = texts.toString();
        assertTrue(shown, shown.contains("[Noodle House][20 off 40][" + page.getString(R.string.wm_restaurant_poi_bulletin, "Open till 22:00") + "]"));
        assertTrue(shown, !shown.contains(page.getString(R.string.wm_restaurant_shop_no_activity)));
        assertTrue(shown, shown.contains("[From 20]"));
        assertTrue(shown, !shown.contains(page.getString(R.string.wm_common_loading_fail_try_afterwhile)));
        View cartBar = page.findViewById(R.id.shopcart_price_container);
        assertNotNull(cartBar);
        assertTrue(cartBar.isShown());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_empty_shopping_cart).getVisibility());
    }

    /** A tap on the shop's header opens it whole: the full bulletin and the shop's activities. */
    @Test
    public void headerTapOpensTheShopsFullInfo() throws Exception {
        WMRestaurantActivity page = openShop();
        View info = page.findViewById(R.id.shop_header_info);
        assertTrue(!page.findViewById(R.id.shop_scroll_container).isShown());
        info.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(page.findViewById(R.id.shop_scroll_container).isShown());
        assertEquals("Open till 22:00", ((TextView) page.findViewById(R.id.shop_expand_bulletin)).getText().toString());
        StringBuilder texts = new StringBuilder();
        collectTexts(page.findViewById(R.id.shop_activity_expand_layout), texts);
        assertEquals("[Free drink over 30]", texts.toString());
    }

    /** A flag that the shop's intent leaves out reads as the caller's default. */
    @Test
    public void flagMissingFromTheIntentReadsAsTheDefault() {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(PageUris.restaurant + "?poi_id=88"));
        assertTrue(com.sankuai.waimai.business.restaurant.poicontainer.utils.IntentUtils.getBoolean(intent, "isopenshopcart", "isopenshopcart", true));
    }

    /** A shop decorated with a picture and operation cards gets the decorated header over them. */
    @Test
    public void decoratedShopGetsTheDecoratedHeader() throws Exception {
        File api = tmp.newFolder("restaurant");
        File poi = new File(api, "api/v6/poi");
        poi.mkdirs();
        for (String name : new String[]{"info.json", "menu.json"}) {
            Files.copy(new File("src/test/resources/api/c/restaurant/api/v6/poi", name).toPath(), new File(poi, name).toPath());
        }
        String food = new String(Files.readAllBytes(new File("src/test/resources/api/c/restaurant/api/v6/poi/food.json").toPath()), "UTF-8");
        food = food.replace("\"minPriceTip\"", "\"mPoiDecorationType\": 1, \"mPoiMediaInfo\": {\"type\": 0, \"url\": \"http://localhost/shop.png\"}, \"minPriceTip\"")
                .replace("\"mContainerTemplate\"", "\"mOperationPoiCategory\": {\"operationSourceList\": [{\"picUrl\": \"http://localhost/a.png\", \"scheme\": \"wm_router://page/a\"}, {\"picUrl\": \"http://localhost/b.png\", \"scheme\": \"wm_router://page/b\"}]}, \"mContainerTemplate\"");
        Files.write(new File(poi, "food.json").toPath(), food.getBytes("UTF-8"));
        WMRestaurantActivity page = openShop(api, "");
        StringBuilder texts = new StringBuilder();
        collectTexts(page.findViewById(R.id.shop_header_info), texts);
        assertTrue(texts.toString(), texts.toString().startsWith("[Noodle House][20 off 40]"));
        // The poi's picture fills the background frame; the operation cards go round under it.
        ViewGroup background = (ViewGroup) page.findViewById(R.id.layout_poi_bg);
        assertEquals(1, background.getChildCount());
        assertTrue(background.getChildAt(0) instanceof ImageView);
        assertTrue(page.findViewById(R.id.layout_operation).isShown());
        ViewPager cards = (ViewPager) page.findViewById(R.id.viewpager_operation);
        assertEquals(400, cards.getAdapter().getCount());
        assertEquals(200, cards.getCurrentItem());
    }

    /** The sample shop whose menu answer has {@code extra} put before its {@code key} field. */
    public static File shopWith(TemporaryFolder tmp, String key, String extra) throws Exception {
        File api = tmp.newFolder();
        File poi = new File(api, "api/v6/poi");
        poi.mkdirs();
        for (String name : new String[]{"info.json", "menu.json"}) {
            Files.copy(new File("src/test/resources/api/c/restaurant/api/v6/poi", name).toPath(), new File(poi, name).toPath());
        }
        String food = new String(Files.readAllBytes(new File("src/test/resources/api/c/restaurant/api/v6/poi/food.json").toPath()), "UTF-8");
        Files.write(new File(poi, "food.json").toPath(), food.replace("\"" + key + "\"", extra + ", \"" + key + "\"").getBytes("UTF-8"));
        return api;
    }

    /** A shop whose kangaroo coupon is only among the folded ones: the opened header's coupon row scrolls. */
    @Test
    public void couponRowScrollsWhenOnlyTheFoldedCouponsHaveTheKangaroo() throws Exception {
        WMRestaurantActivity page = openShop(shopWith(tmp, "minPriceTip", "\"poiCoupon\": {\"foldPoiCouponItems\": [{\"mCouponType\": 4, \"mCouponValue\": 5}], "
                + "\"poiCouponItems\": [{\"mCouponValue\": 3}, {\"mCouponValue\": 8}]}"), "");
        page.findViewById(R.id.shop_header_info).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        android.widget.HorizontalScrollView row = (android.widget.HorizontalScrollView) page.findViewById(R.id.layout_poi_coupon_parent_container);
        row.measure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 10, 200);
        row.scrollTo(5, 0);
        assertEquals(5, row.getScrollX());
    }

    private static <T> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = findView(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shop's operation cards: an ad card wears the ad badge, a plain card bound to the same row next does not. */
    @Test
    public void operationCardsBadgeOnlyTheAds() throws Exception {
        WMRestaurantActivity page = openShop(shopWith(tmp, "mContainerTemplate", "\"mOperationPoiCategory\": {\"operationSourceList\": ["
                + "{\"picUrl\": \"http://localhost/a.png\", \"adMark\": true}, {\"picUrl\": \"http://localhost/b.png\"}]}"), "");
        RecyclerView cards = findView(page.getWindow().getDecorView(), com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.operations.OperationStatisticsRecyclerView.class);
        assertNotNull(cards);
        RecyclerView.ViewHolder row = cards.getAdapter().onCreateViewHolder(cards, 0);
        cards.getAdapter().onBindViewHolder(row, 0);
        View badge = row.itemView.findViewById(R.id.wm_restaurant_operation_ad_icon_img);
        assertEquals(View.VISIBLE, badge.getVisibility());
        cards.getAdapter().onBindViewHolder(row, 1);
        assertEquals(View.GONE, badge.getVisibility());
    }

    /** The page opens on its goods tab: the menu's categories in the left column, their goods beside them; a goods' + puts it in the cart. */
    @Test
    public void goodsTabListsTheMenuAndAddsToTheCart() throws Exception {
        WMRestaurantActivity page = openShop();
        RecyclerView goods = (RecyclerView) page.findViewById(R.id.poi_dish_goods);
        assertNotNull(goods);
        assertTrue(goods.isShown());
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 1920);
        StringBuilder texts = new StringBuilder();
        collectTexts(page.findViewById(R.id.poi_dish_category_parent), texts);
        assertTrue(texts.toString(), texts.toString().contains("[Noodles]"));
        texts.setLength(0);
        collectTexts(goods, texts);
        assertTrue(texts.toString(), texts.toString().contains("[Beef noodles]"));

        View add = null;
        for (int i = 0; i < goods.getChildCount() && add == null; i++) {
            View row = goods.getChildAt(i).findViewById(R.id.img_foodCount_add);
            if (row != null && row.isShown()) {
                add = row;
            }
        }
        assertNotNull(add);
        add.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, OrderCartManager.getInstance().getCount(88, 101));
        assertEquals("1", ((TextView) page.findViewById(R.id.txt_food_count)).getText().toString());
    }

    /** A goods whose whole stock is in the cart can't be added again. */
    @Test
    public void goodsWithItsStockInTheCartCannotBeAddedAgain() throws Exception {
        WMRestaurantActivity page = openShop();
        GoodsSpu spu = new Gson().fromJson("{\"id\": 102, \"name\": \"Pork noodles\", \"skuList\": [{\"id\": 1002, \"spec\": \"Large\", \"price\": 16}]}", GoodsSpu.class);
        OrderCartManager.getInstance().addGoods(page, 88, spu, spu.getSkuList().get(0), null, 1);
        ShadowLooper.idleMainLooper();
        RecyclerView goods = (RecyclerView) page.findViewById(R.id.poi_dish_goods);
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 1920);
        View add = null;
        for (int i = 0; i < goods.getChildCount() && add == null; i++) {
            TextView name = (TextView) goods.getChildAt(i).findViewById(R.id.txt_stickyfoodList_adapter_food_name);
            if (name != null && "Pork noodles".contentEquals(name.getText())) {
                add = goods.getChildAt(i).findViewById(R.id.img_foodCount_add);
            }
        }
        assertNotNull(add);
        assertTrue(!add.isEnabled());
    }

    /** A menu with the user's earlier orders shows the bought-before row on the goods tab; its button orders that order again. */
    @Test
    public void boughtBeforeRowOrdersAgain() throws Exception {
        File api = tmp.newFolder("bought");
        File poi = new File(api, "api/v6/poi");
        File again = new File(api, "api/v6/order/again");
        poi.mkdirs();
        again.mkdirs();
        for (String name : new String[]{"info.json", "menu.json"}) {
            Files.copy(new File("src/test/resources/api/c/restaurant/api/v6/poi", name).toPath(), new File(poi, name).toPath());
        }
        Files.copy(new File("src/test/resources/api/c/orderagain/api/v6/order/again/foodlist.json").toPath(), new File(again, "foodlist.json").toPath());
        String food = new String(Files.readAllBytes(new File("src/test/resources/api/c/restaurant/api/v6/poi/food.json").toPath()), "UTF-8");
        food = food.replace("\"mContainerTemplate\"", "\"mBoughtPoiCategory\": {\"tag\": \"bought\", \"name\": \"Bought before\", \"boughtList\": [{\"orderId\": 7, \"orderTime\": 1700000000, \"total\": 36, \"foodNames\": [\"Beef noodles\", \"Tea\"]}]}, \"mContainerTemplate\"");
        Files.write(new File(poi, "food.json").toPath(), food.getBytes("UTF-8"));
        WMRestaurantActivity page = openShop(api, "");
        RecyclerView goods = (RecyclerView) page.findViewById(R.id.poi_dish_goods);
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 1920);
        View button = null;
        for (int i = 0; i < goods.getChildCount() && button == null; i++) {
            View row = goods.getChildAt(i).findViewById(R.id.btn_order_again);
            if (row != null && row.isShown()) {
                button = row;
                StringBuilder texts = new StringBuilder();
                collectTexts(goods.getChildAt(i), texts);
                assertTrue(texts.toString(), texts.toString().contains("Beef noodles,Tea"));
            }
        }
        assertNotNull(button);
        button.performClick();
        for (int i = 0; i < 300 && !server.requests().toString().contains("foodlist"); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(server.requests().toString(), server.requests().toString().contains("POST /api/v6/order/again/foodlist"));
    }

    /** Tapping a goods row opens its detail page on that goods (name, price, add to cart), and a swipe shows the shop's next goods. */
    @Test
    public void goodsTapOpensItsDetail() throws Exception {
        WMRestaurantActivity page = openShop();
        RecyclerView goods = (RecyclerView) page.findViewById(R.id.poi_dish_goods);
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 1920);
        View row = null;
        for (int i = 0; i < goods.getChildCount() && row == null; i++) {
            StringBuilder texts = new StringBuilder();
            collectTexts(goods.getChildAt(i), texts);
            if (texts.toString().contains("[Beef noodles]")) {
                row = goods.getChildAt(i);
            }
        }
        assertNotNull(row);
        row.performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(GoodDetailActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<GoodDetailActivity> detailController = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        GoodDetailActivity detail = detailController.get();
        assertEquals("Beef noodles", ((TextView) detail.findViewById(R.id.txt_name)).getText().toString());
        View priceRow = detail.findViewById(R.id.layout_scroll_price_info);
        assertEquals("18", ((TextView) priceRow.findViewById(R.id.txt_price)).getText().toString());
        // Its price row puts the goods in the shop's cart.
        priceRow.findViewById(R.id.txt_add_shopcart).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, OrderCartManager.getInstance().getCount(88, 101));
        assertEquals("1", ((TextView) priceRow.findViewById(R.id.txt_foodCount_number)).getText().toString());
        // The pager holds the shop's other goods: the next page is the next goods.
        ((android.support.v4.view.ViewPager) detail.findViewById(R.id.pager_goods)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals("Pork noodles", com.sankuai.waimai.platform.domain.manager.goods.GoodsManager.getInstance().currentSpu.getName());
        StringBuilder detailTexts = new StringBuilder();
        collectTexts(detail.findViewById(R.id.pager_goods), detailTexts);
        assertTrue(detailTexts.toString(), detailTexts.toString().contains("[Pork noodles]"));
        // A goods with 10 or fewer left says how many.
        assertTrue(detailTexts.toString(), detailTexts.toString().contains("[Only 5 left]"));
        detail.findViewById(R.id.img_back).performClick();
        assertTrue(detail.isFinishing());
        detailController.pause().stop().destroy();
    }

    /** A goods link (PageUris.goodsDetail, as search opens it) opens the detail page of that shop's goods. */
    @Test
    public void goodsLinkOpensItsDetailPage() throws Exception {
        server = ApiServer.start(new File("src/test/resources/api/c/goodsdetail"));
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
        Router.open(host, PageUris.goodsDetail + "?poi_id=88&spu_id=101");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(GoodDetailActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<GoodDetailActivity> detailController = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup();
        GoodDetailActivity detail = detailController.get();
        assertEquals(88, detail.orderManager.getPoiId());
        assertEquals(101, com.sankuai.waimai.platform.domain.manager.goods.GoodsManager.getInstance().getSpuId());
        // The page asks the goods' detail and shows its answer: name, specification, description.
        TextView name = (TextView) detail.findViewById(R.id.txt_name);
        for (int i = 0; i < 500 && name.getText().length() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(server.requests().toString(), server.requests().toString().contains("v6/product/detail"));
        assertEquals("Beef noodles", name.getText().toString());
        StringBuilder texts = new StringBuilder();
        collectTexts(detail.findViewById(R.id.pager_goods), texts);
        assertTrue(texts.toString(), texts.toString().contains("Slow-cooked beef in a clear broth"));
        // The answer's comments fill the page's comment section.
        assertTrue(texts.toString(), texts.toString().contains("[Rich broth, tender beef]"));
        detailController.pause().stop().destroy();
    }

    /** When the goods' detail can't be had, a page opened by a link (no goods name yet) shows the failure. */
    @Test
    public void goodsLinkShowsTheFailureWhenTheDetailIsNotHad() throws Exception {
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
        Router.open(host, PageUris.goodsDetail + "?poi_id=88&spu_id=101");
        ActivityController<GoodDetailActivity> detailController =
                Robolectric.buildActivity(GoodDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        GoodDetailActivity detail = detailController.get();
        EmptyLayout state = findEmptyLayout(detail.findViewById(R.id.pager_goods));
        assertNotNull(state);
        for (int i = 0; i < 500 && state.getState() != EmptyLayout.State.ERROR; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(server.requests().toString(), server.requests().toString().contains("v6/product/detail"));
        assertEquals(EmptyLayout.State.ERROR, state.getState());
        detailController.pause().stop().destroy();
    }

    private static EmptyLayout findEmptyLayout(View view) {
        if (view instanceof EmptyLayout) {
            return (EmptyLayout) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EmptyLayout found = findEmptyLayout(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A shop link naming a goods to add (spu_id, add_to_shopcart=1) selects it in the goods tab and puts one in the cart. */
    @Test
    public void shopLinkWithAGoodsToAddPutsItInTheCart() throws Exception {
        WMRestaurantActivity page = openShop("&spu_id=101&add_to_shopcart=1");
        RecyclerView goods = (RecyclerView) page.findViewById(R.id.poi_dish_goods);
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, OrderCartManager.getInstance().getCount(88, 101));
        // Later binds of the row add nothing more.
        goods.getAdapter().notifyDataSetChanged();
        goods.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, OrderCartManager.getInstance().getCount(88, 101));
        // Nor does the shop's reload on log-in.
        UserManager.getInstance().onLogin(5, "token", "me", "100");
        for (int i = 0; i < 300 && server.requests().toString().split("v6/poi/food").length < 3; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        goods.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, OrderCartManager.getInstance().getCount(88, 101));
    }

    /** Foods put in the shop's cart show on the cart bar (count, total) and in its list, whose + adds one more. */
    @Test
    public void cartPanelShowsAddedFoodsAndTheirTotal() throws Exception {
        WMRestaurantActivity page = openShop();
        GoodsSpu spu = new Gson().fromJson("{\"id\": 101, \"name\": \"Beef noodles\", \"skuList\": [{\"id\": 1001, \"spec\": \"Large\", \"price\": 18}]}", GoodsSpu.class);
        OrderCartManager.getInstance().addGoods(page, 88, spu, spu.getSkuList().get(0), null, 2);
        ShadowLooper.idleMainLooper();

        TextView badge = (TextView) page.findViewById(R.id.txt_food_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        assertEquals("36", ((TextView) page.findViewById(R.id.txt_dealInfo_price)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.ll_empty_shopping_cart).getVisibility());
        assertTrue(page.findViewById(R.id.txt_dealInfo_submit).isEnabled());

        // Tapping the cart opens its list: the bag's header row, then the food row.
        page.findViewById(R.id.layout_shopcart_img).performClick();
        ShadowLooper.idleMainLooper();
        View list = page.findViewById(R.id.layout_goods_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        DragSortListView rows = (DragSortListView) page.findViewById(R.id.list_shop_cart);
        assertEquals(2, rows.getAdapter().getCount());
        View foodRow = rows.getAdapter().getView(1, null, rows);
        assertEquals("Beef noodles", ((TextView) foodRow.findViewById(R.id.txt_food_name)).getText().toString());
        foodRow.findViewById(R.id.img_foodCount_add).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, OrderCartManager.getInstance().getCartCount(88));
        assertEquals("3", badge.getText().toString());
    }

    /** The cart's money-off assistant asks for sets that reach the shop's money-offs (the cart's foods sent along) and shows them by step; ordering a set puts its foods in the cart and checks out. */
    @Test
    public void moneyOffAssistantPutsASuggestedSetInTheCartAndChecksOut() throws Exception {
        WMRestaurantActivity page = openShop();
        GoodsSpu spu = new Gson().fromJson("{\"id\": 101, \"name\": \"Beef noodles\", \"skuList\": [{\"id\": 1001, \"spec\": \"Large\", \"price\": 18}]}", GoodsSpu.class);
        OrderCartManager.getInstance().addGoods(page, 88, spu, spu.getSkuList().get(0), null, 1);
        page.findViewById(R.id.txt_money_off_assistant).performClick();
        for (int i = 0; i < 300 && !page.findViewById(R.id.tab_money_off_assistant).isShown(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        String requests = server.requests().toString().replaceAll("\\?_sig_ver=\\S*", "");
        assertTrue(requests, requests.contains("POST /api/v6/poi/moneyoff/recommend wm_poi_id=88&money_off="));
        assertTrue(requests, requests.contains("%22spu_id%22%3A101%2C%22sku_id%22%3A1001"));
        assertEquals("Add a set for 20 off", ((TextView) page.findViewById(R.id.txt_money_off_assistant_msg)).getText().toString());
        // Both steps are tabs; it opens on the first one that has sets.
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) page.findViewById(R.id.tab_money_off_assistant);
        assertEquals(2, tabs.getTabCount());
        ViewPager pager = (ViewPager) page.findViewById(R.id.pager_money_off_assistant);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView sets = null;
        for (int i = 0; i < 100 && sets == null; i++) {
            ShadowLooper.idleMainLooper();
            for (int j = 0; j < pager.getChildCount() && sets == null; j++) {
                RecyclerView list = (RecyclerView) pager.getChildAt(j).findViewById(R.id.rv_recommend_group_list);
                if (list.getAdapter().getItemCount() > 0) {
                    sets = list;
                }
            }
        }
        assertNotNull(sets);
        sets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        sets.layout(0, 0, 1080, 1920);
        StringBuilder texts = new StringBuilder();
        collectTexts(sets, texts);
        assertTrue(texts.toString(), texts.toString().contains("[Often ordered together]"));
        assertTrue(texts.toString(), texts.toString().contains("[Pork noodles]"));
        assertTrue(texts.toString(), texts.toString().contains("[¥34]"));

        UserManager.getInstance().onLogin(5, "token", "me", "100");
        sets.getChildAt(0).findViewById(R.id.tv_btn_place_order).performClick();
        assertEquals(2, OrderCartManager.getInstance().getCount(88, 101));
        assertEquals(1, OrderCartManager.getInstance().getCount(88, 102));
        for (int i = 0; i < 300 && !server.requests().toString().contains("v7/order/preview"); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(server.requests().toString(), server.requests().toString().contains("POST /api/v7/order/preview"));
        // The page the system recreates (as on rotation) opens again without the sets' pages.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertTrue(controller.get().findViewById(R.id.txt_money_off_assistant).isShown());
    }

    /** Serves the device's pictures: the newest one is a screenshot taken now. */
    public static class ScreenshotPictures extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{"_display_name", "_data", "date_added"});
            cursor.addRow(new Object[]{"Screenshot_1.png", "/sdcard/Pictures/Screenshots/Screenshot_1.png", System.currentTimeMillis() / 1000});
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A screenshot of the shop's page offers ordering together or sharing the shop (the menu's share); a choice closes the offer. */
    @Test
    public void screenshotOfTheShopOffersOrderingTogether() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Robolectric.setupContentProvider(ScreenshotPictures.class, "media");
        WMRestaurantActivity page = openShop();
        UserManager.getInstance().onLogin(5, "token", "me", "100");
        page.getContentResolver().notifyChange(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_screenshot_order_together).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!dialog.isShowing());
    }

    /** The shop tab's album, bound to a shop without photos and then to one with them, shows the photos. */
    @Test
    public void albumShowsPhotosBoundAfterAShopWithout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PoiAlbumBlock block = new PoiAlbumBlock(activity, new ExposureReporter(), new OrderManager(88)) {
            @Override
            public void openAlbum(Poi poi) {
            }

            @Override
            public void openUrl(android.content.Context context, String url) {
            }
        };
        View view = block.createView(android.view.LayoutInflater.from(activity), null);
        Poi poi = new Poi();
        block.bindAlbum(poi);
        poi.albumShow = true;
        poi.albumThumbnails = java.util.Collections.singletonList("album/1.jpg");
        block.bindAlbum(poi);
        ViewGroup album = (ViewGroup) view.findViewById(R.id.layout_poi_album_container);
        assertEquals(View.VISIBLE, album.getVisibility());
        assertEquals(1, album.getChildCount());
    }
}
