// Stand-in for the React Native container's settings store: numbers kept in the app's
// preferences ("mrn_settings").
package com.meituan.android.mrn.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;

public final class MRNSettingsHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final SharedPreferences preferences;

    private MRNSettingsHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("mrn_settings", Context.MODE_PRIVATE);
    }

    public static MRNSettingsHelper getInstance(Context context) {
        return new MRNSettingsHelper(context);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getInstance(context).preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
