package com.meituan.android.cipstorage;

/**
 * Uses a map of the manager: told to let go of it when the map is cleared or released.
 */
public interface MapConfigProvider {

    void release();
}
