package com.meituan.android.cipstorage;

import java.util.Arrays;
import java.util.List;

/**
 * The kinds of storage: lasting or cache, shared or the signed-in user's.
 */
public enum StorageGroup {
    DEFAULT, STORAGE, CACHE, USER_STORAGE, USER_CACHE;

    public static List<StorageGroup> all() {
        return Arrays.asList(values());
    }

    /** The groups cleared when the app clears its caches. */
    public static List<StorageGroup> defaultGroups() {
        return Arrays.asList(CACHE, USER_CACHE);
    }
}
