package com.sankuai.waimai.addrsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named preference file of strings. "key_host" in "waimai_addrsdk" is the address API host.
 */
public final class PrefsStore {
    private final SharedPreferences preferences;

    public PrefsStore(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
