package com.sankuai.waimai.business.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.addrsdk.EditAddrActivity;
import com.sankuai.waimai.addrsdk.utils.PrefsStore;
import com.sankuai.waimai.business.address.list.AddressListActivity;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.platform.net.NetConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import apistub.ApiServer;

/** With the app's host setting on the API stand-in, the start-up task points the address SDK there too. */
@RunWith(RobolectricTestRunner.class)
public class AddressSdkHostTest {
    private final NetConstants.HostProvider appHostProvider = NetConstants.hostProvider;
    private ApiServer server;

    @After
    public void tearDown() {
        server.stop();
        NetConstants.hostProvider = appHostProvider;
    }

    @Test
    public void theAddressListAndItsEditorLoadFromTheAppsHost() throws Exception {
        server = ApiServer.start(new File("src/test/resources/api/c/addresslist"));
        final String host = server.url().replaceAll("/$", "");
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return host;
            }
        };
        Application app = RuntimeEnvironment.getApplication();
        // The start-up task, as the Application runs it with this host setting.
        new AddressSdkInit().init(app);
        // The SDK rewrites each request to its stored host, else to its own default host.
        assertEquals("127.0.0.1", new PrefsStore(app, "waimai_addrsdk").getString("key_host"));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(home, PageUris.addressList);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView rows = list.findViewById(R.id.list_address);
        for (int i = 0; i < 300 && rows.getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, rows.getCount());

        list.findViewById(R.id.txt_address_add).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(EditAddrActivity.class.getName(), app.getPackageManager().resolveActivity(edit, 0).activityInfo.name);
        EditAddrActivity editor = Robolectric.buildActivity(EditAddrActivity.class, edit).setup().get();
        // The editor's tags come from the stand-in.
        for (int i = 0; i < 300 && !shows(editor.getWindow().getDecorView(), "School"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(server.requests().toString(), shows(editor.getWindow().getDecorView(), "School"));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
