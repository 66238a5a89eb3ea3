package com.meituan.android.cipstorage;

/**
 * Which area a store or directory lives in: lasting storage, or cache that may be cleared.
 */
public enum StorageConfig {
    STORAGE(StorageArea.STORAGE), CACHE(StorageArea.CACHE);

    final StorageArea area;

    StorageConfig(StorageArea area) {
        this.area = area;
    }
}
