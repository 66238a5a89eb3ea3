package com.sankuai.waimai.business.page.common.mrn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.router.core.e;
import com.sankuai.waimai.router.core.j;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MrnRouteHandlerTest {

    /** The app's own router (the start installs it once); put back after each test. */
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;

    @After
    public void tearDown() {
        UriRouterHolder.uriRouter = appRouter;
    }

    @Test
    public void reactNativePageLinkIsSentOnToTheContainerWithItsEntryAndComponent() {
        Application app = RuntimeEnvironment.getApplication();
        // The app's root router, as the start sets it up; its route tables come from the services.
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(app, WaimaiUriConstants.scheme, WaimaiUriConstants.host);
        final j[] finished = new j[1];
        Router.Session session = Router.newSession();
        session.fields.put(j.FIELD_COMPLETE_LISTENER, new e() {
            @Override
            public void a(j request) {
                finished[0] = request;
            }

            @Override
            public void a(j request, int resultCode) {
                finished[0] = request;
            }
        });

        session.start(app, PageUris.footprint + "?from=mine");

        assertNotNull(finished[0]);
        assertEquals("wm_router://page/mrn?from=mine&mrn_biz=waimai&mrn_entry=foot-activity&mrn_component=footActivity",
                finished[0].d_3.toString());
    }
}
