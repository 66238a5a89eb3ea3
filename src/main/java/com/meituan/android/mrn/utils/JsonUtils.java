package com.meituan.android.mrn.utils;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Turns JSON answers into the maps and arrays that React Native hands to scripts.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /** A script map as plain values, for a JSONObject; null gives an empty map. */
    public static Map<String, Object> fromReadableMap(ReadableMap map) {
        return map == null ? new HashMap<String, Object>() : map.toHashMap();
    }

    /**
     * The object as a script map: nested objects and arrays become maps and arrays, whole numbers
     * that fit an int stay ints, other numbers become doubles. Null gives null.
     */
    public static WritableMap convertJsonToReact(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        WritableMap map = new WritableNativeMap();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof JSONObject) {
                map.putMap(key, convertJsonToReact((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.putArray(key, convertJsonToReact((JSONArray) value));
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                map.putInt(key, (Integer) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof String) {
                map.putString(key, (String) value);
            } else {
                map.putNull(key);
            }
        }
        return map;
    }

    public static WritableArray convertJsonToReact(JSONArray json) throws JSONException {
        WritableArray array = new WritableNativeArray();
        for (int i = 0; i < json.length(); i++) {
            Object value = json.get(i);
            if (value instanceof JSONObject) {
                array.pushMap(convertJsonToReact((JSONObject) value));
            } else if (value instanceof JSONArray) {
                array.pushArray(convertJsonToReact((JSONArray) value));
            } else if (value instanceof Boolean) {
                array.pushBoolean((Boolean) value);
            } else if (value instanceof Integer) {
                array.pushInt((Integer) value);
            } else if (value instanceof Number) {
                array.pushDouble(((Number) value).doubleValue());
            } else if (value instanceof String) {
                array.pushString((String) value);
            } else {
                array.pushNull();
            }
        }
        return array;
    }
}
