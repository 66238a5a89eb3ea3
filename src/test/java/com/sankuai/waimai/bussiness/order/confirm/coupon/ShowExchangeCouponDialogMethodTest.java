package com.sankuai.waimai.bussiness.order.confirm.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.flashbuy.R;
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
import java.util.concurrent.atomic.AtomicBoolean;

import apistub.ApiServer;

/**
 * The shop page's exchange call (the router function under the empty key) asks the server,
 * shows the offer, and exchanges on confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowExchangeCouponDialogMethodTest {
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
        server.stop();
    }

    @Test
    public void theOfferIsShownAndConfirmingExchangesIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicBoolean exchanged = new AtomicBoolean();
        com.sankuai.waimai.router.a.a(activity);
        com.sankuai.waimai.router.a.a("", activity, "test",
                new Runnable() {
                    @Override
                    public void run() {
                        exchanged.set(true);
                    }
                }, null, null, null, null, 1024L, "cv-1");
        Dialog offer = null;
        for (int i = 0; i < 200 && (offer == null || !offer.isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            offer = ShadowDialog.getLatestDialog();
            offer = offer != null && offer.findViewById(R.id.btn_exchange_coupon_confirm) != null ? offer : null;
        }
        assertEquals("Exchange for a shop coupon", ((TextView) offer.findViewById(R.id.title)).getText().toString());
        assertEquals("Exchange", ((TextView) offer.findViewById(R.id.btn_exchange_coupon_confirm)).getText().toString());

        offer.findViewById(R.id.btn_exchange_coupon_confirm).performClick();
        for (int i = 0; i < 200 && !exchanged.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(exchanged.get());
        // the exchange names the coupon that the offer gave
        String submit = null;
        for (String request : server.requests()) {
            submit = request.contains("/api/v6/order/exchangecoupon/submit") ? request : submit;
        }
        assertTrue(String.valueOf(submit), submit != null && submit.contains("coupon_view_id=cv-9"));
    }
}
