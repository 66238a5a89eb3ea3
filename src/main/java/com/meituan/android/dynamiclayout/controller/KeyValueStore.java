/*
 * Minimal key-value storage contract covering string reads and writes, removal, and long reads.
 */
package com.meituan.android.dynamiclayout.controller;

public interface KeyValueStore {
    long getLong(String key);

    String getString(String key);

    void putString(String key, String value);

    void remove(String key);
}
