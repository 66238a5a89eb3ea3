package com.sankuai.ehcore.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息：包名与版本名
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    // 取不到包信息时为空串
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
