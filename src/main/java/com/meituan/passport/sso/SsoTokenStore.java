package com.meituan.passport.sso;

import android.content.Context;
import android.content.SharedPreferences;

/** The log-in this app shares with the maker's other apps: the user id and token. */
public final class SsoTokenStore {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("passport_sso", Context.MODE_PRIVATE);
    }

    public static long getUserId(Context context) {
        return preferences(context).getLong("userid", 0L);
    }

    public static String getToken(Context context) {
        return preferences(context).getString("token", null);
    }

    public static void saveToken(Context context, String token, long userId) {
        preferences(context).edit().putString("token", token).putLong("userid", userId).apply();
    }
}
