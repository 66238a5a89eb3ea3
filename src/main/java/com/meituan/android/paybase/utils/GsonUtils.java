/*
 * Hands out one shared Gson instance, built once when the nested holder class is first
 * initialized.
 */
package com.meituan.android.paybase.utils;

import com.google.gson.Gson;

public final class GsonUtils {

    public static final class GsonHolder {
        private static final Gson gson = new Gson();

        public static Gson getGson() {
            return gson;
        }
    }

    public static Gson getGson() {
        return GsonHolder.getGson();
    }
}
