// Stand-in for the React Native container's preference store: strings kept in the app's
// preferences ("mrn_preferences").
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
}
