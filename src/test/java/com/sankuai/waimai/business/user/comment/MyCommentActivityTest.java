package com.sankuai.waimai.business.user.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.takeoutnew.app.init.mainly.NetInitializer;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.net.NetConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import apistub.ApiServer;

/** The "my comments" link opens the page, which lists the user's comments from the API. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(new File("src/test/resources/api/b/comment"));
        new NetInitializer().init(RuntimeEnvironment.getApplication());
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return server.url().replaceAll("/$", "");
            }
        };
        Application app = RuntimeEnvironment.getApplication();
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(app, WaimaiUriConstants.scheme, WaimaiUriConstants.host);
    }

    /** The app's own router (the start installs it once); put back after each test. */
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;

    @After
    public void tearDown() {
        server.stop();
        UriRouterHolder.uriRouter = appRouter;
        UserManager.getInstance().onLogout();
    }

    private Intent openLink() {
        Application app = RuntimeEnvironment.getApplication();
        Router.open(app, PageUris.myCommentList);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The link is opened as the manifest routes it.
        ResolveInfo page = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(MyCommentActivity.class.getName(), page.activityInfo.name);
        return intent;
    }

    @Test
    public void loggedInUserSeesTheirComments() throws Exception {
        UserManager.getInstance().onLogin(5, "token", "me", "100");
        MyCommentActivity activity = Robolectric.buildActivity(MyCommentActivity.class, openLink()).setup().get();
        for (int i = 0; i < 200 && activity.adapter.getCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(server.requests().toString(), server.requests().toString().contains("POST /api/v6/comment/mycomments"));
        assertEquals(1, activity.adapter.getCount());
        View row = activity.adapter.getView(0, null, activity.listView);
        TextView content = (TextView) row.findViewById(R.id.txt_adapter_comment_content);
        assertEquals("The beef noodles were great", content.getText().toString());
        TextView poiName = (TextView) row.findViewById(R.id.txt_adapter_comment_poi_name);
        assertEquals("Noodle House", poiName.getText().toString());
        TextView title = (TextView) activity.findViewById(R.id.comment_list_title);
        assertTrue(title.getText().toString(), title.getText().toString().endsWith("(1)"));

        // An added comment is sent, and the list asked for again.
        Object shown = activity.adapter.getItem(0);
        row.findViewById(R.id.txt_adapter_comment_add_comment).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.comment_panel).getVisibility());
        ((TextView) activity.findViewById(R.id.comment_panel_input)).setText("Still great");
        activity.findViewById(R.id.comment_panel_submit).performClick();
        for (int i = 0; i < 200 && requests("mycomments") < 2; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(server.requests().toString(), requests("addition") == 1 && requests("mycomments") == 2
                && server.requests().toString().contains("Still+great"));
        for (int i = 0; i < 200 && (activity.adapter.getCount() == 0 || activity.adapter.getItem(0) == shown); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, activity.adapter.getCount());
        row = activity.adapter.getView(0, null, activity.listView);

        // Deleting the comment, once confirmed, asks the API and takes it off the list.
        row.findViewById(R.id.txt_adapter_comment_delete_comment).performClick();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        findText(confirm.getWindow().getDecorView(), activity.getString(R.string.confirm)).performClick();
        for (int i = 0; i < 200 && activity.adapter.getCount() > 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(server.requests().toString(), 1, requests("delete"));
        assertEquals(0, activity.adapter.getCount());
        assertTrue(title.getText().toString(), title.getText().toString().endsWith("(0)"));
    }

    private int requests(String name) {
        int count = 0;
        for (String request : server.requests()) {
            if (request.startsWith("POST /api/v6/comment/" + name)) {
                count++;
            }
        }
        return count;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void leavingTheLoginPageClosesThePage() {
        MyCommentActivity activity = Robolectric.buildActivity(MyCommentActivity.class, openLink()).setup().get();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(login.getData().toString(), login.getData().toString().endsWith("/login"));

        UserManager.getInstance().onLoginCanceled();
        assertTrue(activity.isFinishing());
        assertTrue(server.requests().toString(), !server.requests().toString().contains("/comment/"));
    }
}
