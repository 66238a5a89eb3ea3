package com.meituan.android.cipstorage;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * A named key-value store of the app (the default one, or one by channel name), kept in the app's
 * preferences; and the app's storage directories by channel and group.
 */
public final class ChannelStore {

    private static final String DEFAULT = "cips_default";

    final Context context;
    final SharedPreferences preferences;

    private ChannelStore(Context context, String name, int mode) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static ChannelStore getInstance(Context context) {
        return getInstance(context, DEFAULT);
    }

    public static ChannelStore getInstance(Context context, String name) {
        return getInstance(context, name, 1);
    }

    public static ChannelStore getInstance(Context context, String name, int mode) {
        return new ChannelStore(context, name, mode);
    }

    /** The directory of this channel and group in the given area, made if missing. */
    public static File getDirectory(Context context, String channel, String group, StorageArea area) {
        File base = area == StorageArea.CACHE ? context.getCacheDir() : context.getFilesDir();
        File dir = new File(new File(new File(base, "cips"), channel), group == null ? "" : group.trim());
        dir.mkdirs();
        return dir;
    }

    public boolean setString(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public boolean setLong(String key, long value) {
        return preferences.edit().putLong(key, value).commit();
    }

    public String getString(String key, String defaultValue) {
        try {
            return preferences.getString(key, defaultValue);
        } catch (ClassCastException ex) {
            return defaultValue;
        }
    }

    public long getLong(String key, long defaultValue) {
        try {
            return preferences.getLong(key, defaultValue);
        } catch (ClassCastException ex) {
            return defaultValue;
        }
    }

    public boolean remove(String key) {
        return preferences.edit().remove(key).commit();
    }
}
