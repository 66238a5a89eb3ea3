package com.meituan.android.cipstorage;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Set;

/**
 * Values in a named preferences file of the app, next to a store; and registration of storage
 * directories.
 */
public final class PreferenceFiles {

    public static ChangeQuickRedirect a;

    private final ChannelStore store;

    private PreferenceFiles(ChannelStore store) {
        this.store = store;
    }

    public static PreferenceFiles getInstance(ChannelStore store) {
        return new PreferenceFiles(store);
    }

    /** Makes the directory of this channel and group in the given area. */
    public static void makeDirectory(Context context, String channel, StorageArea area, String group) {
        if (context != null) {
            ChannelStore.getDirectory(context, channel, group, area);
        }
    }

    private SharedPreferences prefs(String prefName) {
        return store.context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public boolean setStringSet(String key, Set<String> value, StorageArea area, String prefName) {
        return prefs(prefName).edit().putStringSet(key, value).commit();
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue, StorageArea area, String prefName) {
        return prefs(prefName).getStringSet(key, defaultValue);
    }

    public boolean setInt(String key, int value, String prefName) {
        return prefs(prefName).edit().putInt(key, value).commit();
    }

    public int getInt(String key, int defaultValue, String prefName) {
        return prefs(prefName).getInt(key, defaultValue);
    }

    public boolean remove(String key, String prefName) {
        return prefs(prefName).edit().remove(key).commit();
    }
}
