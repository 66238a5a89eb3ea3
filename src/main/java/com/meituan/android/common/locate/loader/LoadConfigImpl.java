package com.meituan.android.common.locate.loader;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of one location load, as text by name (locationTimeout, cacheValidTime, gpsMinTime,
 * deliverInterval, gpsFixFirstWait, isNeedGps).
 */
public class LoadConfigImpl {

    private final Map<String, String> values = new HashMap<>();

    public void set(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }

    public long getLong(String key, long defaultValue) {
        try {
            String value = values.get(key);
            return value == null ? defaultValue : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
