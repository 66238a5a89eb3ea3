package com.meituan.android.cipstorage;

import java.util.Map;
import java.util.Set;

/**
 * A store of typed values and objects under string keys, whose changes can be heard.
 */
public interface Storage {

    void registerCallback(StorageCallback callback);

    void unregisterCallback(StorageCallback callback);

    boolean putBoolean(String key, boolean value);

    boolean getBoolean(String key, boolean defaultValue);

    boolean putInt(String key, int value);

    int getInt(String key, int defaultValue);

    boolean putLong(String key, long value);

    long getLong(String key, long defaultValue);

    boolean putFloat(String key, float value);

    float getFloat(String key, float defaultValue);

    boolean putDouble(String key, double value);

    double getDouble(String key, double defaultValue);

    boolean putString(String key, String value);

    String getString(String key, String defaultValue);

    boolean putStringSet(String key, Set<String> value);

    Set<String> getStringSet(String key, Set<String> defaultValue);

    <T> boolean putValue(String key, T value, TypeAdapter2<T> adapter);

    <T> T getValue(String key, TypeAdapter2<T> adapter);

    boolean remove(String key);

    boolean clear();

    boolean contains(String key);

    /** The key of the map that the store writes to. */
    CacheKey getEditor();

    Map<String, ?> getAll();
}
