/*
 * Tells whether the caller runs in the app's default process. It finds the current pid among
 * ActivityManager's running processes and compares that process's name with the application's
 * processName. Both the name and the yes/no answer are kept in volatile statics, so later calls
 * skip the system query. A null context or an unresolved name returns false without caching
 * anything, so a later call tries again.
 */
package com.dianping.networklog;

import android.app.ActivityManager;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ProcessUtil {
    public static ChangeQuickRedirect redirect;
    /**
     * Null until the first successful check; the fast path reads it without taking the lock.
     */
    private static volatile Boolean mainProcessFlag = null;
    private static Object mainProcessLock = new Object();
    private static volatile String processName = null;
    private static Object processNameLock = new Object();

    public static boolean isMainProcess(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "235518f84f3d6c53d45a35310cadacbe", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "235518f84f3d6c53d45a35310cadacbe")).booleanValue();
        }
        if (mainProcessFlag != null) {
            return mainProcessFlag.booleanValue();
        }
        boolean z = false;
        // A null context or an unresolved name returns false before anything is cached.
        synchronized (mainProcessLock) {
            if (context == null) {
                return false;
            }
            String currentProcessName = getProcessName(context);
            if (currentProcessName == null) {
                return false;
            }
            // Only an exact match with the application's processName counts, so a secondary
            // process named with a ':' suffix returns false.
            if (currentProcessName.equals(context.getApplicationInfo().processName)) {
                z = true;
            }
            mainProcessFlag = Boolean.valueOf(z);
            return mainProcessFlag.booleanValue();
        }
    }

    private static String getProcessName(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0d52268ec26ad0d9892d97356fb977be", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0d52268ec26ad0d9892d97356fb977be");
        }
        // Fast path without locking. A null result is not treated as cached, so every call after a
        // failed lookup queries again.
        String str = processName;
        if (str != null) {
            return str;
        }
        synchronized (processNameLock) {
            // Two threads can both get here on first use; they query one after the other and the
            // later result is kept.
            processName = queryProcessName(context);
        }
        return processName;
    }

    private static String queryProcessName(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "15363eeb9aafac210252913a9b58f1e9", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "15363eeb9aafac210252913a9b58f1e9");
        } else if (context == null) {
            return null;
        } else {
            try {
                // Returns the name of the running-process entry whose pid matches ours. No
                // matching entry, a null or empty list, or any exception all give null.
                int i = android.os.Process.myPid();
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
                if (runningAppProcesses != null && runningAppProcesses.size() > 0) {
                    for (ActivityManager.RunningAppProcessInfo next : runningAppProcesses) {
                        if (next != null && next.pid == i) {
                            return next.processName;
                        }
                    }
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
