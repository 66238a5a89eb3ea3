package com.meituan.android.common.dfingerprint.collection.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Text helpers of the fingerprint library.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String returnEmptyIfNull(String value) {
        return value == null ? "" : value;
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(returnEmptyIfNull(text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return "";
        }
    }
}
