package com.sankuai.waimai.store.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the parameters of a link or of a bare "a=1&b=2" string (an ad's charge info, an image
 * URL's size): the part after '?' when there is one, up to '#'; values are URL-decoded.
 */
public final class ChargeInfoParser {

    private ChargeInfoParser() {
    }

    public static Map<String, String> parse(String str) {
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(str)) {
            return params;
        }
        String query = str;
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        int mark = query.indexOf('?');
        if (mark >= 0) {
            query = query.substring(mark + 1);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return params;
    }

    public static Map<String, String> parseParams(String str) {
        return parse(str);
    }

    public static String getQueryParameter(String str, String key) {
        return parse(str).get(key);
    }

    public static int getIntParam(String str, String key, int defaultValue) {
        String value = getQueryParameter(str, key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
