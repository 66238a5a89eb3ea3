package com.sankuai.waimai.bussiness.order.confirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.meituan.android.cube.pga.action.ActionCallback;
import com.meituan.android.cube.pga.common.Tuple;
import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.submit.SubmitOrderNavigator;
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
import java.util.Map;

import apistub.ApiServer;

/** D1: the checkout opened with a cart's preview shows it and submits the order. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityTest {
    private static final String PREVIEW = "{\"poi_id\": 1024, \"business_type\": 0, \"poi_name\": \"Noodle House\","
            + " \"total\": 28.5, \"token\": \"t-1\", \"exp_infos\": [],"
            + " \"action_bar\": {\"title\": \"Noodle House\"},"
            + " \"submit_info\": {\"total\": 28.5, \"discount\": 3, \"button_text\": \"Pay now\"}}";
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
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void previewIsShownAndTheOrderIsSubmittedWithTheBlocksParameters() throws Exception {
        Intent intent = new Intent();
        intent.putExtra(SubmitOrderNavigator.KEY_PREVIEW_DATA, PREVIEW);
        intent.putExtra(SubmitOrderNavigator.KEY_SOURCE, "cart");
        OrderConfirmActivity activity = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();

        assertEquals("Noodle House", ((TextView) activity.findViewById(R.id.txt_action_bar_title)).getText().toString());
        assertEquals("¥28.5", ((TextView) activity.findViewById(R.id.txt_submit_total)).getText().toString());
        assertEquals("Pay now", ((TextView) activity.findViewById(R.id.btn_submit_order)).getText().toString());
        assertEquals(1024, activity.page.getPoiId());
        assertEquals(28.5, activity.page.totalPriceAction.getValue(), 0.001);

        // A block adds its part to every submit.
        activity.page.submitParams.subscribe(new ActionCallback<Tuple<Integer, Map<String, Object>>>() {
            @Override
            public void onAction(Tuple<Integer, Map<String, Object>> params) {
                params.second.put("caution", "no onion");
            }
        });
        activity.findViewById(R.id.btn_submit_order).performClick();
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(server.requests().toString(), server.requests().toString().contains("/api/v7/order/submit"));
        assertEquals("no onion", activity.submitController.orderParams.get("caution"));
        assertTrue(activity.isFinishing());
    }
}
