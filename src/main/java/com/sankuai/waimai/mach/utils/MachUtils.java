package com.sankuai.waimai.mach.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.dianping.jscore.Value;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.mach.js.base.IJSEngine;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Map;

/**
 * File, string, version and thread helpers of the Mach engine.
 */
public final class MachUtils {
    public static ChangeQuickRedirect patchRedirect;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs the task on the main thread, after what is already queued there. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /**
     * Makes dir a directory, removing a plain file that stands in its way.
     */
    public static boolean prepareDirectory(File dir) {
        if (dir.isFile()) {
            dir.delete();
        }
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    /** Calls the script function of the object with the value; nothing without an engine or a function. */
    public static void setValue(IJSEngine jsEngine, String objName, String methodName, int value) {
        if (jsEngine != null && !TextUtils.isEmpty(methodName)) {
            jsEngine.asyncCallJSMethod(objName, methodName, new Value[]{new Value(value)});
        }
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * An activity that is still there to show things: neither finishing nor destroyed.
     */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * The script that reads the named object of a template's script as JSON (null when the
     * script has none).
     */
    public static String readScript(String name) {
        return "typeof " + name + " === 'undefined' ? null : JSON.stringify(" + name + ")";
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isEmptyArray(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isHiddenFile(File file) {
        return file.getName().startsWith(".");
    }

    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url);
    }

    /**
     * Compares dotted versions part by part as numbers; a missing part counts as 0.
     */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1 == null ? new String[0] : v1.split("\\.");
        String[] b = v2 == null ? new String[0] : v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? parse(a[i]) : 0;
            long y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void delete(File file) {
        if (file.isDirectory()) {
            deleteDir(file);
        } else {
            file.delete();
        }
    }

    public static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
        dir.delete();
    }

    public static void deleteFile(String path) {
        delete(new File(path));
    }

    /**
     * Marks dir (a bundle just unpacked and verified) as fresh, or makes it when it is missing.
     */
    public static void refreshDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        dir.setLastModified(System.currentTimeMillis());
    }

    public static void closeQuietly(Closeable... closeables) {
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
