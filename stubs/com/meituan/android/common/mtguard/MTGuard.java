// Stand-in for the maker's device security SDK (a device-side service that is not rebuilt): it
// answers with an identification derived from the app's install, made on first use and kept.
package com.meituan.android.common.mtguard;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class MTGuard {

    private static volatile boolean initialized;

    private MTGuard() {
    }

    public static void init(Context context) {
        initialized = context != null;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** The identification, as UTF-8 bytes. */
    public static byte[] userIdentification(Context context) {
        if (context == null) {
            return new byte[0];
        }
        SharedPreferences sp = context.getSharedPreferences("mtguard", Context.MODE_PRIVATE);
        String id = sp.getString("identification", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("identification", id).apply();
        }
        try {
            return id.getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return id.getBytes();
        }
    }
}
