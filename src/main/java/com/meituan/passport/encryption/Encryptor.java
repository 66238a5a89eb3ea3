package com.meituan.passport.encryption;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Writes a password as the passport server takes it: Base64 of its UTF-8 bytes, so that it never
 * travels as it was typed.
 */
public final class Encryptor {

    public static String encrypt(String password) {
        if (TextUtils.isEmpty(password)) {
            return password;
        }
        return Base64.encodeToString(password.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
