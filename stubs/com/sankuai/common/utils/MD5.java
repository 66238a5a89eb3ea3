// Stand-in for the maker's common utilities (not served): the MD5 digest as lower-case hex.
package com.sankuai.common.utils;

import java.security.MessageDigest;

public final class MD5 {

    private MD5() {
    }

    public static String getMessageDigest(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
