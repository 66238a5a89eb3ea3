/*
 * Reports whether the app may post notifications, choosing the check by API level. From Android N
 * it asks NotificationManagerCompat, and from KitKat up to N it reads the notification app-op
 * through reflection on AppOpsManager. On older releases, and whenever reflection throws, it
 * answers true. It reads the application context from AppContextHolder and keeps no state of its
 * own.
 */
package com.sankuai.waimai.sa.util;

import android.app.AppOpsManager;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.InvocationTargetException;

public final class NotificationPermissionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean areNotificationsEnabled2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a replacement for this method, its dispatched result is returned
        // and the checks below are skipped.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "856257e23938735ff02cb47c4e902be1", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "856257e23938735ff02cb47c4e902be1")).booleanValue();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return NotificationManagerCompat.from(AppContextHolder.AppContextHolder).areNotificationsEnabled();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOpsManager = (AppOpsManager) AppContextHolder.AppContextHolder.getSystemService("appops");
            ApplicationInfo applicationInfo = AppContextHolder.AppContextHolder.getApplicationInfo();
            String packageName = AppContextHolder.AppContextHolder.getApplicationContext().getPackageName();
            // The uid and package name identify this app to the app-op check.
            int i = applicationInfo.uid;
            // 低版本通过反射调用 AppOpsManager.checkOpNoThrow 检查通知权限，失败时视为已开启
            try {
                Class<?> cls = Class.forName(AppOpsManager.class.getName());
                // OP_POST_NOTIFICATION is a static field, so the argument passed to get is
                // ignored; a returned mode of 0 (AppOpsManager.MODE_ALLOWED) gives true, and any
                // other mode gives false.
                return ((Integer) cls.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class).invoke(appOpsManager, Integer.valueOf(((Integer) cls.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class)).intValue()), Integer.valueOf(i), packageName)).intValue() == 0;
            } catch (ClassNotFoundException | NoSuchFieldException | NoSuchMethodException | RuntimeException | InvocationTargetException | IllegalAccessException unused) {
            }
        }
        return true;
    }
}
