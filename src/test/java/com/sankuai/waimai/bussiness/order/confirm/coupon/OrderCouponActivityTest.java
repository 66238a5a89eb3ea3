package com.sankuai.waimai.bussiness.order.confirm.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.submit.SubmitOrderNavigator;
import com.sankuai.waimai.bussiness.order.base.OrderNavigationUtils;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmActivity;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.OrderCouponRequestParams;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.service.NetServiceConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import apistub.ApiServer;

/** The checkout's coupon row opens the coupon list; a usable coupon tapped goes back to it. */
@RunWith(RobolectricTestRunner.class)
public class OrderCouponActivityTest {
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
        UserManager.getInstance().onLogin(7L, "token-7", "user", "13800000000");
        // the app's router, as the start installs it
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(RuntimeEnvironment.getApplication(), WaimaiUriConstants.scheme, WaimaiUriConstants.host);
    }

    @After
    public void tearDown() {
        UserManager.getInstance().onLogout();
        UriRouterHolder.uriRouter = appRouter;
        server.stop();
    }

    @Test
    public void usableCouponsAreListedAndTheTappedOneGoesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OrderCouponRequestParams params = new OrderCouponRequestParams();
        params.poiId = "1024";
        params.phone = "13800000000";
        // As the checkout's coupon rows open it (CouponBlock2).
        Router.open(app, PageUris.orderCoupon, OrderNavigationUtils.buildCouponBundle(params, null, 1));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderCouponActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        ActivityController<OrderCouponActivity> controller = Robolectric.buildActivity(OrderCouponActivity.class, intent).setup();
        OrderCouponActivity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.list_coupon);
        for (int i = 0; i < 200 && list.getAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(server.requests().toString(), server.requests().toString().contains("v8/user/coupons/getvalid"));
        // usable header, the 5-off coupon, unusable header, the 8-off coupon
        assertEquals(4, list.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            list.getAdapter().getView(i, null, list);
        }

        list.performItemClick(null, 3, 3);
        assertTrue(!activity.isFinishing());
        list.performItemClick(null, 1, 1);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("c-5", shadowOf(activity).getResultIntent().getStringExtra(OrderNavigationUtils.KEY_COUPON_VIEW_ID));
        controller.destroy();
    }

    /** The checkout's platform coupon row opens the list; the coupon picked there is sent with the order. */
    @Test
    public void theCouponPickedForTheCheckoutIsSubmitted() throws Exception {
        Intent checkoutIntent = new Intent();
        checkoutIntent.putExtra(SubmitOrderNavigator.KEY_PREVIEW_DATA, "{\"poi_id\": 1024, \"business_type\": 0, \"total\": 28.5,"
                + " \"token\": \"t-1\", \"exp_infos\": [], \"submit_info\": {\"total\": 28.5}, \"business_type_list\": [{\"type\": 0, \"selected\": 1}],"
                + " \"delivery_info\": {\"address_type\": 1, \"address_info\": {\"id\": 7, \"phone\": \"13800000000\", \"address\": \"1 Park Road\"}},"
                + " \"meituan_coupon\": {\"coupon_info\": {\"coupon_text\": \"None chosen\"}, \"total\": 28.5, \"original_price\": 30}}");
        OrderConfirmActivity checkout = Robolectric.buildActivity(OrderConfirmActivity.class, checkoutIntent).setup().get();
        checkout.findViewById(R.id.layout_meituan_coupon).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(checkout).getNextStartedActivityForResult();
        assertEquals(OrderCouponActivity.class.getName(), opened.intent.getComponent().getClassName());

        ActivityController<OrderCouponActivity> controller = Robolectric.buildActivity(OrderCouponActivity.class, opened.intent).setup();
        OrderCouponActivity coupons = controller.get();
        ListView list = (ListView) coupons.findViewById(R.id.list_coupon);
        for (int i = 0; i < 200 && list.getAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        list.performItemClick(null, 1, 1);
        shadowOf(checkout).receiveResult(opened.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("c-5", checkout.page.collectParams(OrderConfirmPage.PARAMS_SUBMIT).get("coupon_view_id"));
        controller.destroy();
    }
}
