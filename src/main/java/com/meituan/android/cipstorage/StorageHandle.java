package com.meituan.android.cipstorage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * A named key-value store of the app. Values live in the app's preferences, one file per name, or
 * one per name and signed-in user for the user groups.
 */
public class StorageHandle {

    private static volatile Context appContext;
    private static volatile String userId = "";

    private final String name;
    private final int mode;

    public StorageHandle(String name, int mode) {
        this.name = name;
        this.mode = mode;
    }

    public static StorageHandle getInstance(Context context, String name) {
        return getInstance(context, name, 1);
    }

    public static StorageHandle getInstance(Context context, String name, int mode) {
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }
        return StorageFactory.getEntry(name, mode);
    }

    /** The signed-in user whose user groups are used from now on. */
    public static void updateUserId(String id, Context context) {
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }
        userId = id == null ? "" : id;
    }

    public String getName() {
        return name;
    }

    public int getMode() {
        return mode;
    }

    private SharedPreferences prefs(StorageGroup group) {
        if (appContext == null) {
            throw new IllegalStateException("StorageHandle used before any context was given");
        }
        boolean user = group == StorageGroup.USER_STORAGE || group == StorageGroup.USER_CACHE;
        boolean cache = group == StorageGroup.CACHE || group == StorageGroup.USER_CACHE;
        String file = "cips_" + name + (cache ? "_cache" : "") + (user ? "_u_" + userId : "");
        return appContext.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public boolean setString(String key, String value) {
        return setString(key, value, StorageGroup.DEFAULT);
    }

    public boolean setString(String key, String value, StorageGroup group) {
        return prefs(group).edit().putString(key, value).commit();
    }

    public boolean putString(String key, String value) {
        return setString(key, value);
    }

    public String getString(String key, String defaultValue) {
        return getString(key, defaultValue, StorageGroup.DEFAULT);
    }

    public String getString(String key, String defaultValue, StorageGroup group) {
        try {
            return prefs(group).getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean setBoolean(String key, boolean value) {
        return setBoolean(key, value, StorageGroup.DEFAULT);
    }

    public boolean setBoolean(String key, boolean value, StorageGroup group) {
        return prefs(group).edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue, StorageGroup.DEFAULT);
    }

    public boolean getBoolean(String key, boolean defaultValue, StorageGroup group) {
        try {
            return prefs(group).getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean setInteger(String key, int value) {
        return setInteger(key, value, StorageGroup.DEFAULT);
    }

    public boolean setInteger(String key, int value, StorageGroup group) {
        return prefs(group).edit().putInt(key, value).commit();
    }

    public int getInteger(String key, int defaultValue) {
        return getInteger(key, defaultValue, StorageGroup.DEFAULT);
    }

    public int getInteger(String key, int defaultValue, StorageGroup group) {
        try {
            return prefs(group).getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean setLong(String key, long value) {
        return setLong(key, value, StorageGroup.DEFAULT);
    }

    public boolean setLong(String key, long value, StorageGroup group) {
        return prefs(group).edit().putLong(key, value).commit();
    }

    public long getLong(String key, long defaultValue) {
        return getLong(key, defaultValue, StorageGroup.DEFAULT);
    }

    public long getLong(String key, long defaultValue, StorageGroup group) {
        try {
            return prefs(group).getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean setFloat(String key, float value) {
        return setFloat(key, value, StorageGroup.DEFAULT);
    }

    public boolean setFloat(String key, float value, StorageGroup group) {
        return prefs(group).edit().putFloat(key, value).commit();
    }

    public float getFloat(String key, float defaultValue) {
        return getFloat(key, defaultValue, StorageGroup.DEFAULT);
    }

    public float getFloat(String key, float defaultValue, StorageGroup group) {
        try {
            return prefs(group).getFloat(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean putLong(String key, long value) {
        return setLong(key, value);
    }

    /** Doubles are kept as their bits. */
    public boolean setDouble(String key, double value, StorageGroup group) {
        return prefs(group).edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
    }

    public double getDouble(String key, double defaultValue, StorageGroup group) {
        SharedPreferences prefs = prefs(group);
        try {
            return prefs.contains(key) ? Double.longBitsToDouble(prefs.getLong(key, 0)) : defaultValue;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean isExist(String key, StorageGroup group) {
        return prefs(group).contains(key);
    }

    /** Opens the store ahead of its first use, so later reads find it loaded. */
    public void prepare() {
        prefs(StorageGroup.DEFAULT).getAll();
    }

    public boolean remove(String key) {
        return remove(key, StorageGroup.DEFAULT);
    }

    public boolean remove(String key, StorageGroup group) {
        return prefs(group).edit().remove(key).commit();
    }

    public boolean contains(String key) {
        return prefs(StorageGroup.DEFAULT).contains(key);
    }

    public Map<String, ?> getAll() {
        return getAll(StorageGroup.DEFAULT);
    }

    public Map<String, ?> getAll(StorageGroup group) {
        return prefs(group).getAll();
    }

    public boolean clear() {
        return clear(StorageGroup.DEFAULT);
    }

    public boolean clear(StorageGroup group) {
        return prefs(group).edit().clear().commit();
    }
}
