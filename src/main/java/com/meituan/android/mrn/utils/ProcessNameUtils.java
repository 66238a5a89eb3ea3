/*
 * Offers three separate ways to find the name of the current Android process, each returning null
 * or an empty string on failure rather than throwing. One calls hidden ActivityThread methods
 * through reflection, one searches ActivityManager's running processes for this pid, and one reads
 * the process's cmdline file under /proc. The public static fields cachedProcessName and
 * processName are not read or written by any of these methods.
 */
package com.meituan.android.mrn.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public final class ProcessNameUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String cachedProcessName;
    public static String processName;

    // Reads the process name from ActivityThread; only on the main thread
    public static String getCurrentProcessName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6ffea0b16291ca53755090e52c0e280e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6ffea0b16291ca53755090e52c0e280e");
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                Class<?> clazz = Class.forName("android.app.ActivityThread");
                Method method = clazz.getDeclaredMethod("currentActivityThread");
                method.setAccessible(true);
                // invoke(null) works because currentActivityThread is static; the object it
                // returns is the receiver for getProcessName below.
                Object activityThread = method.invoke(null);
                Method getProcessName = clazz.getDeclaredMethod("getProcessName");
                getProcessName.setAccessible(true);
                return (String) getProcessName.invoke(activityThread);
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static String getProcessNameFromManager(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ad3fb3d37687b9ba128d9d5164c24be3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ad3fb3d37687b9ba128d9d5164c24be3");
        }
        try {
            int pid = Process.myPid();
            // "activity" is the value of Context.ACTIVITY_SERVICE.
            ActivityManager manager = (ActivityManager) context.getSystemService("activity");
            List<ActivityManager.RunningAppProcessInfo> procList = manager.getRunningAppProcesses();
            // getRunningAppProcesses can return null. That case, and a list with no entry for this
            // pid, both yield null.
            if (procList != null) {
                Iterator<ActivityManager.RunningAppProcessInfo> it = procList.iterator();
                while (it.hasNext()) {
                    ActivityManager.RunningAppProcessInfo entry = it.next();
                    if (entry.pid == pid) {
                        return entry.processName;
                    }
                }
                return null;
            }
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    // Reads the process name from /proc/<pid>/cmdline
    public static String getProcessNameFromProc() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b977093daceead966fa41056990e32aa", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b977093daceead966fa41056990e32aa");
        }
        BufferedReader cmdlineReader = null;
        try {
            File cmdlineFile = new File("/proc/" + Process.myPid() + "/cmdline");
            cmdlineReader = new BufferedReader(new FileReader(cmdlineFile));
            // Only the first line is read. The regex removes every character outside its class,
            // including the NUL bytes that end each argument in cmdline. A missing file, or a null
            // first line that throws NullPointerException, lands in the catch and yields an empty
            // string.
            String processName2 = cmdlineReader.readLine().replaceAll("[^0-9a-zA-Z.-_+:]+", "").replace("\n", "");
            return processName2;
        } catch (Throwable th) {
            th.printStackTrace();
            return "";
        } finally {
            // The reader is closed in finally whether the read succeeded or threw, and a failed
            // close is only printed.
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }
}
