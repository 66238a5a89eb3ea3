/*
 * Runs one report cycle: it asks the collector for its JSON snapshot, encrypts it with DES under a
 * key assembled from string resources, Base64-encodes the ciphertext and passes it to the
 * collector's callback. Nothing is encrypted when no callback is set. Any exception along the way
 * is swallowed, so the callback is simply not called.
 */
package com.sankuai.waimai.kit.risk;

import android.content.Context;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.kit.utils.CouponStatsReporter;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Holds a fixed collector and reads its callback when run is called, so a callback set after
 * construction is still used.
 */
public final class RiskReportListener extends CouponStatsReporter.CouponActionListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final RiskInfoCollector riskInfoCollector;

    public RiskReportListener(RiskInfoCollector riskInfoCollector) {
        this.riskInfoCollector = riskInfoCollector;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RiskReportListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "021d3e2ef72bd5deadab3935d4228335", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "021d3e2ef72bd5deadab3935d4228335");
            return;
        }
        try {
            // Collection happens before the callback check, so toJson runs even with no callback.
            // An empty toJson result is still encrypted and delivered.
            String json = this.riskInfoCollector.toJson();
            if (this.riskInfoCollector.callback != null) {
                Context context = this.riskInfoCollector.context;
                Object[] objArr2 = {context, json};
                ChangeQuickRedirect changeQuickRedirect2 = RiskEncryptUtils.changeQuickRedirect;
                String encrypted;
                if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "2b4abffda5da46862b1fd83370b2496e", 4611686018427387904L)) {
                    encrypted = (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "2b4abffda5da46862b1fd83370b2496e");
                } else {
                    // the DES key is assembled from four string resources
                    String key = context.getString(R.string.wm_provider_risk_des_key1)
                            + context.getString(R.string.wm_provider_risk_des_key2)
                            + context.getString(R.string.wm_provider_risk_des_key3)
                            + context.getString(R.string.wm_provider_risk_des_key4);
                    byte[] data = json.getBytes();
                    // Both the report and the key are turned into bytes with the platform default
                    // charset.
                    byte[] keyBytes = key.getBytes();
                    Object[] objArr3 = {data, keyBytes};
                    ChangeQuickRedirect changeQuickRedirect3 = RiskEncryptUtils.changeQuickRedirect;
                    byte[] encryptedBytes;
                    if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect3, true, "c0ffaef324f7a79ad2e40a3568f761e2", 4611686018427387904L)) {
                        encryptedBytes = (byte[]) PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect3, true, "c0ffaef324f7a79ad2e40a3568f761e2");
                    } else {
                        SecureRandom secureRandom = new SecureRandom();
                        // DESKeySpec uses the first 8 key bytes and throws InvalidKeyException
                        // when fewer are present; the outer catch absorbs that, and the callback
                        // is skipped.
                        DESKeySpec desKeySpec = new DESKeySpec(keyBytes);
                        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
                        // The transformation names only the algorithm, so the provider's default
                        // mode and padding apply. The SecureRandom is handed to init.
                        Cipher cipher = Cipher.getInstance("DES");
                        cipher.init(Cipher.ENCRYPT_MODE, secretKey, secureRandom);
                        encryptedBytes = cipher.doFinal(data);
                    }
                    // NO_WRAP keeps the encoded ciphertext on a single line with no trailing
                    // newline.
                    encrypted = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
                }
                this.riskInfoCollector.callback.onResult(encrypted);
            }
        } catch (Exception unused) {
        }
    }
}
