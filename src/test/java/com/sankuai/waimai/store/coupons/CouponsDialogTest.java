package com.sankuai.waimai.store.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.service.NetServiceConfig;
import com.sankuai.waimai.platform.net.service.NetServiceSetup;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apistub.ApiServer;

/** A store's coupon list shows its coupons by category; taking one asks the server and shows it taken. */
@RunWith(RobolectricTestRunner.class)
public class CouponsDialogTest {
    private ApiServer server;

    public static class StorePage extends SCBaseActivity {
    }

    @After
    public void tearDown() {
        UserManager.getInstance().onLogout();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void takesACouponFromTheList() throws Exception {
        server = ApiServer.start(new File(getClass().getResource("/api/e").toURI()));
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
        UserManager.getInstance().onLogin(7, "token", "tester", "");

        Poi.PoiCouponItem coupon = new Poi.PoiCouponItem();
        coupon.mCouponId = 5;
        coupon.mActivityId = 40;
        coupon.mCouponValue = 3;
        coupon.mCouponName = "3 off 20";
        coupon.mCouponButtonText = "Take";
        Poi.CouponCategoryList category = new Poi.CouponCategoryList();
        category.categoryName = "Store coupons";
        category.poiCouponItems = new ArrayList<>(Collections.singletonList(coupon));
        List<Poi.CouponCategoryList> categories = Collections.singletonList(category);

        StorePage page = Robolectric.buildActivity(StorePage.class).setup().get();
        CouponsDialogManager.getInstance().showCoupons(page, OrderManager.getInstance().getPoiManager(903L), categories);
        shadowOf(Looper.getMainLooper()).idle();
        CouponsDialogFragment dialog = (CouponsDialogFragment) page.getSupportFragmentManager().findFragmentByTag("coupons");
        RecyclerView list = (RecyclerView) dialog.getView().findViewById(R.id.wm_sc_common_coupons_view_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        // the category's title, its coupon, the footer
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Store coupons", ((TextView) list.getChildAt(0)).getText().toString());
        View row = list.getChildAt(1);
        assertEquals("3 off 20", ((TextView) row.findViewById(R.id.wm_sc_common_coupons_recycler_view_item_name)).getText().toString());

        // the button's white word reads on its background
        TextView button = (TextView) row.findViewById(R.id.wm_sc_common_coupons_recycler_view_item_button);
        int takeColor = backgroundColor(button);
        assertTrue(Integer.toHexString(takeColor), contrast(button.getCurrentTextColor(), takeColor) > 2.5);

        button.performClick();
        for (int i = 0; i < 300 && coupon.mCouponStatus != 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(server.requests().toString(), server.requests().toString().contains("/api/v1/supermarket/coupon/fetch"));
        assertTrue(server.requests().toString(), server.requests().toString().contains("wm_poi_id=903"));
        assertEquals(1, coupon.mCouponStatus);
        assertEquals("Use", ((TextView) row.findViewById(R.id.wm_sc_common_coupons_recycler_view_item_button)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.wm_sc_common_coupons_recycler_view_item_status).getVisibility());
        // a taken coupon with nothing to open greys its button out, still readable
        assertTrue(backgroundColor(button) != takeColor);
        assertTrue(contrast(button.getCurrentTextColor(), backgroundColor(button)) > 2.5);
    }

    /** The colour the view's background paints, drawn as the screen would. */
    private static int backgroundColor(View view) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Drawable background = view.getBackground();
        background.setBounds(0, 0, 1, 1);
        background.draw(new Canvas(bitmap));
        return bitmap.getPixel(0, 0);
    }

    /** The contrast ratio of two opaque colours (1 to 21). */
    private static double contrast(int a, int b) {
        double la = Color.luminance(a) + 0.05;
        double lb = Color.luminance(b) + 0.05;
        return Math.max(la, lb) / Math.min(la, lb);
    }
}
