/*
 * Holds two static Context references; HostRewriteInterceptor reads appContext to open its
 * preference store.
 */
package com.sankuai.waimai.addrsdk.utils;

import android.content.Context;

public final class AppContextHolder {
    public static Context appContext;
    public static Context context;
}
