package com.sankuai.waimai.bussiness.order.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class RefundUriHandlerTest {
    /** The app's own router (the start installs it once); put back after each test. */
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;

    @After
    public void tearDown() {
        UriRouterHolder.uriRouter = appRouter;
    }

    @Test
    public void refundLinkOpensTheRefundStatusPageOfItsOrder() {
        Application app = RuntimeEnvironment.getApplication();
        // The app's root router, as the start sets it up; /refund comes from the generated route table.
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(app, WaimaiUriConstants.scheme, WaimaiUriConstants.host);

        Router.open(app, WaimaiUriConstants.baseUri + "/refund?url=" + Uri.encode("https://h5.example/refund?order_view_id=2401"));

        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("wm_router://page/mrn?mrn_biz=waimai&mrn_entry=refund-status&mrn_component=refund-status&order_view_id=2401",
                started.getData().toString());
    }
}
