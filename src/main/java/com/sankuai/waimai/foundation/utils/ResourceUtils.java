package com.sankuai.waimai.foundation.utils;

import android.content.Context;

import com.meituan.android.singleton.AppContextHolder;

/**
 * Text resources of the app.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return getString(AppContextHolder.context, resId);
    }

    public static String getString(Context context, int resId) {
        return context == null ? "" : context.getString(resId);
    }

    /**
     * The string resource with its placeholders filled by the arguments.
     */
    public static String getFormattedString(int resId, Object[] args) {
        Context context = AppContextHolder.context;
        return context == null ? "" : context.getString(resId, args);
    }
}
