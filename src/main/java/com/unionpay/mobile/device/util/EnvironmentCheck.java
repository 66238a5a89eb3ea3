package com.unionpay.mobile.device.util;

import java.io.File;

/**
 * 运行环境检测：设备已root（存在su）或装有Xposed框架时视为风险环境。
 */
public final class EnvironmentCheck {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sbin/su", "/vendor/bin/su", "/su/bin/su"};

    private EnvironmentCheck() {
    }

    public static boolean isDetected() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        try {
            Class.forName("de.robv.android.xposed.XposedBridge");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
