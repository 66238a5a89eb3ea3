package com.meituan.android.legwork.utils.wmRisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.sankuai.meituan.flashbuy.R;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The risk report is collected off the main thread and handed back DES-encrypted with the
 * key from the resources; it decrypts to the device JSON with the given uuid.
 */
@RunWith(RobolectricTestRunner.class)
public class RiskProviderTest {

    @Test
    public void reportIsEncryptedDeviceJson() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final String[] result = new String[1];
        RiskProvider.Builder builder = new RiskProvider.Builder();
        builder.uuid = "uuid-1";
        builder.callback = new RiskProvider.OnResultListener() {
            @Override
            public void onResult(String str) {
                result[0] = str;
            }
        };
        builder.build(context).report();
        for (int i = 0; i < 250 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(result[0]);
        String key = context.getString(R.string.legwork_wm_provider_risk_des_key1) + context.getString(R.string.legwork_wm_provider_risk_des_key2)
                + context.getString(R.string.legwork_wm_provider_risk_des_key3) + context.getString(R.string.legwork_wm_provider_risk_des_key4);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes())));
        JSONObject json = new JSONObject(new String(cipher.doFinal(Base64.decode(result[0], Base64.NO_WRAP))));
        assertEquals("uuid-1", json.getString("uuid"));
        assertTrue(json.has("model"));
    }

    /** The app does not ask for the phone-state permission: the report keeps its fields all the same. */
    @Test
    public void reportWithoutPhoneStatePermissionKeepsItsFields() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        JSONObject json = new JSONObject(new RiskProvider(context).toJson());
        assertEquals("unknown", json.getString("imsi"));
        assertTrue(json.has("model"));
    }
}
