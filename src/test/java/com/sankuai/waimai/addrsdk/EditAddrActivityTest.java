package com.sankuai.waimai.addrsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.addrsdk.constants.AddressConstants;
import com.sankuai.waimai.addrsdk.mvp.bean.AddressBean;
import com.sankuai.waimai.addrsdk.utils.PrefsStore;
import com.sankuai.waimai.business.address.AddressSdkInit;
import com.sankuai.waimai.addrsdk.manager.AddressManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class EditAddrActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(new File(getClass().getResource("/api/c").toURI()));
        Application app = RuntimeEnvironment.getApplication();
        AddressManager.getInstance().init(app, new AddressSdkInit.DeviceLocationProvider(app), server.url());
        // The host setting names this machine, so requests keep the stand-in's address.
        new PrefsStore(app, "waimai_addrsdk").putString("key_host", "127.0.0.1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(Activity activity, boolean finished) throws InterruptedException {
        for (int i = 0; i < 1000 && activity.isFinishing() != finished; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aNewAddressPickedOnTheMapIsSavedAndReturned() throws Exception {
        ActivityController<EditAddrActivity> controller = Robolectric.buildActivity(EditAddrActivity.class, new Intent()).setup();
        EditAddrActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.addr_actionbar_title);
        assertEquals(activity.getString(R.string.waimai_addrsdk_new_addr_title), title.getText().toString());

        // Tapping the place opens the map picker, which answers with the place the user chose.
        activity.findViewById(R.id.waimai_addrsdk_edit_address_name).performClick();
        Intent mapIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MapAddrActivity.class.getName(), mapIntent.getComponent().getClassName());
        AddressBean picked = new AddressBean();
        picked.setAddressName("Sunshine Tower");
        picked.setLatitude(39.9);
        picked.setLongitude(116.4);
        Intent result = new Intent().putExtra(AddressConstants.addressBeanKey, picked);
        shadowOf(activity).receiveResult(mapIntent, Activity.RESULT_OK, result);
        ((EditText) activity.findViewById(R.id.waimai_addrsdk_edit_house_number)).setText("Room 1201");
        ((EditText) activity.findViewById(R.id.waimai_addrsdk_edit_recipient_name)).setText("Li Lei");
        ((EditText) activity.findViewById(R.id.waimai_addrsdk_edit_phone)).setText("13800000000");
        TextView save = activity.findViewById(R.id.waimai_addrsdk_edit_save);
        assertTrue(save.isEnabled());
        save.performClick();
        waitFor(activity, true);

        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent data = shadow.getResultIntent();
        assertEquals(203, data.getIntExtra("waimai_addrsdk_address_operate_type", 0));
        assertEquals(203, new JSONObject(data.getStringExtra("resultData")).getInt("waimai_addrsdk_address_operate_type"));
        AddressBean saved = (AddressBean) data.getSerializableExtra("waimai_addrsdk_address");
        assertEquals("av-1", saved.getAddressViewId());
        assertEquals("Li Lei", saved.getRecipientName());
        String request = null;
        for (String r : server.requests()) {
            if (r.startsWith("POST /v1/address/add")) {
                request = r;
            }
        }
        assertTrue(String.valueOf(server.requests()), request != null && request.contains("Sunshine+Tower") && request.contains("13800000000"));
    }

    @Test
    public void aPlaceFoundNearbyIsReturnedFromTheMap() throws Exception {
        MapAddrActivity activity = Robolectric.buildActivity(MapAddrActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.waimai_addrsdk_map_address_list);
        for (int i = 0; i < 1000 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 3); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Two places and the footer row.
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        AddressBean picked = (AddressBean) shadowOf(activity).getResultIntent().getSerializableExtra(AddressConstants.addressBeanKey);
        assertEquals("Lake Park", picked.getAddressName());
        assertEquals(39.91, picked.getLatitude(), 1e-9);
        assertEquals(116.41, picked.getLongitude(), 1e-9);
        assertEquals(1, picked.index);
    }
}
