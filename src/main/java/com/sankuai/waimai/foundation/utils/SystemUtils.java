/*
 * Answers device and process questions: whether the SIM is ready, what this process is called, and
 * whether a name matches the context's package. The process name comes from ActivityManager,
 * falling back to /proc, and a non-empty result is cached in cachedProcessName. Each method first
 * lets PatchProxy dispatch the call.
 */
package com.sankuai.waimai.foundation.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Collections;
import java.util.List;

public final class SystemUtils {

    /**
     * Null until a non-empty name is found, so empty or failed lookups are retried on the next
     * call.
     */
    private static String cachedProcessName = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isSimReady(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "52487b0cb233681b2eff8bcc02e86b4e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "52487b0cb233681b2eff8bcc02e86b4e")).booleanValue();
        }
        // "phone" is Context.TELEPHONY_SERVICE; a null context throws here, since no check comes
        // first.
        TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
        // 5 is TelephonyManager.SIM_STATE_READY; absent, locked or unknown states give false.
        return tm != null && tm.getSimState() == 5;
    }

    public static String getProcessName(Context cxt) {
        Object[] objArr = {cxt};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0de40cdbec4560fceabf4a22e268980b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0de40cdbec4560fceabf4a22e268980b");
        } else if (cachedProcessName != null) {
            return cachedProcessName;
        } else {
            if (cxt == null) {
                return null;
            }
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) cxt.getSystemService("activity")).getRunningAppProcesses();
            if (runningAppProcesses == null) {
                // The empty list lets the loop find nothing and fall through to /proc.
                runningAppProcesses = Collections.emptyList();
            }
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo procInfo : runningAppProcesses) {
                if (procInfo.pid == pid) {
                    if (!TextUtils.isEmpty(procInfo.processName)) {
                        cachedProcessName = procInfo.processName;
                    }
                    // A matching entry's name is returned even when empty, but cached only when
                    // non-empty.
                    return procInfo.processName;
                }
            }
            // Fall back to the process command line when the process is not listed
            try {
                BufferedReader in = new BufferedReader(new FileReader(new File("/proc/" + pid + "/cmdline")));
                // String.trim strips the trailing NUL bytes in cmdline; an empty file makes
                // readLine return null, so trim throws and the catch returns null.
                String trim = in.readLine().trim();
                in.close();
                if (!TextUtils.isEmpty(trim)) {
                    cachedProcessName = trim;
                }
                return trim;
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static boolean isCurrentPackage(String str, Context context, String packageName) {
        Object[] objArr = {str, context, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1e2448f036ec8062616d9a4f6e2974a4", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1e2448f036ec8062616d9a4f6e2974a4")).booleanValue();
        } else if (context == null || str == null) {
            return false;
        } else {
            return str.equals(context.getPackageName());
        }
    }
}
