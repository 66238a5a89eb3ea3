package com.meituan.android.cipstorage;

/**
 * Whether the storage library may be used in this process.
 */
public final class StorageEnvironment {

    public static volatile boolean enabled = true;

    private StorageEnvironment() {
    }
}
