package com.sankuai.waimai.business.address.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.takeoutnew.app.init.mainly.NetInitializer;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.controller.AddressSelectController;
import com.sankuai.waimai.platform.domain.core.location.AddressItem;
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

/** The checkout's address row opens the address list (/addresslist) and takes the address chosen there. */
@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {
    private ApiServer server;
    private ActivityController<AddressListActivity> page;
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
    public void checkoutTakesTheAddressChosenInTheList() throws Exception {
        server = ApiServer.start(new File("src/test/resources/api/c/addresslist"));
        Application app = RuntimeEnvironment.getApplication();
        new NetInitializer().init(app);
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return server.url().replaceAll("/$", "");
            }
        };
        Activity checkout = Robolectric.buildActivity(Activity.class).setup().get();
        AddressSelectController controller = new AddressSelectController(checkout, "1", null);
        final AddressItem[] chosen = new AddressItem[1];
        controller.listener = new AddressSelectController.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(AddressItem item) {
                chosen[0] = item;
            }
        };
        controller.setSelectedAddressId(8);
        controller.show();
        Intent open = shadowOf(checkout).getNextStartedActivityForResult().intent;
        assertEquals(AddressListActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);

        page = Robolectric.buildActivity(AddressListActivity.class, open).setup();
        ListView list = (ListView) page.get().findViewById(R.id.list_address);
        for (int i = 0; i < 300 && list.getCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(server.requests().toString(), server.requests().toString().contains("POST /api/v7/user/address/getaddr"));
        assertEquals(2, list.getCount());
        assertEquals(1, list.getCheckedItemPosition());
        list.performItemClick(null, 0, 0);

        assertTrue(page.get().isFinishing());
        controller.onActivityResult(AddressSelectController.REQUEST_CODE, shadowOf(page.get()).getResultCode(), shadowOf(page.get()).getResultIntent());
        assertNotNull(chosen[0]);
        assertEquals(7, chosen[0].id);
        assertEquals("1 River Road", chosen[0].addrBrief);
    }
}
