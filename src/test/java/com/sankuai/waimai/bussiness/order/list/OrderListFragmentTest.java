package com.sankuai.waimai.bussiness.order.list;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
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

import java.io.File;

import apistub.ApiServer;

/** D6: the orders tab lists the user's orders that the server returns. */
@RunWith(RobolectricTestRunner.class)
public class OrderListFragmentTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // no Application of the app's own yet: its start would do this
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
    }

    @After
    public void tearDown() {
        UserManager.getInstance().onLogout();
        server.stop();
    }

    @Test
    public void ordersFromTheServerAreListed() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the home's orders tab (MainActivity's tab 1) hosts the fragment so
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new OrderListFragment()).commitNow();
        String texts = "";
        for (int i = 0; i < 200 && !texts.contains("Noodle House"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            texts = texts(activity.getWindow().getDecorView());
        }
        assertTrue(server.requests().toString(), server.requests().toString().contains("/api/v8/order/getuserorders"));
        assertTrue(texts, texts.contains("Noodle House"));
        assertTrue(texts, texts.contains("Delivered"));
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
