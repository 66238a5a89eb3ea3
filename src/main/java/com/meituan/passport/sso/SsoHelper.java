package com.meituan.passport.sso;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

/** Writes a mobile number kept on the device so that it is not stored as plain digits. */
public final class SsoHelper {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return Base64.encodeToString(value.getBytes(UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            return new String(Base64.decode(value, Base64.NO_WRAP), UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
