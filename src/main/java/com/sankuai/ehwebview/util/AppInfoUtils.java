/*
 * Static helpers that read app-level facts without letting an exception escape. They report
 * whether the running app's ApplicationInfo carries the debuggable flag, build a
 * class-name-plus-hash label for an object, and read three string settings from the PayBaseConfig
 * singleton. Each method first asks PatchProxy whether a replacement is installed through
 * changeQuickRedirect. If so, it returns the dispatched result instead of running its own body.
 */
package com.sankuai.ehwebview.util;

import android.content.pm.ApplicationInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehwebview.EnhanceManager;

/**
 * 功能描述：APP信息工具类<br>
 */
public final class AppInfoUtils {

    /**
     * Stays null unless assigned; every static method below hands it to PatchProxy before doing
     * its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 是否可调试
     */
    public static boolean isDebuggable() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "");
        }
        try {
            // Reads the context held by the EnhanceManager singleton, and the bitwise AND isolates
            // FLAG_DEBUGGABLE. Any failure on the way, such as a missing context, yields false.
            return (EnhanceManager.getInstance().context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取对象类名 + hashcode
     *
     * @param object 对象
     * @return 对象类名 + hashcode
     */
    public static String describeObject(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{object}, null, changeQuickRedirect, true, "");
        }
        // Null maps to an empty string rather than throwing.
        if (object == null) {
            return "";
        }
        // No separator is inserted, so a String instance whose hashCode is 12345 gives
        // "String12345".
        return object.getClass().getSimpleName() + object.hashCode();
    }

    /**
     * 获取支付平台config_k
     */
    public static String getPayConfigK() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "");
        }
        try {
            // Any exception from the config singleton becomes an empty string, as in the two
            // getters below.
            return com.meituan.android.paybase.config.PayBaseConfig.getInstance().getConfigK();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取支付平台config_l
     */
    public static String getPayConfigL() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "");
        }
        try {
            return com.meituan.android.paybase.config.PayBaseConfig.getInstance().getConfigL();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取支付平台config_j
     */
    public static String getPayConfigJ() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "");
        }
        try {
            return com.meituan.android.paybase.config.PayBaseConfig.getInstance().getConfigJ();
        } catch (Exception e) {
            return "";
        }
    }
}
