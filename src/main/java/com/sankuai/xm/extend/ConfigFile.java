package com.sankuai.xm.extend;

/**
 * Key-value settings the SDK persists.
 */
public interface ConfigFile {
    String getString(String key, String defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    void putString(String key, String value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void remove(String key);
}
