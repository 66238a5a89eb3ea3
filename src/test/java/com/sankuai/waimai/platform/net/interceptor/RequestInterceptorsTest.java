package com.sankuai.waimai.platform.net.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.dianping.nvnetwork.Interceptor2;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response2;
import com.sankuai.waimai.business.user.comment.MyCommentActivity;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.platform.capacity.log.LogConstants;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.interceptor.nvnetwork.ApiLogInterceptor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;

import apistub.ApiServer;

/** A page's API request goes out through the platform's request interceptors (here its request log). */
@RunWith(RobolectricTestRunner.class)
public class RequestInterceptorsTest {
    private ApiServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        UserManager.getInstance().onLogout();
    }

    @Test
    public void aPagesApiRequestIsLogged() throws Exception {
        server = ApiServer.start(new File("src/test/resources/api/b/comment"));
        final String host = server.url().replaceAll("/$", "");
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return host;
            }
        };
        RetrofitHelper.clearServices();
        UserManager.getInstance().onLogin(5, "token", "me", "100");
        Application app = RuntimeEnvironment.getApplication();
        Router.open(app, PageUris.myCommentList);
        Robolectric.buildActivity(MyCommentActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        for (int i = 0; i < 200 && server.requests().isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        String logged = "request " + host + "/api/v6/comment/mycomments";
        boolean found = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WmMonitor")) {
            found |= item.msg.startsWith(logged);
        }
        assertTrue(ShadowLog.getLogsForTag("WmMonitor").toString(), found);
    }

    @Test
    public void theApiLogSendsACallOnceWhenItsAnswerCodeIsNoNumberOrTheSendFails() throws Exception {
        final int[] sends = new int[1];
        final Request request = new Request.Builder().url(LogConstants.API_URL_PREFIX + "order/submit").method("POST")
                .input(new ByteArrayInputStream("id=1".getBytes("UTF-8"))).build();
        Interceptor2.Chain chain = new Interceptor2.Chain() {
            @Override
            public Request request() {
                return request;
            }

            @Override
            public Response2 proceed(Request next) {
                if (++sends[0] > 1) {
                    throw new IllegalStateException("step failed");
                }
                return new Response2.Builder().statusCode(200).result("{\"code\":\"ok\"}".getBytes()).build();
            }
        };
        assertEquals(200, new ApiLogInterceptor().intercept(chain).statusCode());
        assertEquals(1, sends[0]);
        try {
            new ApiLogInterceptor().intercept(chain);
        } catch (IllegalStateException expected) {
        }
        assertEquals(2, sends[0]);
    }
}
