// Stand-in for the React Native container's preference store: strings kept in the app's
// preferences ("mrn_preferences"): strings and switches.
package com.meituan.android.mrn.common;

import android.content.Context;

public final class MRNPreferenceHelper {

    private MRNPreferenceHelper() {
    }

    public static String getString(Context context, String key, String defaultValue) {
        return context.getApplicationContext().getSharedPreferences("mrn_preferences", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        context.getApplicationContext().getSharedPreferences("mrn_preferences", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return context.getApplicationContext().getSharedPreferences("mrn_preferences", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, Boolean value) {
        context.getApplicationContext().getSharedPreferences("mrn_preferences", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
