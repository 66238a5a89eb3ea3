package com.meituan.android.cipstorage;

/**
 * Drops the storage's values held in memory.
 */
public interface CacheObserver {

    void clearMemoryCaches(String channel, String name);
}
