package com.sankuai.waimai.foundation.utils.security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests: the MD5 of some bytes, as lower-case hex.
 */
public final class SecurityUtils {

    private SecurityUtils() {
    }

    public static String digest(byte[] bytes) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
