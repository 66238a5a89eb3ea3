package com.meituan.android.cipstorage;

/**
 * Where a piece of storage lives: the cache area (may be cleared) or the lasting storage area.
 */
public final class StorageArea {

    public static final StorageArea CACHE = new StorageArea("cache", true);
    public static final StorageArea STORAGE = new StorageArea("storage", false);

    public final String name;
    public final boolean clearable;

    private StorageArea(String name, boolean clearable) {
        this.name = name;
        this.clearable = clearable;
    }
}
