package com.sankuai.waimai.bussiness.order.confirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.cube.pga.action.ActionCallback;
import com.meituan.android.cube.pga.common.Tuple;
import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.submit.SubmitOrderNavigator;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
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
import java.util.Map;

import apistub.ApiServer;

/** The checkout opened with a cart's preview shows it and submits the order. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityTest {
    /** The app's own router (the start installs it once); put back after each test. */
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;
    private static final String PREVIEW = "{\"poi_id\": 1024, \"business_type\": 0, \"poi_name\": \"Noodle House\","
            + " \"total\": 28.5, \"token\": \"t-1\", \"exp_infos\": [],"
            + " \"action_bar\": {\"title\": \"Noodle House\"},"
            + " \"submit_info\": {\"total\": 28.5, \"discount\": 3, \"button_text\": \"Pay now\"}}";
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // no Application of the app's own yet: its start would do this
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
        UriRouterHolder.uriRouter = appRouter;
        server.stop();
    }

    /** The blocks come from the registry by the preview's layout: delivery, member card, delivery coupon, tableware. */
    @Test
    public void previewBlocksAreBuiltFromTheRegistry() throws Exception {
        String preview = PREVIEW.substring(0, PREVIEW.length() - 1)
                + ", \"business_type_list\": [{\"type\": 0, \"selected\": 1}],"
                + " \"delivery_info\": {\"address_type\": 1, \"is_assign_delivery_time\": 1,"
                + " \"address_info\": {\"id\": 7, \"name\": \"Li\", \"phone\": \"13800000000\", \"address\": \"1 Park Road\"},"
                + " \"expected_arrival_info\": {\"select_view_time\": \"12:30\", \"unix_time\": 1700000000, \"clickable\": true}},"
                + " \"wm_card\": {\"template_id\": \"wm_card_tpl\", \"template_data\": {\"title\": \"Member\"}},"
                + " \"delivery_coupon\": {\"coupon_info\": {\"coupon_text\": \"-3\", \"coupon_view_id\": \"d1\"}},"
                + " \"remark_field\": {\"hint\": \"No onions\"},"
                + " \"food_info\": {\"foodlist\": [{\"wm_food_spu_id\": 5, \"food_name\": \"Beef noodles\", \"spec\": \"Large\", \"count\": 2, \"sub_total_price\": 36}]},"
                + " \"payment_mode\": {\"pay_type\": 2, \"sub_title\": \"Payment\", \"payment_items\": [{\"pay_type\": 2}, {\"pay_type\": 1}]},"
                + " \"tableware_info\": {\"default_tableware_tip\": \"Save tableware\","
                + " \"diners_option\": [{\"count\": 1, \"description\": \"1 person\"}, {\"count\": 2, \"description\": \"2 people\"}]}}";
        // The checkout's link, as the cart's order button opens it (SubmitOrderNavigator).
        Application app = RuntimeEnvironment.getApplication();
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(app, WaimaiUriConstants.scheme, WaimaiUriConstants.host);
        Bundle extras = new Bundle();
        extras.putString(SubmitOrderNavigator.KEY_PREVIEW_DATA, preview);
        Router.open(app, PageUris.orderConfirm, extras);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        OrderConfirmActivity activity = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();

        assertEquals("1 Park Road", ((TextView) activity.findViewById(R.id.txt_delivery_address)).getText().toString());
        assertEquals("12:30", ((TextView) activity.findViewById(R.id.txt_ship_time)).getText().toString());
        assertEquals("-3", ((TextView) activity.findViewById(R.id.txt_delivery_coupon_value)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vip_mach_container).getVisibility());
        assertEquals("Save tableware", ((TextView) activity.findViewById(R.id.txt_order_confirm_tableware_tip)).getText().toString());
        // the preview's goods, with their specification
        ArrayList<View> foods = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(foods, "Beef noodles", View.FIND_VIEWS_WITH_TEXT);
        activity.getWindow().getDecorView().findViewsWithText(foods, "Large", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, foods.size());

        // The blocks' submit parameters: the address, the chosen arrival time, the diners count.
        Map<String, Object> params = activity.page.collectParams(OrderConfirmPage.PARAMS_SUBMIT);
        assertEquals("13800000000", params.get("recipient_phone"));
        assertEquals(1700000000L, params.get("expected_arrival_time"));
        assertEquals(0, params.get("diners_count"));
        assertEquals("13800000000", activity.page.phoneSupplier.getValue());

        // A tap on the arrival time lists the times the order may choose; the one picked is sent.
        tap(activity, activity.findViewById(R.id.txt_ship_time));
        Dialog times = null;
        for (int i = 0; i < 200 && times == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            times = ShadowDialog.getLatestDialog();
            Thread.sleep(20);
        }
        ArrayList<View> later = new ArrayList<>();
        times.getWindow().getDecorView().findViewsWithText(later, "13:00", View.FIND_VIEWS_WITH_TEXT);
        later.get(0).performClick();
        assertEquals("13:00", ((TextView) activity.findViewById(R.id.txt_ship_time)).getText().toString());
        assertEquals(1700001800L, activity.page.collectParams(OrderConfirmPage.PARAMS_SUBMIT).get("expected_arrival_time"));

        // A tap on the remark row's text (its hint, or a remark kept for the shop) asks the shop's remark choices.
        TextView remark = activity.findViewById(R.id.txt_order_remark_info);
        tap(activity, remark);
        for (int i = 0; i < 100 && !server.requests().toString().contains("/api/v6/remark/list"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(server.requests().toString(), server.requests().toString().contains("/api/v6/remark/list"));

        // A tap on the chosen way of payment lists the ways the order may be paid.
        TextView payType = activity.findViewById(R.id.txt_pay_type);
        tap(activity, payType);
        Dialog ways = ShadowDialog.getLatestDialog();
        assertTrue(ways != null && ways.isShowing() && ways != times);

        // A new preview of the same layout keeps the page's blocks (and their views).
        View address = activity.findViewById(R.id.txt_delivery_address);
        assertTrue(activity.showPreview(preview));
        assertTrue(address == activity.findViewById(R.id.txt_delivery_address));
    }

    @Test
    public void previewIsShownAndTheOrderIsSubmittedWithTheBlocksParameters() throws Exception {
        Intent intent = new Intent();
        intent.putExtra(SubmitOrderNavigator.KEY_PREVIEW_DATA, PREVIEW.substring(0, PREVIEW.length() - 1)
                + ", \"food_info\": {\"foodlist\": [{\"wm_food_spu_id\": 5, \"wm_food_sku_id\": 51, \"count\": 2}]}}");
        intent.putExtra(SubmitOrderNavigator.KEY_SOURCE, "cart");
        OrderConfirmActivity activity = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();

        assertEquals("Noodle House", ((TextView) activity.findViewById(R.id.txt_action_bar_title)).getText().toString());
        assertEquals("¥28.5", ((TextView) activity.findViewById(R.id.txt_submit_total)).getText().toString());
        assertEquals("Pay now", ((TextView) activity.findViewById(R.id.btn_submit_order)).getText().toString());
        assertEquals(1024, activity.page.getPoiId());
        assertEquals(28.5, activity.page.totalPriceAction.getValue(), 0.001);

        // A block adds its part to every submit.
        activity.page.submitParams.subscribe(new ActionCallback<Tuple<Integer, Map<String, Object>>>() {
            @Override
            public void onAction(Tuple<Integer, Map<String, Object>> params) {
                params.second.put("caution", "no onion");
            }
        });
        tap(activity, activity.findViewById(R.id.btn_submit_order));
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(server.requests().toString(), server.requests().toString().contains("/api/v7/order/submit"));
        assertEquals("no onion", activity.submitController.orderParams.get("caution"));
        // the goods go as JSON
        String sent = java.net.URLDecoder.decode(server.requests().toString(), "UTF-8");
        assertTrue(sent, sent.contains("foodlist=[{\"wm_food_spu_id\":5,\"wm_food_sku_id\":51,\"count\":2"));
        assertTrue(activity.isFinishing());
    }

    /** A bargain the user ticks stays ticked when the page draws its rows again. */
    @Test
    public void tickedBargainStaysTickedWhenItsRowIsDrawnAgain() throws Exception {
        Intent intent = new Intent();
        intent.putExtra(SubmitOrderNavigator.KEY_PREVIEW_DATA, PREVIEW.substring(0, PREVIEW.length() - 1)
                + ", \"additional_bargain\": {\"title\": \"Add a drink\", \"details\": [{\"wm_food_sku_id\": 61, \"name\": \"Iced tea\", \"price\": 3}]}}");
        OrderConfirmActivity activity = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        activity.findViewById(R.id.txt_additional_bargain_expand).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.ViewGroup list = activity.findViewById(R.id.list_additional_bargain);
        list.getChildAt(0).performClick();

        activity.page.refreshAction.trigger(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getChildAt(0).findViewById(R.id.ckb_bargain_item).isSelected());
    }

    /** A new preview that ticks the quick-pay box is not taken for the user's own change. */
    @Test
    public void quickPayTickedByANewPreviewIsNotTheUsersChange() throws Exception {
        String preview = PREVIEW.substring(0, PREVIEW.length() - 1) + ", \"quick_payment\": {\"pay_confirm_model\": {\"pay_options\":"
                + " [{\"pay_type\": 2, \"selected\": 1}, {\"pay_type\": 3}], \"pay_guide\": {\"show_guide\": 1, \"checked\": 0}}}}";
        Intent intent = new Intent();
        intent.putExtra(SubmitOrderNavigator.KEY_PREVIEW_DATA, preview);
        OrderConfirmActivity activity = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        assertTrue(activity.showPreview(preview.replace("\"checked\": 0", "\"checked\": 1")));
        assertEquals(1, activity.page.defaultPayType.getValue());
        assertEquals(2, activity.page.collectParams(OrderConfirmPage.PARAMS_SUBMIT).get("payment_type"));
    }

    /**
     * A new preview answered with code 9 (the location was reset) says so; its button locates the
     * user anew, opens the answer's link, clears the shop's order and closes the checkout.
     */
    @Test
    public void refreshedPreviewWithAResetLocationOpensTheAnswersLink() throws Exception {
        File data = java.nio.file.Files.createTempDirectory("update").toFile();
        File preview = new File(data, "api/v7/order/preview.json");
        preview.getParentFile().mkdirs();
        java.nio.file.Files.write(preview.toPath(), ("{\"code\": 9, \"msg\": \"Your location has changed\","
                + " \"data\": {\"jump_url\": \"wm_router://page/order?hash_id=42\"}}").getBytes("UTF-8"));
        server.stop();
        server = ApiServer.start(data);
        Application app = RuntimeEnvironment.getApplication();
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(app, WaimaiUriConstants.scheme, WaimaiUriConstants.host);
        Intent intent = new Intent();
        intent.putExtra(SubmitOrderNavigator.KEY_PREVIEW_DATA, PREVIEW);
        OrderConfirmActivity activity = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();

        activity.page.requestPreview(OrderConfirmPage.PARAMS_PREVIEW);
        Dialog dialog = null;
        for (int i = 0; i < 200 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
            Thread.sleep(20);
        }
        ArrayList<View> texts = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(texts, "Your location has changed", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, texts.size());
        texts.clear();
        dialog.getWindow().getDecorView().findViewsWithText(texts, activity.getString(R.string.wm_order_base_i_know), View.FIND_VIEWS_WITH_TEXT);
        texts.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("wm_router://page/order?hash_id=42", next.getDataString());
        assertTrue(activity.isFinishing());
    }

    /** An order that is paid first opens its own page once the cashier is back. */
    @Test
    public void paidOrderOpensItsPageAfterTheCashier() throws Exception {
        File data = java.nio.file.Files.createTempDirectory("pay").toFile();
        File submit = new File(data, "api/v7/order/submit.json");
        submit.getParentFile().mkdirs();
        java.nio.file.Files.write(submit.toPath(), ("{\"code\": 0, \"data\": {\"hash_id\": \"77\","
                + " \"tradeno\": \"tn-1\", \"pay_token\": \"pt-1\"}}").getBytes("UTF-8"));
        server.stop();
        server = ApiServer.start(data);
        Application app = RuntimeEnvironment.getApplication();
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(app, WaimaiUriConstants.scheme, WaimaiUriConstants.host);
        Intent intent = new Intent();
        intent.putExtra(SubmitOrderNavigator.KEY_PREVIEW_DATA, PREVIEW);
        OrderConfirmActivity activity = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();

        tap(activity, activity.findViewById(R.id.btn_submit_order));
        org.robolectric.shadows.ShadowActivity.IntentForResult cashier = null;
        for (int i = 0; i < 200 && cashier == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            cashier = shadowOf(activity).getNextStartedActivityForResult();
            Thread.sleep(20);
        }
        shadowOf(activity).receiveResult(cashier.intent, Activity.RESULT_OK, null);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("hash_id=77"));
    }

    /** A finger's tap on the view's middle, given to the window as a person's would be. */
    private static void tap(Activity activity, View view) {
        // scrolled into sight first, as a person would
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
