package com.meituan.android.legwork.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;

import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.bean.CouponShareBean;
import com.meituan.android.legwork.net.HostManager;
import com.meituan.android.legwork.ui.component.orderDetail.EditCommentDialogFragment;
import com.meituan.android.legwork.ui.component.orderDetail.ShareChannelDialogFragment;
import com.meituan.android.legwork.ui.dialog.CallDialog;
import com.meituan.android.legwork.ui.dialog.PrivacyPhoneDialogFragment;
import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.platform.net.NetConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    /** The app's own router (the start installs it once); put back after each test. */
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;
    private final NetConstants.HostProvider appHost = NetConstants.hostProvider;
    private ApiServer server;
    private ActivityController<OrderDetailActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(new File(getClass().getResource("/api/f").toURI()));
        HostManager.getInstance().setHost(HostManager.API_HOST, server.url());
        // The app's start does these (AppApplication.onCreate).
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        LegworkApp.init(RuntimeEnvironment.getApplication());
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(RuntimeEnvironment.getApplication(),
                WaimaiUriConstants.scheme, WaimaiUriConstants.host);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Ends the page's countdown and polling.
            controller.pause().stop().destroy();
        }
        UriRouterHolder.uriRouter = appRouter;
        NetConstants.hostProvider = appHost;
        HostManager.getInstance().setHost(HostManager.API_HOST, null);
        server.stop();
    }

    private OrderDetailActivity openOrder() throws Exception {
        return openOrder("3001", "Delivered");
    }

    private OrderDetailActivity openOrder(String id, String statusText) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(host, WaimaiUriConstants.routerBaseUri + "/legwork/orderdetail?id=" + id);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The link resolves to the order page through the manifest.
        assertEquals(OrderDetailActivity.class.getName(),
                host.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        controller = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        OrderDetailActivity page = controller.get();
        TextView status = page.findViewById(R.id.status_title);
        for (int i = 0; i < 100 && !statusText.contentEquals(status.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(statusText, status.getText().toString());
        return page;
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** With no errand host of its own set, the errand asks the app's API host (as a run from the start does). */
    @Test
    public void linkOpensTheOrderAndShowsItsStatus() throws Exception {
        HostManager.getInstance().setHost(HostManager.API_HOST, null);
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return server.url().replaceAll("/$", "");
            }
        };
        openOrder();
        assertTrue(server.requests().toString().contains("/api/order/detail"));
    }

    @Test
    public void aTapOnTheMapShowsItFullScreen() throws Exception {
        OrderDetailActivity page = openOrder();
        View map = find(page.findViewById(R.id.status_map), TextureMapView.class);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        // The map tells the page its new mode: the details under it are hidden, a floating back button shows.
        assertEquals(View.GONE, page.findViewById(R.id.legwork_pull_to_refresh).getVisibility());
        assertEquals(View.VISIBLE, page.gradientToolbar.floatBackButton.getVisibility());
    }

    @Test
    public void contactListsTheSenderAndRecipientAndDialsOne() throws Exception {
        OrderDetailActivity page = openOrder();
        // The map's second button is "contact" (联系): it lists the order's two phones.
        assertTrue(clickText(page.getWindow().getDecorView(), "\u8054\u7cfb"));
        shadowOf(Looper.getMainLooper()).idle();
        CallDialog dialog = (CallDialog) page.getSupportFragmentManager().findFragmentByTag("CallDialog");
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(clickText(dialog.getView(), "Wang  13800000002"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
    }

    @Test
    public void aTapOnThePickupPhotoOpensItInTheViewer() throws Exception {
        OrderDetailActivity page = openOrder();
        View photo = page.findViewById(R.id.section_action_picture);
        assertEquals(View.VISIBLE, photo.getVisibility());
        assertTrue(photo.performClick());
        // The viewer (a React Native page) gets the full-size photos, not the thumbnails.
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertTrue(viewer.getDataString(), viewer.getDataString().contains("img.example%2Fpickup-1.jpg"));
    }

    @Test
    public void aTapOnTheNoCodeRowTogglesItsTip() throws Exception {
        OrderDetailActivity page = openOrder();
        View row = page.findViewById(R.id.section_action_fetch_code_ll);
        assertTrue(row.performClick());
        TextView tip = page.findViewById(R.id.legwork_fetch_code_tips);
        assertEquals("No pickup code needed", tip.getText().toString());
        assertEquals(View.VISIBLE, page.fetchCodeTipsView.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // A second tap hides it again.
        row.performClick();
        assertEquals(View.GONE, page.fetchCodeTipsView.getVisibility());
    }

    /** The rider's call icon asks the rider's privacy number and offers it; the comment row asks the order's comment. */
    @Test
    public void theRiderAndCommentRowsAskTheirData() throws Exception {
        OrderDetailActivity page = openOrder();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rider_ll).getVisibility());
        assertTrue(page.findViewById(R.id.rider_call).performClick());
        PrivacyPhoneDialogFragment dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = (PrivacyPhoneDialogFragment) page.getSupportFragmentManager().findFragmentByTag("PrivacyPhoneDialogFragment");
        }
        assertTrue(server.requests().toString().contains("/api/order/riderPrivacyPhone?orderId=3001"));
        assertNotNull(dialog);

        assertTrue(page.findViewById(R.id.comment_container).performClick());
        for (int i = 0; i < 100 && !server.requests().toString().contains("/api/order/comment"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(server.requests().toString().contains("/api/order/comment?orderId=3001"));
    }

    /** A lucky coupon shared to the moments first fetches this order's poster and shares it as the picture. */
    @Test
    public void aLuckyCouponSharesItsPosterToTheMoments() throws Exception {
        OrderDetailActivity page = openOrder();
        CouponShareBean bean = new CouponShareBean();
        bean.shareType = 2;
        bean.shareTitle = "Lucky coupon";
        bean.miniProgramId = "gh_1";
        bean.miniProgramPath = "pages/coupon";
        bean.shareMoments = true;
        OrderDetailActivity.showShareChannelDialog(page, "detail", bean);
        shadowOf(Looper.getMainLooper()).idle();
        ShareChannelDialogFragment share = (ShareChannelDialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag("ShareChannelDialogFragment");
        assertTrue(share.getView().findViewById(R.id.legwork_share_moments).performClick());
        for (int i = 0; i < 100 && share.momentsShareData.bmp == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(server.requests().toString().contains("/api/order/luckyPoster?orderId=3001"));
        assertEquals(2, share.momentsShareData.bmp.getWidth());
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void anUnpaidOrderCountsDownItsPayTime() throws Exception {
        server.stop();
        server = ApiServer.start(new File(getClass().getResource("/api/f-unpaid").toURI()));
        HostManager.getInstance().setHost(HostManager.API_HOST, server.url());
        OrderDetailActivity page = openOrder("3003", "Unpaid");
        TextView countdown = page.findViewById(R.id.status_hint_red);
        for (int i = 0; i < 100 && !countdown.getText().toString().startsWith("Pay within"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 900 seconds are left to pay: each tick shows what is left in the status description.
        String text = countdown.getText().toString();
        assertTrue(text, text.matches("Pay within (15:00|14:[0-5][0-9])"));
    }

    /** A delivered order not yet commented asks for the rider's comment; a comment under 8 characters is refused. */
    @Test
    public void aDeliveredOrderAsksForACommentAndRefusesAShortOne() throws Exception {
        server.stop();
        server = ApiServer.start(new File(getClass().getResource("/api/f-comment").toURI()));
        HostManager.getInstance().setHost(HostManager.API_HOST, server.url());
        OrderDetailActivity page = openOrder("3004", "Delivered");
        EditCommentDialogFragment editor = null;
        for (int i = 0; i < 100 && editor == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            editor = (EditCommentDialogFragment) page.getSupportFragmentManager().findFragmentByTag("EditCommentDialogFragment");
        }
        assertTrue(server.requests().toString().contains("/api/comment/edit"));
        editor.satisfiedButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clickText(editor.tagsContainer, "Fast"));
        EditText comment = editor.commentEditText;
        comment.setText("Quick");
        editor.getView().findViewById(R.id.submit).performClick();
        assertEquals("\u8bc4\u4ef7\u5185\u5bb9\u81f3\u5c11 8 \u4e2a\u5b57", ShadowToast.getTextOfLatestToast());
        assertTrue(!server.requests().toString().contains("/api/comment/submit"));

        comment.setText("Quick and friendly");
        editor.getView().findViewById(R.id.submit).performClick();
        for (int i = 0; i < 100 && !server.requests().toString().contains("/api/comment/submit"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(server.requests().toString().contains("/api/comment/submit"));
    }
}
