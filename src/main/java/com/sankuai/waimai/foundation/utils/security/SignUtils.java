package com.sankuai.waimai.foundation.utils.security;

import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;

/**
 * Signs a request: the MD5 (lower-case hex) of its URL, the device id, the request time and the
 * request's sequence number, so that the server can tell the sent values were not changed.
 */
public final class SignUtils {

    private SignUtils() {
    }

    public static String sign(String url, String deviceId, long requestTime, int seq) {
        try {
            return SecurityUtils.digest((url + deviceId + requestTime + seq).getBytes(Charset.forName("UTF-8")));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
