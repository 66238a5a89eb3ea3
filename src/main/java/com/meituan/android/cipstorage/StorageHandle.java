package com.meituan.android.cipstorage;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A named key-value store of the app. Each group's values live in a map of the storage
 * ({@link MmkvStorage} through {@link CipStorageManager}), read into memory in the background
 * when first used ({@link CachedStorage}); the user groups have one map per signed-in user.
 */
public class StorageHandle {

    private static volatile Context appContext;
    private static volatile String userId = "";

    private final String name;
    private final int mode;
    private final Map<CacheKey, Storage> stores = new HashMap<>();

    public StorageHandle(String name, int mode) {
        this.name = name;
        this.mode = mode;
    }

    public static StorageHandle getInstance(Context context, String name) {
        return getInstance(context, name, 1);
    }

    public static StorageHandle getInstance(Context context, String name, int mode) {
        keepContext(context);
        return StorageFactory.getEntry(name, mode);
    }

    private static void keepContext(Context context) {
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
            HashUtil.init(appContext);
        }
    }

    /** The signed-in user whose user groups are used from now on. */
    public static void updateUserId(String id, Context context) {
        keepContext(context);
        userId = id == null ? "" : id;
    }

    public String getName() {
        return name;
    }

    public int getMode() {
        return mode;
    }

    private synchronized Storage store(StorageGroup group) {
        if (appContext == null) {
            throw new IllegalStateException("StorageHandle used before any context was given");
        }
        boolean user = group == StorageGroup.USER_STORAGE || group == StorageGroup.USER_CACHE;
        CacheKey key = new CacheKey(name, group == StorageGroup.DEFAULT ? StorageGroup.STORAGE : group, user ? userId : "");
        Storage store = stores.get(key);
        if (store == null) {
            store = new CachedStorage(new MapStorage(new MmkvStorage(key, mode)));
            stores.put(key, store);
        }
        return store;
    }

    public boolean setString(String key, String value) {
        return setString(key, value, StorageGroup.DEFAULT);
    }

    public boolean setString(String key, String value, StorageGroup group) {
        return store(group).putString(key, value);
    }

    public boolean putString(String key, String value) {
        return setString(key, value);
    }

    public String getString(String key, String defaultValue) {
        return getString(key, defaultValue, StorageGroup.DEFAULT);
    }

    public String getString(String key, String defaultValue, StorageGroup group) {
        try {
            return store(group).getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean setBoolean(String key, boolean value) {
        return setBoolean(key, value, StorageGroup.DEFAULT);
    }

    public boolean setBoolean(String key, boolean value, StorageGroup group) {
        return store(group).putBoolean(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue, StorageGroup.DEFAULT);
    }

    public boolean getBoolean(String key, boolean defaultValue, StorageGroup group) {
        try {
            return store(group).getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean setInteger(String key, int value) {
        return setInteger(key, value, StorageGroup.DEFAULT);
    }

    public boolean setInteger(String key, int value, StorageGroup group) {
        return store(group).putInt(key, value);
    }

    public int getInteger(String key, int defaultValue) {
        return getInteger(key, defaultValue, StorageGroup.DEFAULT);
    }

    public int getInteger(String key, int defaultValue, StorageGroup group) {
        try {
            return store(group).getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean setLong(String key, long value) {
        return setLong(key, value, StorageGroup.DEFAULT);
    }

    public boolean setLong(String key, long value, StorageGroup group) {
        return store(group).putLong(key, value);
    }

    public long getLong(String key, long defaultValue) {
        return getLong(key, defaultValue, StorageGroup.DEFAULT);
    }

    public long getLong(String key, long defaultValue, StorageGroup group) {
        try {
            return store(group).getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean setFloat(String key, float value) {
        return setFloat(key, value, StorageGroup.DEFAULT);
    }

    public boolean setFloat(String key, float value, StorageGroup group) {
        return store(group).putFloat(key, value);
    }

    public float getFloat(String key, float defaultValue) {
        return getFloat(key, defaultValue, StorageGroup.DEFAULT);
    }

    public float getFloat(String key, float defaultValue, StorageGroup group) {
        try {
            return store(group).getFloat(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean putLong(String key, long value) {
        return setLong(key, value);
    }

    public boolean setDouble(String key, double value, StorageGroup group) {
        return store(group).putDouble(key, value);
    }

    public double getDouble(String key, double defaultValue, StorageGroup group) {
        try {
            return store(group).getDouble(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean isExist(String key, StorageGroup group) {
        return store(group).contains(key);
    }

    /** Opens the store ahead of its first use, so later reads find it loaded. */
    public void prepare() {
        store(StorageGroup.DEFAULT);
    }

    public boolean remove(String key) {
        return remove(key, StorageGroup.DEFAULT);
    }

    public boolean remove(String key, StorageGroup group) {
        return store(group).remove(key);
    }

    public boolean contains(String key) {
        return store(StorageGroup.DEFAULT).contains(key);
    }

    public Map<String, ?> getAll() {
        return getAll(StorageGroup.DEFAULT);
    }

    public Map<String, ?> getAll(StorageGroup group) {
        return store(group).getAll();
    }

    public boolean clear() {
        return clear(StorageGroup.DEFAULT);
    }

    public boolean clear(StorageGroup group) {
        return store(group).clear();
    }
}
