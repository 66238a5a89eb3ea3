package com.meituan.android.cipstorage;

/**
 * Which area a store or directory lives in: lasting storage, or cache that may be cleared.
 */
public enum StorageConfig {
    STORAGE(g.f), CACHE(g.e);

    final g area;

    StorageConfig(g area) {
        this.area = area;
    }
}
