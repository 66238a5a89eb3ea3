package com.meituan.android.legwork.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.meituan.android.legwork.LegworkApp;
import com.meituan.passport.LoginActivity;
import com.meituan.android.legwork.net.HostManager;
import com.meituan.android.legwork.ui.dialog.TipFeeDialogFragment;
import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ToSendOneMoreActivityTest {
    /** The app's own router (the start installs it once); put back after each test. */
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;
    private ApiServer server;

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
        UriRouterHolder.uriRouter = appRouter;
        HostManager.getInstance().setHost(HostManager.API_HOST, null);
        server.stop();
    }

    @Test
    public void linkOpensTheSendPreviewWithTheSendPageData() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(host, WaimaiUriConstants.baseUri + "/legwork/send/preview?one_more_order_id=3001");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ToSendOneMoreActivity.class.getName(), intent.getComponent().getClassName());

        ToSendOneMoreActivity page = Robolectric.buildActivity(ToSendOneMoreActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View directDelivery = page.findViewById(R.id.legwork_direct_delivery_ll);
        // Logged out, the send preview shows the send page's data: here direct delivery is offered.
        for (int i = 0; i < 100 && directDelivery.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, directDelivery.getVisibility());
        assertTrue(server.requests().toString().contains("/api/home/send"));
        // With no address chosen yet, the address rows say what to pick.
        assertEquals("Where should it be picked up?", ((TextView) page.findViewById(R.id.legwork_sender_address)).getHint().toString());
        assertEquals("Where should it be delivered?", ((TextView) page.findViewById(R.id.legwork_recipient_address)).getHint().toString());
        // The submit button shows its word, and a tap on it asks the logged-out user to log in.
        TextView submit = page.findViewById(R.id.legwork_send_submit);
        assertEquals("Place order", submit.getText().toString());
        tap(page, submit);
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), page.getPackageManager().resolveActivity(login, 0).activityInfo.name);
    }

    @Test
    public void closingTheTipDialogAsksANewPreview() throws Exception {
        UserManager.getInstance().onLogin(7L, "token", "user", "13800000000");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToSendOneMoreActivity.class)
                    .setData(Uri.parse(WaimaiUriConstants.baseUri + "/legwork/send/preview?one_more_order_id=3001"));
            ActivityController<ToSendOneMoreActivity> controller = Robolectric.buildActivity(ToSendOneMoreActivity.class, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            int before = countPreviews();
            controller.get().findViewById(R.id.legwork_send_tip_fee_ll).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment tipDialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag(TipFeeDialogFragment.TAG);
            tipDialog.getDialog().findViewById(R.id.legwork_send_tip_cancel).performClick();
            for (int i = 0; i < 100 && countPreviews() == before; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(before + 1, countPreviews());
            controller.pause().stop().destroy();
        } finally {
            UserManager.getInstance().onLogout();
        }
    }

    /** The coupon picker may hand back only its two plain extras, without resultData. */
    @Test
    public void aCouponPickedWithPlainExtrasIsTaken() {
        UserManager.getInstance().onLogin(7L, "token", "user", "13800000000");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToSendOneMoreActivity.class)
                    .setData(Uri.parse(WaimaiUriConstants.baseUri + "/legwork/send/preview?one_more_order_id=3001"));
            ToSendOneMoreActivity page = Robolectric.buildActivity(ToSendOneMoreActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            page.findViewById(R.id.legwork_send_coupon_ll).performClick();
            Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
            shadowOf(page).receiveResult(picker, Activity.RESULT_OK,
                    new Intent().putExtra("EXTRA_CHOSEN_COUPON_ID", "c1").putExtra("EXTRA_COUPON_VALUE", 5.0));
            assertFalse(page.isFinishing());
        } finally {
            UserManager.getInstance().onLogout();
        }
    }

    private int countPreviews() {
        int count = 0;
        for (String request : new java.util.ArrayList<>(server.requests())) {
            if (request.contains("/api/order/preview")) {
                count++;
            }
        }
        return count;
    }
    /** A finger's tap on the view's middle, given to the window as a person's would be. */
    private static void tap(Activity activity, View view) {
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
