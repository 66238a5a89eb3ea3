package com.sankuai.waimai.foundation.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.singleton.AppContextHolder;

import java.util.Set;

import java.util.Set;

/**
 * A preferences file of the app, named by its callers (one file per page or block).
 */
public class PreferenceStore {

    private final SharedPreferences preferences;

    public PreferenceStore(String fileName) {
        this.preferences = AppContextHolder.appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defaultValue) {
        return this.preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        this.preferences.edit().putLong(key, value).apply();
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return this.preferences.getStringSet(key, defaultValue);
    }

    public void putStringSet(String key, Set<String> value) {
        this.preferences.edit().putStringSet(key, value).apply();
    }
}
