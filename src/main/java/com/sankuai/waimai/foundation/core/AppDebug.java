package com.sankuai.waimai.foundation.core;

import android.content.pm.ApplicationInfo;

import com.meituan.android.singleton.AppContextHolder;

/**
 * Which build and which app this is: a debuggable build is a debug build; this app is the main
 * app, not one hosted inside another.
 */
public final class AppDebug {

    private AppDebug() {
    }

    public static boolean isDebug() {
        return AppContextHolder.context != null
                && (AppContextHolder.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isReleaseBuild() {
        return !isDebug();
    }

    public static boolean isMainApp() {
        return true;
    }

    public static boolean isHostApp() {
        return true;
    }

    public static boolean isHostedApp() {
        return false;
    }
}
