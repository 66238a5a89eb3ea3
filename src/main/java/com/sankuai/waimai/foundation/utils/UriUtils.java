package com.sankuai.waimai.foundation.utils;

import android.net.Uri;

import java.util.Map;

/**
 * Query parameters of links, read with defaults and added.
 */
public final class UriUtils {

    private UriUtils() {
    }

    public static String getStringParam(Uri uri, String key, String defaultValue) {
        if (uri == null || uri.isOpaque()) {
            return defaultValue;
        }
        String value = uri.getQueryParameter(key);
        return value == null ? defaultValue : value;
    }

    public static long getLongParam(Uri uri, String key, long defaultValue) {
        try {
            String value = getStringParam(uri, key, null);
            return value == null ? defaultValue : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int getIntParam(Uri uri, String key, int defaultValue) {
        long value = getLongParam(uri, key, defaultValue);
        return value < Integer.MIN_VALUE || value > Integer.MAX_VALUE ? defaultValue : (int) value;
    }

    public static Uri appendQueryParameter(Uri uri, String key, String value) {
        return uri.buildUpon().appendQueryParameter(key, value).build();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Uri appendQueryParameters(Uri uri, Map params) {
        Uri.Builder builder = uri.buildUpon();
        appendParams(builder, params);
        return builder.build();
    }

    public static void appendParams(Uri.Builder builder, Map<?, ?> params) {
        if (params != null) {
            for (Map.Entry<?, ?> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    builder.appendQueryParameter(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
        }
    }
}
