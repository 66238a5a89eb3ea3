// Stand-in for the maker's device fingerprint library (com.meituan.android.common.fingerprint), written from its callers: called members only.
// StringUtils: the MD5 of a string as lower-case hex.
package com.meituan.android.common.fingerprint.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class StringUtils {

    private StringUtils() {
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            for (byte b : digest) {
                out.append(String.format("%02x", b & 0xff));
            }
            return out.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
