package com.sankuai.waimai.store.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.OrderRoutes;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.store.delivery.model.DeliveryCouponInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;

/** The delivery-fee coupon list opens at its route, lists the order's coupons and gives the chosen one back. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryCouponPageTest {
    private ApiServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private static void texts(View view, List<String> out) {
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

    @Test
    public void theRouteListsTheOrdersCouponsAndGivesTheChosenBack() throws Exception {
        server = ApiServer.start(new File(getClass().getResource("/api/e/deliverycoupon").toURI()));
        final String url = server.url().substring(0, server.url().length() - 1);
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return url;
            }
        };
        com.sankuai.waimai.platform.net.service.NetServiceConfig.init();
        com.sankuai.waimai.platform.net.service.NetServiceSetup.init();
        RetrofitHelper.clearServices();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(host, OrderRoutes.SHIPPING_COUPON_LIST_PATH + "?poi_id=501&total=30&shipping_price=5");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DeliveryCouponActivity.class.getName(), intent.resolveActivity(host.getPackageManager()).getClassName());

        ActivityController<DeliveryCouponActivity> controller = Robolectric.buildActivity(DeliveryCouponActivity.class, intent).setup();
        DeliveryCouponActivity page = controller.get();
        for (int i = 0; i < 100 && !texts(page).contains("Free delivery"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(texts(page).toString(), texts(page).containsAll(java.util.Arrays.asList("One coupon fits this order", "Free delivery", "Weekend delivery")));
        assertTrue(server.requests().toString(), server.requests().toString().contains("/api/v1/supermarket/coupon/delivery")
                && server.requests().toString().contains("total=30.0") && server.requests().toString().contains("shipping_price=5.0"));

        // Choosing a coupon tells its saving; the bottom bar gives it back.
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) page.findViewById(R.id.list_coupon);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Saves ¥3 on delivery", ((TextView) page.findViewById(R.id.layout_coupon_bottom_desc)).getText().toString());
        page.findViewById(R.id.layout_coupon_bottom_confirm).performClick();
        assertTrue(page.isFinishing());
        assertEquals("c1", ((DeliveryCouponInfo) shadowOf(page).getResultIntent().getSerializableExtra(DeliveryCouponActivity.EXTRA_COUPON)).poiCouponViewId);
    }
}
