/*
 * Adapts a RiskProvider to an RxJava OnSubscribe. create wraps the provider, and on each
 * subscription call serializes it to JSON, DES-encrypts the JSON with a key joined from four
 * string resources, Base64-encodes the ciphertext and hands it to the provider's callback. The
 * result goes to that callback rather than to the subscriber, which is used only as the argument
 * of a patch check. Any exception is logged, and the callback is then not invoked.
 */
package com.meituan.android.legwork.utils.wmRisk;

import android.content.Context;
import android.util.Base64;

import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import rx.Observable;
import rx.Subscriber;

public final class RiskProvider2 implements Observable.OnSubscribe {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Supplies the JSON, the Context for reading the key resources, and the callback that receives
     * the result.
     */
    private final RiskProvider provider;

    private RiskProvider2(RiskProvider provider) {
        this.provider = provider;
    }

    /**
     * 订阅时对风控信息进行DES加密并回调结果
     */
    @Override
    public final void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "9b51265325d8be65017fdc9b6c85a42e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "9b51265325d8be65017fdc9b6c85a42e");
            return;
        }
        RiskProvider provider = this.provider;
        Object[] subscriberArgs = {(Subscriber) obj};
        // A patch registered on RiskProvider for this subscription can take over the whole step,
        // in which case nothing below runs.
        if (PatchProxy.isSupport(subscriberArgs, provider, RiskProvider.patchRedirect, false, "25043cdf3dd42fab233dc4fd3127bb8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(subscriberArgs, provider, RiskProvider.patchRedirect, false, "25043cdf3dd42fab233dc4fd3127bb8b");
            return;
        }
        try {
            String data = provider.toJson();
            // Without a callback, the JSON is still built but nothing is encrypted or delivered.
            if (provider.callback != null) {
                Context context = provider.context;
                String encrypted;
                if (PatchProxy.isSupport(new Object[]{context, data}, null, RiskCrypto.patchRedirect, true, "7293f6984c7c0e94c923469617f3885c", 4611686018427387904L)) {
                    encrypted = (String) PatchProxy.accessDispatch(new Object[]{context, data}, null, RiskCrypto.patchRedirect, true, "7293f6984c7c0e94c923469617f3885c");
                } else {
                    // The key parts are joined in fixed order, key1 to key4, so changing the order
                    // or any part changes every ciphertext.
                    String keyStr = context.getString(R.string.legwork_wm_provider_risk_des_key1)
                            + context.getString(R.string.legwork_wm_provider_risk_des_key2);
                    keyStr = keyStr + context.getString(R.string.legwork_wm_provider_risk_des_key3);
                    keyStr = keyStr + context.getString(R.string.legwork_wm_provider_risk_des_key4);
                    // getBytes without a charset uses the platform default for both the data and
                    // the key.
                    byte[] value = data.getBytes();
                    byte[] key = keyStr.getBytes();
                    byte[] encryptedBytes;
                    if (PatchProxy.isSupport(new Object[]{value, key}, null, RiskCrypto.patchRedirect, true, "6d7ad09e5a9ff2ac6257369a03675a08", 4611686018427387904L)) {
                        encryptedBytes = (byte[]) PatchProxy.accessDispatch(new Object[]{value, key}, null, RiskCrypto.patchRedirect, true, "6d7ad09e5a9ff2ac6257369a03675a08");
                    } else {
                        SecureRandom sr = new SecureRandom();
                        // DESKeySpec uses only the first 8 bytes of the key and throws
                        // InvalidKeyException when fewer are given; that error is caught below and
                        // logged.
                        DESKeySpec dks = new DESKeySpec(key);
                        SecretKey securekey = SecretKeyFactory.getInstance("DES").generateSecret(dks);
                        // The bare "DES" transformation leaves the mode and padding to the
                        // security provider's defaults.
                        Cipher cipher = Cipher.getInstance("DES");
                        cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
                        encryptedBytes = cipher.doFinal(value);
                    }
                    // NO_WRAP yields a single line with no inserted line breaks.
                    encrypted = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
                }
                provider.callback.onResult(encrypted);
            }
        } catch (Exception e) {
            LogUtils3.error("RiskProvider", e);
        }
    }

    /**
     * The returned object can be passed to Observable.create so that the encryption runs on each
     * subscription.
     */
    public static Observable.OnSubscribe create(RiskProvider provider) {
        if (PatchProxy.isSupport(new Object[]{provider}, null, patchRedirect, true, "409e165245af3752a0173045180bdd1b", 4611686018427387904L)) {
            return (Observable.OnSubscribe) PatchProxy.accessDispatch(new Object[]{provider}, null, patchRedirect, true, "409e165245af3752a0173045180bdd1b");
        }
        return new RiskProvider2(provider);
    }
}
