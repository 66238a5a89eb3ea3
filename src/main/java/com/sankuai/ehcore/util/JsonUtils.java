package com.sankuai.ehcore.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Gson 取值工具：类型不对或取不到时返回给定的默认值，不抛异常
 */
public final class JsonUtils {

    private static final JsonParser PARSER = new JsonParser();

    private JsonUtils() {
    }

    public static JsonParser getParser() {
        return PARSER;
    }

    /**
     * 对象的一个成员；不是对象或没有这个成员时为 null
     */
    public static JsonElement getElement(JsonElement element, String key) {
        return element != null && element.isJsonObject() ? element.getAsJsonObject().get(key) : null;
    }

    public static JsonObject asObject(JsonElement element) {
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    public static Map<String, JsonElement> toMap(JsonElement element) {
        Map<String, JsonElement> map = new HashMap<>();
        if (element != null && element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return map;
    }

    public static String getString(JsonElement element, String defaultValue) {
        try {
            return element != null && element.isJsonPrimitive() ? element.getAsString() : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static int getInt(JsonElement element, int defaultValue) {
        try {
            return element != null && element.isJsonPrimitive() ? element.getAsInt() : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static boolean getBoolean(JsonElement element, boolean defaultValue) {
        if (element == null || !element.isJsonPrimitive()) {
            return defaultValue;
        }
        if (element.getAsJsonPrimitive().isBoolean()) {
            return element.getAsBoolean();
        }
        String value = element.getAsString();
        if ("true".equalsIgnoreCase(value) || "1".equals(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value) || "0".equals(value)) {
            return false;
        }
        return defaultValue;
    }
}
