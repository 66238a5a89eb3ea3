package com.sankuai.waimai.foundation.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Turns a string that may hold JSON into the value to put into a JSONObject (the object or array
 * it holds, else the string itself; JSONObject.NULL for an empty one) or into a map; and the
 * app's Gson.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static Object toJson(String text) {
        if (TextUtils.isEmpty(text)) {
            return JSONObject.NULL;
        }
        String trimmed = text.trim();
        try {
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed);
            }
        } catch (JSONException e) {
            // not JSON after all: kept as text
        }
        return text;
    }

    public static Object toJsonValue(String text) {
        return toJson(text);
    }

    public static Object parse(String text) {
        return toJson(text);
    }

    public static Gson getGson() {
        return GsonHolder.getGson();
    }

    /** The JSON object in the text as a map; null for text that holds none. */
    public static Map<String, Object> toMap(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return getGson().fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
