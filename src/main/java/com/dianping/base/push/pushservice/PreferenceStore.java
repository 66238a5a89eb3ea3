package com.dianping.base.push.pushservice;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The push SDK's string values, one preferences file per name.
 */
public final class PreferenceStore {

    private static final Map<String, PreferenceStore> stores = new HashMap<>();

    private final SharedPreferences preferences;

    private PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static synchronized PreferenceStore getInstance(Context context, String name) {
        PreferenceStore store = stores.get(name);
        if (store == null) {
            store = new PreferenceStore(context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE));
            stores.put(name, store);
        }
        return store;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
