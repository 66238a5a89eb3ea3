package com.sankuai.waimai.store.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON text of the store's objects, and objects of it.
 */
public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    /**
     * The JSON of the object; an org.json value is its own text.
     */
    public static String toJson(Object object) {
        if (object instanceof org.json.JSONObject || object instanceof org.json.JSONArray) {
            return object.toString();
        }
        return GSON.toJson(object);
    }

    /**
     * The object of the JSON (text or an org.json value), or null when it is not one.
     */
    public static <T> T fromJson(Object json, java.lang.reflect.Type type) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json.toString(), type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static <T> T fromJson(Object json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json.toString(), type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
