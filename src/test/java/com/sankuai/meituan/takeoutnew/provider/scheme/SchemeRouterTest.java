package com.sankuai.meituan.takeoutnew.provider.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.sankuai.waimai.business.user.comment.MyCommentActivity;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A link that asks for a log-in (need_login=1) goes through the start's link router: a
 * logged-out user gets the log-in page first; the link's screen opens once the user logs in, and
 * not at all when the log-in is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class SchemeRouterTest {
    /** The app's own router (the start installs it once); put back after each test. */
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;

    @Before
    public void setUp() {
        // What the start's UriRouterInit does (once a process: other tests may have reset it).
        SchemeRouter.init(RuntimeEnvironment.getApplication());
        UserManager.getInstance().onLogout();
    }

    @After
    public void tearDown() {
        UserManager.getInstance().onLogout();
        UriRouterHolder.uriRouter = appRouter;
    }

    private static void assertLoginPage(Intent intent) {
        assertTrue(String.valueOf(intent), intent != null && intent.getData().toString().endsWith("/login"));
    }

    @Test
    public void aLinkThatNeedsALoginOpensAfterTheLoginOnly() {
        Application app = RuntimeEnvironment.getApplication();
        String link = PageUris.myCommentList + "?" + SchemeUtils.PARAM_NEED_LOGIN + "=1";

        Router.open(app, link);
        assertLoginPage(shadowOf(app).getNextStartedActivity());
        UserManager.getInstance().onLoginCanceled();
        assertNull(shadowOf(app).getNextStartedActivity());

        Router.open(app, link);
        assertLoginPage(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedActivity());
        UserManager.getInstance().onLogin(7L, "token-7", "Ann", "13800000000");
        Intent page = shadowOf(app).getNextStartedActivity();
        ResolveInfo target = app.getPackageManager().resolveActivity(page, 0);
        assertEquals(MyCommentActivity.class.getName(), target.activityInfo.name);
    }
}
