package com.sankuai.waimai.kit.risk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RiskInfoCollectorTest {

    @Test
    public void withoutPhonePermissionThePayloadIsStillCollected() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        RiskInfoCollector collector = new RiskInfoCollector(context);
        collector.uuid = "u1";

        JSONObject payload = new JSONObject(collector.toJson());

        assertEquals("u1", payload.getString("uuid"));
        assertEquals("unknown", payload.getString("imsi"));
    }
}
