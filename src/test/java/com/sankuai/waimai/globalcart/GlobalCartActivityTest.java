package com.sankuai.waimai.globalcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.takeoutnew.app.init.mainly.NetInitializer;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;
import com.sankuai.waimai.platform.net.NetConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import apistub.ApiServer;

/** A page's cart float opens the cross-shop cart (PageUris.globalCart), which lists the shops' carts the server prices. */
@RunWith(RobolectricTestRunner.class)
public class GlobalCartActivityTest {
    private ApiServer server;
    private ActivityController<GlobalCartActivity> page;
    private final NetConstants.HostProvider appHostProvider = NetConstants.hostProvider;

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        server.stop();
        NetConstants.hostProvider = appHostProvider;
    }

    @Test
    public void showsTheShopCartsOfTheEntranceAnswer() throws Exception {
        server = ApiServer.start(new File("src/test/resources/api/c/globalcart"));
        Application app = RuntimeEnvironment.getApplication();
        new NetInitializer().init(app);
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return server.url().replaceAll("/$", "");
            }
        };
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalCartManager.toGlobalCartActivity(from);
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(GlobalCartActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);

        page = Robolectric.buildActivity(GlobalCartActivity.class, open).setup();
        ListView list = (ListView) page.get().findViewById(R.id.list_globalcart);
        for (int i = 0; i < 300 && list.getCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(server.requests().toString(), server.requests().toString().contains("POST /api/v6/globalcart/entrance"));
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            texts(list.getAdapter().getView(i, null, list), shown);
        }
        assertTrue(shown.toString(), shown.toString().contains("Fresh Fruit Shop"));
        assertTrue(shown.toString(), shown.toString().contains("Green Apple"));
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
