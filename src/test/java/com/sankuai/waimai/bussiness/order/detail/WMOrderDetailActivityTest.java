package com.sankuai.waimai.bussiness.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.detail.childblock.delivery.DeliveryDetailBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.food.IntPriceUpdateListener;
import com.sankuai.waimai.bussiness.order.detail.childblock.food.PriceUpdateListener;
import com.sankuai.waimai.bussiness.order.detail.childblock.food.ReportPriceBlock;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderModifyInfo;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.service.NetServiceConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;

/** The order detail opened from its route loads the order and shows its status card, the order's shop, its map and the products recommended after it; the card's remind button reminds the shop. */
@RunWith(RobolectricTestRunner.class)
public class WMOrderDetailActivityTest {
    /** The app's own router (the start installs it once); put back after each test. */
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;
    private ApiServer server;
    private ActivityController<WMOrderDetailActivity> controller;
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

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
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        UriRouterHolder.uriRouter = appRouter;
        server.stop();
    }

    @Test
    public void orderFromTheRouteShowsItsStatusCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(app, WaimaiUriConstants.scheme, WaimaiUriConstants.host);
        Bundle extras = new Bundle();
        extras.putString("hash_id", "42");
        Router.open(app, PageUris.order, extras);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WMOrderDetailActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        controller = Robolectric.buildActivity(WMOrderDetailActivity.class, intent).setup();
        WMOrderDetailActivity activity = controller.get();
        View content = activity.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < 200 && found.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            content.findViewsWithText(found, "Your rider is on the way", View.FIND_VIEWS_WITH_TEXT);
            Thread.sleep(20);
        }
        assertEquals(1, found.size());
        ArrayList<View> buttons = new ArrayList<>();
        content.findViewsWithText(buttons, "Remind the shop", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, buttons.size());
        // the detail's own part: the shop of the order
        ArrayList<View> shop = new ArrayList<>();
        content.findViewsWithText(shop, "Noodle House", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shop.size());
        assertTrue(server.requests().toString(), asked("v6/order/status", "wm_order_id=42"));
        // the products recommended after the order, asked for this order
        ArrayList<View> recommended = new ArrayList<>();
        for (int i = 0; i < 200 && recommended.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            content.findViewsWithText(recommended, "Dumplings", View.FIND_VIEWS_WITH_TEXT);
            Thread.sleep(20);
        }
        assertEquals(1, recommended.size());
        assertTrue(asked("v6/order/recommedproduct", "order_view_id=42"));
        // the status asks for the map: the shop and the user stand on it as markers
        TextureMapView mapView = (TextureMapView) content.findViewById(R.id.map_view);
        assertEquals(View.VISIBLE, mapView.getVisibility());
        assertEquals(2, mapView.getMap().getMarkers().size());

        // The card's remind button reminds the shop of this order.
        ((View) buttons.get(0).getParent().getParent()).performClick();
        for (int i = 0; i < 200 && !asked("v6/order/onekeyremind", "wm_order_id=42"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(server.requests().toString(), asked("v6/order/onekeyremind", "wm_order_id=42"));

        // The delivery card's insurance row shows its name; a tap on it opens the insurance's page.
        ArrayList<View> insurance = new ArrayList<>();
        content.findViewsWithText(insurance, "Late delivery cover details", View.FIND_VIEWS_WITH_TEXT);
        View shown = null;
        for (View view : insurance) {
            shown = view.isShown() ? view : shown;
        }
        // the row that holds the name is the one that is tapped (as the remind button's row is above)
        shadowOf(app).clearNextStartedActivities();
        ((View) shown.getParent()).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("wm_router://page/web?url=cover", opened.getDataString());
    }

    /** A prescription order's status (map type 5) shows its status stream in the info window at the shop instead of the route. */
    @Test
    public void prescriptionOrderShowsItsStatusStreamOnTheMap() throws Exception {
        TextureMapView mapView = openPrescriptionOrder();
        List<Marker> markers = mapView.getMap().getMarkers();
        assertEquals(1, markers.size());
        View window = mapView.getMap().getInfoWindowAdapter().getInfoWindow(markers.get(0));
        assertEquals("Prescription in review", ((TextView) window.findViewById(R.id.txt_tip)).getText().toString());
        assertEquals("Pharmacist checking", ((TextView) window.findViewById(R.id.txt_order_audit)).getText().toString());
    }

    /** An order the server offers for sharing shows the share entry; a tap opens the channel picker (no share app here, so it says so). */
    @Test
    public void shareEntryOpensTheChannelPicker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, WMOrderDetailActivity.class).putExtra("hash_id", "42");
        controller = Robolectric.buildActivity(WMOrderDetailActivity.class, intent).setup();
        View content = controller.get().getWindow().getDecorView();
        ArrayList<View> share = new ArrayList<>();
        for (int i = 0; i < 200 && (share.isEmpty() || !share.get(0).isShown()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            share.clear();
            content.findViewsWithText(share, "Share this order", View.FIND_VIEWS_WITH_TEXT);
            Thread.sleep(20);
        }
        assertTrue(share.get(0).isShown());
        share.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        ArrayList<View> empty = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(empty, "No app to share with is installed", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, empty.size());
    }

    /** The card's cancel, confirmed, sends the order's id to the cancel path; a refusal shows its text and the order stays, an accepted cancel shows the status it answers. */
    @Test
    public void cancelFromTheCardShowsTheAnsweredStatus() throws Exception {
        File dir = tmp.newFolder();
        copy(new File(getClass().getResource("/api/d").toURI()), dir);
        File cancel = new File(dir, "api/v6/order/cancel.json");
        byte[] cancelled = Files.readAllBytes(cancel.toPath());
        Files.write(cancel.toPath(), "{\"code\": 1, \"msg\": \"The shop has started cooking\"}".getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = ApiServer.start(dir);

        Application app = RuntimeEnvironment.getApplication();
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(app, WaimaiUriConstants.scheme, WaimaiUriConstants.host);
        Router.open(app, "wm_router://page/order?hash_id=42");
        controller = Robolectric.buildActivity(WMOrderDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        View content = controller.get().getWindow().getDecorView();
        assertEquals(1, await(content, "Your rider is on the way").size());
        cancelAndConfirm(content);
        for (int i = 0; i < 200 && !"The shop has started cooking".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("The shop has started cooking", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().toString(), asked("v6/order/cancel", "wm_order_id=42"));
        assertEquals(1, await(content, "Your rider is on the way").size());

        Files.write(cancel.toPath(), cancelled);
        cancelAndConfirm(content);
        assertEquals(1, await(content, "Your order is cancelled").size());
    }

    /** A refreshed prescription order keeps its marker and info window at the shop. */
    @Test
    public void prescriptionMarkerStaysAfterARefresh() throws Exception {
        TextureMapView mapView = openPrescriptionOrder();
        controller.get().findViewById(R.id.order_detail_refresh_icon).performClick();
        for (int i = 0; i < 200 && server.requests().toString().split("v6/order/status").length < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        List<Marker> markers = mapView.getMap().getMarkers();
        assertEquals(1, markers.size());
        assertTrue(markers.get(0).isInfoWindowShown());
    }

    /** The products recommended after the order are placed below the map, not over the page's top. */
    @Test
    public void recommendedProductsSitBelowTheMap() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WMOrderDetailActivity.class).putExtra("hash_id", "42");
        controller = Robolectric.buildActivity(WMOrderDetailActivity.class, intent).setup();
        View content = controller.get().getWindow().getDecorView();
        assertEquals(1, await(content, "Dumplings").size());
        View container = content.findViewById(R.id.wm_layout_order_detail_new_recommend_product_container);
        assertTrue(((ViewGroup.MarginLayoutParams) container.getLayoutParams()).topMargin > 0);
    }

    /** Opens order 42 with a prescription status (map type 5) and waits for its marker. */
    private TextureMapView openPrescriptionOrder() throws Exception {
        File dir = tmp.newFolder();
        copy(new File(getClass().getResource("/api/d").toURI()), dir);
        File status = new File(dir, "api/v6/order/status.json");
        String json = new String(Files.readAllBytes(status.toPath()), StandardCharsets.UTF_8).replace("\"map_type\": 0},",
                "\"map_type\": 5}, \"rx_status_info_area\": {\"main_title\": \"Prescription in review\", \"status_stream\": [{\"status_text\": \"Pharmacist checking\", \"high_lighten\": 1}]},");
        Files.write(status.toPath(), json.getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = ApiServer.start(dir);

        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, WMOrderDetailActivity.class).putExtra("hash_id", "42");
        controller = Robolectric.buildActivity(WMOrderDetailActivity.class, intent).setup();
        TextureMapView mapView = (TextureMapView) controller.get().findViewById(R.id.map_view);
        for (int i = 0; i < 200 && (mapView == null || mapView.getMap().getMarkers().isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            mapView = (TextureMapView) controller.get().findViewById(R.id.map_view);
            Thread.sleep(20);
        }
        return mapView;
    }

    private static void cancelAndConfirm(View content) throws Exception {
        ((View) await(content, "Cancel order").get(0).getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> confirm = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "Cancel order and refund", View.FIND_VIEWS_WITH_TEXT);
        for (View view : confirm) {
            if (view instanceof Button) {
                view.performClick();
            }
        }
    }

    private static ArrayList<View> await(View content, String text) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < 200 && found.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            content.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            Thread.sleep(20);
        }
        return found;
    }

    private static void copy(File from, File to) throws Exception {
        for (File file : from.listFiles()) {
            File target = new File(to, file.getName());
            if (file.isDirectory()) {
                target.mkdirs();
                copy(file, target);
            } else {
                Files.copy(file.toPath(), target.toPath());
            }
        }
    }

    private boolean asked(String path, String param) {
        for (Object request : server.requests()) {
            if (request.toString().contains(path) && request.toString().contains(param)) {
                return true;
            }
        }
        return false;
    }

    // --- the page's blocks, one case for each mend ---

    /** The card's insurance row, hidden by a status without insurance, shows again with the next status that has it. */
    @Test
    public void insuranceRowShowsAgainWithTheNextInsuredStatus() throws Exception {
        File dir = tmp.newFolder();
        copy(new File(getClass().getResource("/api/d").toURI()), dir);
        File status = new File(dir, "api/v6/order/status.json");
        String plain = new String(Files.readAllBytes(status.toPath()), StandardCharsets.UTF_8);
        String insured = plain.replace("\"order_remind_info\"", "\"insurance_area\": {\"title\": \"Cover claim\", \"url\": \"wm_router://page/web?url=claim\"}, \"order_remind_info\"");
        Files.write(status.toPath(), insured.getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = ApiServer.start(dir);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WMOrderDetailActivity.class).putExtra("hash_id", "42");
        controller = Robolectric.buildActivity(WMOrderDetailActivity.class, intent).setup();
        View content = controller.get().getWindow().getDecorView();
        assertEquals(1, await(content, "Cover claim").size());
        View row = content.findViewById(R.id.order_status_insurance_layout);
        for (String json : new String[]{plain, insured}) {
            // each remind refreshes the status
            Files.write(status.toPath(), json.getBytes(StandardCharsets.UTF_8));
            ((View) await(content, "Remind the shop").get(0).getParent().getParent()).performClick();
            for (int i = 0; i < 200 && (row.getVisibility() == View.VISIBLE) != (json == insured); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(json == insured, row.getVisibility() == View.VISIBLE);
        }
    }

    /** An address change under review shows its row on the delivery card, also when no listener is given. */
    @Test
    public void deliveryFeedbackBindsWithoutAListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeliveryDetailBlock block = new DeliveryDetailBlock();
        block.attachContext(activity);
        block.onBindView(LayoutInflater.from(activity).inflate(block.getLayoutId(), null));
        OrderDetailResponse order = new OrderDetailResponse();
        order.addressModifyInfo = new OrderModifyInfo();
        order.addressModifyInfo.modifyStatus = OrderModifyInfo.STATUS_PENDING;
        order.addressModifyInfo.modifyBtnContent = "Change address";
        block.bindDeliveryFeedback(order, null);
        assertEquals(View.VISIBLE, block.getTipView().getVisibility());
    }

    /** A price animation shows each frame's price (two decimals while it runs), the last one in the plain form. */
    @Test
    public void priceAnimationShowsEachFrame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReportPriceBlock block = new ReportPriceBlock();
        block.attachContext(activity);
        View view = LayoutInflater.from(activity).inflate(block.getLayoutId(), null);
        block.onBindView(view);
        TextView price = (TextView) view.findViewById(R.id.txt_total_price_discounted);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 12f).setDuration(100);
        animator.addUpdateListener(new PriceUpdateListener(block));
        animator.setCurrentPlayTime(50);
        assertEquals("Was ¥6.00", price.getText().toString());
        animator.setCurrentPlayTime(100);
        assertEquals("Was ¥12", price.getText().toString());
        ValueAnimator counter = ValueAnimator.ofInt(0, 10).setDuration(100);
        counter.addUpdateListener(new IntPriceUpdateListener(block));
        counter.setCurrentPlayTime(50);
        assertEquals("Was ¥5", price.getText().toString());
    }

    /** A second order page opened over the first, whose products came already, shows the products recommended for it too. */
    @Test
    public void secondOrderPageShowsItsRecommendedProducts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WMOrderDetailActivity.class).putExtra("hash_id", "42");
        ActivityController<WMOrderDetailActivity> first = Robolectric.buildActivity(WMOrderDetailActivity.class, intent).setup();
        assertEquals(1, await(first.get().getWindow().getDecorView(), "Dumplings").size());
        controller = Robolectric.buildActivity(WMOrderDetailActivity.class, intent).setup();
        assertEquals(1, await(controller.get().getWindow().getDecorView(), "Dumplings").size());
        first.pause().stop().destroy();
    }
}
