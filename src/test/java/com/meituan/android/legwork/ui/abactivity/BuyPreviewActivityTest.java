package com.meituan.android.legwork.ui.abactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.net.HostManager;
import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;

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
public class BuyPreviewActivityTest {
    /** The app's own router (the start installs it once); put back after each test. */
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;
    private ApiServer server;
    private ActivityController<BuyPreviewActivity> controller;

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
        // The page listens to log-ins until it is destroyed.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        UriRouterHolder.uriRouter = appRouter;
        HostManager.getInstance().setHost(HostManager.API_HOST, null);
        server.stop();
    }

    @Test
    public void linkFillsTheGoodsAndThePlaceToBuyAt() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(host, WaimaiUriConstants.routerBaseUri + "/legwork/buy/preview?pt_search_keyword="
                + Uri.encode("two bottles of milk") + "&pt_poi_address=" + Uri.encode("Corner Shop")
                + "&pt_poi_longitude=116400000&pt_poi_latitude=39900000");
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The link resolves to the buy preview through the manifest.
        assertEquals(BuyPreviewActivity.class.getName(),
                host.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        controller = Robolectric.buildActivity(BuyPreviewActivity.class, intent).setup();
        BuyPreviewActivity page = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("two bottles of milk",
                ((EditText) page.findViewById(R.id.legwork_preview_edittext)).getText().toString());
        // A place from the link puts the sender cell in "buy at this place" mode with its address.
        assertEquals("Corner Shop", ((TextView) page.findViewById(R.id.legwork_preview_assign_address_tv)).getText().toString());
        assertEquals(true, page.findViewById(R.id.legwork_preview_assign_to_buy).isSelected());
        // A tap on "Buy nearby" drops the place; a tap on "Buy at this place" brings it back.
        tap(page, page.findViewById(R.id.legwork_preview_near_to_buy));
        assertEquals(true, page.findViewById(R.id.legwork_preview_near_to_buy).isSelected());
        assertEquals(View.GONE, page.findViewById(R.id.legwork_preview_assign_address_tv).getVisibility());
        tap(page, page.findViewById(R.id.legwork_preview_assign_to_buy));
        assertEquals("Corner Shop", ((TextView) page.findViewById(R.id.legwork_preview_assign_address_tv)).getText().toString());
        // The goods show above the submit bar, whose button a tap reaches: with no order token yet it asks a preview.
        assertTrue(page.findViewById(R.id.legwork_preview_scrollview).getHeight() > 0);
        TextView submit = page.findViewById(R.id.legwork_preview_submit);
        assertEquals("Place order", submit.getText().toString());
        int before = server.requests().size();
        tap(page, submit);
        for (int i = 0; i < 100 && server.requests().size() == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(server.requests().toString(), server.requests().subList(before, server.requests().size()).toString().contains("/api/order/preview"));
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
