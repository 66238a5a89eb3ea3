package com.sankuai.waimai.store.goods.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.service.NetServiceConfig;
import com.sankuai.waimai.platform.net.service.NetServiceSetup;
import com.sankuai.waimai.store.goods.detail.components.root.SCGoodsDetailActivity;
import com.sankuai.waimai.store.goods.list.SCSuperMarketActivity;
import com.sankuai.waimai.store.invite.SGInviteDialog;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.ui.common.cell.ui.view.SpuBaseCellView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/** A goods tap on the store page opens its detail page, which lists the goods' modules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class GoodsDetailPageTest {
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(new File(getClass().getResource("/api/e/store").toURI()));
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
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(RuntimeEnvironment.getApplication(),
                WaimaiUriConstants.scheme, WaimaiUriConstants.host);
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

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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

    @Test
    public void goodsTapOnTheStorePageOpensItsDetail() throws Exception {
        ActivityController<SCSuperMarketActivity> store = openStore();
        ActivityController<SCGoodsDetailActivity> controller = openDetail(store);
        SCGoodsDetailActivity page = controller.get();
        assertTrue(server.requests().toString().contains("/api/v1/supermarket/product/detail wm_poi_id=501&spu_id=1"));
        assertTrue(texts(page).toString(), texts(page).containsAll(Arrays.asList("Apple", "Two for 6", "Crisp red apples",
                "Very fresh", "Corner Market", "Similar goods", "Pear", "Milk", "Plum")));
        controller.pause().stop().destroy();
        store.pause().stop().destroy();
    }

    /** The detail's invite row (the answer's share coupon) opens the invite dialog with the offer. */
    @Test
    public void aTapOnTheInviteRowOpensTheInviteDialog() throws Exception {
        ActivityController<SCSuperMarketActivity> store = openStore();
        ActivityController<SCGoodsDetailActivity> controller = openDetail(store);
        View row = findText(controller.get().getWindow().getDecorView(), "Invite friends");
        assertTrue(texts(controller.get()).toString(), row != null);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof SGInviteDialog && dialog.isShowing());
        List<String> shown = new ArrayList<>();
        texts(dialog.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Share to a friend", "Coupon for you both", "¥", "5")));
        // Its close button shows, and closes it.
        View close = dialog.findViewById(com.sankuai.meituan.flashbuy.R.id.iv_close_button);
        assertTrue(close.getWidth() > 0);
        close.performClick();
        assertFalse(dialog.isShowing());
        controller.pause().stop().destroy();
        store.pause().stop().destroy();
    }

    /** For goods of two specs the price bar's button (SGDetailPriceBarBlock's ChooseSkuEvent) opens the SKU dialog. */
    @Test
    public void thePriceBarOfGoodsWithSpecsOpensTheSkuDialog() throws Exception {
        ActivityController<SCSuperMarketActivity> store = openStore();
        ActivityController<SCGoodsDetailActivity> controller = openDetail(store);
        View button = findText(controller.get().getWindow().getDecorView(), "Choose options");
        assertTrue(texts(controller.get()).toString(), button != null);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof com.sankuai.waimai.store.skuchoose.SCChooseSkuDialog && dialog.isShowing());
        List<String> shown = new ArrayList<>();
        texts(dialog.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Small", "Large")));
        controller.pause().stop().destroy();
        store.pause().stop().destroy();
    }

    /** The detail's coupon row (SGDetailCouponBlock) opens the store's coupon list with the goods' coupons. */
    @Test
    public void aTapOnTheCouponRowOpensTheCouponList() throws Exception {
        ActivityController<SCSuperMarketActivity> store = openStore();
        ActivityController<SCGoodsDetailActivity> controller = openDetail(store);
        View row = findText(controller.get().getWindow().getDecorView(), "Over 20");
        assertTrue(texts(controller.get()).toString(), row != null);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v4.app.Fragment dialog = controller.get().getSupportFragmentManager().findFragmentByTag("coupons");
        assertTrue(String.valueOf(dialog), dialog instanceof com.sankuai.waimai.store.coupons.CouponsDialogFragment);
        List<String> shown = new ArrayList<>();
        texts(dialog.getView(), shown);
        assertTrue(shown.toString(), shown.contains("Store coupons"));
        controller.pause().stop().destroy();
        store.pause().stop().destroy();
    }

    private ActivityController<SCSuperMarketActivity> openStore() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(host, WaimaiUriConstants.baseUri + "/sc_goods_list?poi_id=501");
        ActivityController<SCSuperMarketActivity> store = Robolectric.buildActivity(SCSuperMarketActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        waitFor(() -> texts(store.get()).contains("Apple"));
        return store;
    }

    private ActivityController<SCGoodsDetailActivity> openDetail(ActivityController<SCSuperMarketActivity> store) throws Exception {
        // A tap on the goods' cell opens its detail page.
        View cell = findText(store.get().getWindow().getDecorView(), "Apple");
        while (!(cell instanceof SpuBaseCellView)) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        Intent intent = shadowOf(store.get()).getNextStartedActivity();
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(String.valueOf(intent), SCGoodsDetailActivity.class.getName(), target.activityInfo.name);

        ActivityController<SCGoodsDetailActivity> controller = Robolectric.buildActivity(SCGoodsDetailActivity.class, intent).setup();
        SCGoodsDetailActivity page = controller.get();
        waitFor(() -> texts(page).contains("Delivered in 30 minutes"));
        return controller;
    }
}
