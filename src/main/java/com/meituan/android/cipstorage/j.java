package com.meituan.android.cipstorage;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Set;

/**
 * Values in a named preferences file of the app, next to a store; and registration of storage
 * directories.
 */
public final class j {

    public static ChangeQuickRedirect a;

    private final ChannelStore store;

    private j(ChannelStore store) {
        this.store = store;
    }

    public static j a(ChannelStore store) {
        return new j(store);
    }

    /** Makes the directory of this channel and group in the given area. */
    public static void a(Context context, String channel, StorageArea area, String group) {
        if (context != null) {
            ChannelStore.getDirectory(context, channel, group, area);
        }
    }

    private SharedPreferences prefs(String prefName) {
        return store.context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public boolean a(String key, Set<String> value, StorageArea area, String prefName) {
        return prefs(prefName).edit().putStringSet(key, value).commit();
    }

    public Set<String> b(String key, Set<String> defaultValue, StorageArea area, String prefName) {
        return prefs(prefName).getStringSet(key, defaultValue);
    }

    public boolean a(String key, int value, String prefName) {
        return prefs(prefName).edit().putInt(key, value).commit();
    }

    public int b(String key, int defaultValue, String prefName) {
        return prefs(prefName).getInt(key, defaultValue);
    }

    public boolean b(String key, String prefName) {
        return prefs(prefName).edit().remove(key).commit();
    }
}
