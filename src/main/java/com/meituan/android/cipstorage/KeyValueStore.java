package com.meituan.android.cipstorage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values in named preferences files of the app; each call names the file.
 */
public class KeyValueStore {

    private final Context context;

    public KeyValueStore(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    private SharedPreferences prefs(String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public boolean putString(String key, String value, String file) {
        return prefs(file).edit().putString(key, value).commit();
    }

    public String getString(String key, String defaultValue, String file) {
        return prefs(file).getString(key, defaultValue);
    }

    public boolean putInt(String key, int value, String file) {
        return prefs(file).edit().putInt(key, value).commit();
    }

    public int getInt(String key, int defaultValue, String file) {
        return prefs(file).getInt(key, defaultValue);
    }

    public boolean remove(String key, String file) {
        return prefs(file).edit().remove(key).commit();
    }
}
