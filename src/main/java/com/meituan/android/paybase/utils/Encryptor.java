package com.meituan.android.paybase.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.meituan.android.paycommon.lib.config.ConfigManager;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption (Base64) of the secret fields the pay requests send, with the server's public
 * key; with no key configured the value goes out as it is.
 */
public final class Encryptor {

    private Encryptor() {
    }

    public static String encrypt(String value) throws IOException {
        return encrypt(ConfigManager.getInstance().encryptConfig, value);
    }

    public static String encrypt(String publicKey, String value) throws IOException {
        if (TextUtils.isEmpty(publicKey) || value == null) {
            return value;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(value.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IOException("encrypt: " + e.getMessage());
        }
    }
}
