package com.dianping.titans.service;

import com.google.gson.JsonParseException;

import java.io.Closeable;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import com.sankuai.meituan.android.knb.util.UriBundleHelper;

/**
 * JSON through the service's Gson (exposed fields only), and small helpers of the offline cache.
 */
public final class JsonHelper {

    private JsonHelper() {
    }

    /**
     * The object of the JSON text, or null when the text is empty or not of that type.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GsonProvider.getGson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GsonProvider.getGson().toJson(object);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The content type that the url's file name tells, or null.
     */
    public static String guessMimeType(String url) {
        return URLConnection.guessContentTypeFromName(UriBundleHelper.getFileName(url));
    }

    /**
     * The headers a cached file is served with when neither its entry nor its rule gives any.
     */
    public static Map<String, String> loadHeaders(String url) {
        Map<String, String> headers = new HashMap<>();
        String mime = guessMimeType(url);
        if (mime != null) {
            headers.put("content-type", mime);
        }
        return headers;
    }
}
