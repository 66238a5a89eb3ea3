package com.dianping.base.push.pushservice;

import android.content.Context;

/**
 * Keeps the push token each channel (4 Huawei, 8 OPPO) gave this device.
 */
public final class PushTokenHandler {

    private static final String PREFS = "dppush_tokens";

    private PushTokenHandler() {
    }

    public static void handleToken(Context context, int channel, String token) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("token_" + channel, token).apply();
    }

    /** The token of the channel that gave one: Huawei's, else OPPO's; null when none did. */
    public static String getToken(Context context) {
        String token = getToken(context, 4);
        return token != null ? token : getToken(context, 8);
    }

    public static String getToken(Context context, int channel) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("token_" + channel, null);
    }
}
