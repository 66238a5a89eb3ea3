package com.sankuai.waimai.business.user.api.user.request;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sankuai.waimai.business.user.api.user.login.LoginHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class WxLoginHandlerTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(new File("src/test/resources/api/b/wxlogin"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginAnswerIsFetchedAndHandedToTheHandlerAsMessageTwo() {
        final List<Message> received = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(Message.obtain(msg));
            }
        };
        String answer = LoginHttpClient.fetchLoginResponse(server.url() + "login");
        new WxLoginHandler$1(new WxLoginHandler(handler)).accept(answer);
        ShadowLooper.idleMainLooper();

        assertEquals(1, received.size());
        assertEquals(2, received.get(0).what);
        assertEquals("{\"code\":0,\"data\":{\"token\":\"t1\"}}", ((String) received.get(0).obj).trim());
        // Any status but 200 and 400 gives "", never null.
        assertEquals("", LoginHttpClient.fetchLoginResponse(server.url() + "missing"));
    }
}
