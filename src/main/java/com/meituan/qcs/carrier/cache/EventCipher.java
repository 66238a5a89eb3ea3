/*
 * Encrypts and decrypts event text with AES in CBC mode under a fixed built-in key, storing each
 * message as a Base64 IV, a colon, then Base64 ciphertext. Both directions return the input
 * unchanged when it is null or empty, or when the cipher step throws; in that last case the error
 * is logged and reported to CryptoMonitor first. Callers therefore always get a string back and
 * cannot tell from the result alone whether the conversion happened.
 */
package com.meituan.qcs.carrier.cache;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import com.meituan.qcs.carrier.CarrierUtils;
import com.meituan.qcs.carrier.monitor.CryptoMonitor;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EventCipher {

    private static final String TAG = EventCipher.class.getSimpleName();
    private static final byte[] KEY = Base64.decode("o5Vu2uce0TQmobpAZdjmV3sM/6HSmOubXc5T+oi+9SU=".getBytes(), Base64.DEFAULT);
    private static final String IV_SEPARATOR = ":";
    private static final SecureRandom RANDOM = new SecureRandom();

    @Nullable
    public static String encrypt(String dataString) {
        if (!TextUtils.isEmpty(dataString)) {
            try {
                SecretKeySpec skeySpec = new SecretKeySpec(KEY, "AES");
                Cipher cipher  = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // A new random IV per call, one cipher block long; for AES that is 16 bytes, which
                // Base64 turns into 24 characters before the colon.
                byte[] iv = new byte[cipher.getBlockSize()];
                RANDOM.nextBytes(iv);
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv));
                byte[] ecodeBytes = cipher.doFinal(dataString.getBytes("UTF-8"));
                // The IV is encoded with NO_WRAP so no line break lands before the separator,
                // while the ciphertext uses DEFAULT and may contain line breaks.
                return Base64.encodeToString(iv, Base64.NO_WRAP) + IV_SEPARATOR
                        + Base64.encodeToString(ecodeBytes, Base64.DEFAULT);
            } catch (Throwable t) {
                CarrierUtils.logError(TAG, t.getLocalizedMessage());
                CryptoMonitor.getInstance().encryptReporter.report(t);
            }
        }
        return dataString;
    }

    @Nullable
    public static String decrypt(String dataString) {
        if (!TextUtils.isEmpty(dataString)) {
            try {
                SecretKeySpec skeySpec = new SecretKeySpec(KEY, "AES");
                Cipher cipher  = Cipher.getInstance("AES/CBC/PKCS5Padding");
                byte[] iv;
                String payload;
                // Text with no colon is treated as all ciphertext and decrypted with a freshly
                // allocated block-sized IV instead of a stored one.
                int separator = dataString.indexOf(IV_SEPARATOR);
                if (separator >= 0) {
                    iv = Base64.decode(dataString.substring(0, separator), Base64.DEFAULT);
                    payload = dataString.substring(separator + IV_SEPARATOR.length());
                } else {
                    iv = new byte[cipher.getBlockSize()];
                    payload = dataString;
                }
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));
                byte[] rawBytes = cipher.doFinal(Base64.decode(payload, Base64.DEFAULT));
                return new String(rawBytes, "UTF-8");
            } catch (Throwable t) {
                CarrierUtils.logError(TAG, t.getLocalizedMessage());
                CryptoMonitor.getInstance().decryptReporter.report(t);
            }
        }
        return dataString;
    }
}
