/*
 * Gathers device and app facts for reporting: Wi-Fi state, app version, package name, SIM operator
 * code, a manifest meta-data token, the process name and a network type label. It also
 * deflate-compresses byte arrays. The obtain* getters keep their result in static fields and call
 * the matching lookup only while the cached value is empty, so an empty or null result is looked
 * up again on the next call. The device lookups catch their exceptions and return false or an
 * empty string instead of throwing. Each method first passes through a PatchProxy check against
 * changeQuickRedirect before its own body runs.
 */
package com.meituan.android.common.kitefly.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.NetWorkUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.zip.Deflater;

public class CommonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public cache for obtainToken: once it is non-empty, the meta-data is not read again, and a
     * value assigned from outside is returned as is.
     */
    public static String TOKEN;
    /**
     * Public cache for obtainProcessName, refilled from getCurrentProcessName only while empty.
     */
    public static String PROCESSNAME;

    private static String MCCMNC;
    private static String PACKAGE_NAME;
    private static String APP_VERSION;

    /**
     * Labels for the codes from NetWorkUtils.getNetworkType: -2 unknown, -1 no network, 0 Wi-Fi, 1
     * wap, and 2 to 4 the 2G, 3G and 4G mobile networks.
     */
    private static final SparseArray<String> types;

    static {
        types = new SparseArray();
        types.put(-2, "未知网络状态");
        types.put(-1, "没有网络");
        types.put(0, "WIFI网络");
        types.put(1, "wap");
        types.put(2, "2G网络");
        types.put(3, "3G网络");
        types.put(4, "4G网络");
    }

    public static boolean isWifiConnected(Context context) {
        // When changeQuickRedirect holds a patch that supports this method, PatchProxy runs it and
        // its result is returned in place of the body below.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "fa0e79ed2e20a39530a01febdedac2ab", 6917529027641081856L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "fa0e79ed2e20a39530a01febdedac2ab");
        }
        if (context == null)
            return false;
        boolean flag;
        try {
            // Type 1 is ConnectivityManager.TYPE_WIFI, so true needs an active network that is
            // Wi-Fi and also reports itself available; no active network gives false.
            NetworkInfo info = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            Binder.flushPendingCommands();
            if (info != null && info.getType() == 1 && info.isAvailable()) {
                flag = true;
            } else {
                flag = false;
            }
            return flag;
        } catch (Throwable e) {
            flag = false;
        }
        return flag;
    }

    public static String obtainAppVersion(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "dda0a6a6481c5d0436a2247035f6ebcc", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "dda0a6a6481c5d0436a2247035f6ebcc");
        }
        // A successful lookup is kept for the life of the process, while an empty result from a
        // failed lookup is retried on each call.
        if (TextUtils.isEmpty(APP_VERSION)) {
            APP_VERSION = obtainAppVersionInner(context);
        }
        return APP_VERSION;
    }

    private static String obtainAppVersionInner(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "c9969d2b54e67c11161b421258cc6d26", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "c9969d2b54e67c11161b421258cc6d26");
        }
        if (context == null)
            return "";
        String s;
        try {
            // Only versionName is taken from the PackageInfo; a missing package or any other
            // exception becomes an empty string.
            s = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384).versionName;
        } catch (Exception ex) {
            s = "";
        }
        return s;
    }

    public static String obtainPackageName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "7ed7d9a4ca6579127980b62f9de6fc92", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "7ed7d9a4ca6579127980b62f9de6fc92");
        }
        if (TextUtils.isEmpty(PACKAGE_NAME)) {
            PACKAGE_NAME = obtainPackageNameInner(context);
        }
        return PACKAGE_NAME;
    }

    private static String obtainPackageNameInner(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "26952f0bd84666a45854d14ef0673f59", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "26952f0bd84666a45854d14ef0673f59");
        }
        if (context == null)
            return "";
        String s;
        try {
            // The name is read through the application context, and any exception becomes an empty
            // string.
            s = context.getApplicationContext().getPackageName();
        } catch (Exception ex) {
            s = "";
        }

        return s;
    }

    public static String obtainMccmnc(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "45fbeab9d83c03bec86bac5308f20661", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "45fbeab9d83c03bec86bac5308f20661");
        }
        // Cached the same way as the app version: an empty operator code, as with no SIM, triggers
        // a fresh lookup each time.
        if (TextUtils.isEmpty(MCCMNC)) {
            MCCMNC = obtainMccmncInner(context);
        }
        return MCCMNC;
    }

    private static String obtainMccmncInner(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "af1157385fab13e1742d2d8dc49511aa", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "af1157385fab13e1742d2d8dc49511aa");
        }
        if (context == null)
            return "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
            // getSimOperator returns the SIM operator's MCC and MNC digits; when it is empty,
            // execution falls through to the empty string.
            boolean flag = !TextUtils.isEmpty(tm.getSimOperator()) ? true : false;
            if (flag) {
                return tm.getSimOperator();
            }
        } catch (Exception e) {

        }
        return "";
    }

    public static String obtainToken(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "753971e3ca61b6373fbf066958767e22", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "753971e3ca61b6373fbf066958767e22");
        }
        // Only an empty or null TOKEN triggers a meta-data read.
        if (TextUtils.isEmpty(TOKEN)) {
            TOKEN = obtainTokenInner(context);
        }
        return TOKEN;
    }

    private static String obtainTokenInner(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "9b2585890ba69b62d0c2bbee9f9162fc", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "9b2585890ba69b62d0c2bbee9f9162fc");
        }
        if (context == null)
            return "";
        String token = "";
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // A manifest without meta-data makes ai.metaData null, and the resulting exception is
            // turned into "" by the catch. A meta-data bundle without the kitefly_token key
            // returns null instead, which the cache check treats as empty.
            token = ai.metaData.getString("kitefly_token");
            Logw.d("FLY_DEBUG", token);
        } catch (Throwable e) {
            e.printStackTrace();
            token = "";
        }
        return token;
    }


    public static String obtainProcessName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "f60b4df6fdd848adfbbd131dcbf11b26", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "f60b4df6fdd848adfbbd131dcbf11b26");
        }
        // Filled on first non-empty result; an empty name from a failed reflection call is retried
        // next time.
        if (TextUtils.isEmpty(PROCESSNAME)) {
            PROCESSNAME = getCurrentProcessName();
        }
        return PROCESSNAME;
    }

    public static String getCurrentProcessName() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "7a24385faf8df93b46dca838a737ad25", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, "7a24385faf8df93b46dca838a737ad25");
        }
        // Reaches android.app.ActivityThread by reflection: the static currentActivityThread()
        // gives this process's instance, and getProcessName() is then invoked on it. Any failure
        // along the way, such as an absent method, returns "".
        try {
            Class<?> threadClazz = Class.forName("android.app.ActivityThread");
            Method getProcessMethod = threadClazz.getDeclaredMethod("currentActivityThread");
            getProcessMethod.setAccessible(true);
            Object st = getProcessMethod.invoke(null);
            Method processMethod = threadClazz.getDeclaredMethod("getProcessName");
            processMethod.setAccessible(true);
            String result = (String) processMethod.invoke(st);
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Closes a possibly null stream, printing rather than rethrowing an IOException.
     */
    private static void safeClose(Closeable closeable) {
        if (PatchProxy.isSupport(new Object[]{closeable}, null, changeQuickRedirect, true, "b095f8fefc5d89b307bc41bf73158af1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{closeable}, null, changeQuickRedirect, true, "b095f8fefc5d89b307bc41bf73158af1");
            return;
        }
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * compress_level is handed straight to Deflater, so it must be -1 or 0 through 9, or the
     * constructor throws.
     */
    public static byte[] deflateCompress(byte[] data, int compress_level) {
        if (PatchProxy.isSupport(new Object[]{data, new Integer(compress_level)}, null, changeQuickRedirect, true, "b553061f95ef6456c3e1541cda938eb0", 6917529027641081856L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{data, new Integer(compress_level)}, null, changeQuickRedirect, true, "b553061f95ef6456c3e1541cda938eb0");
        }
        Deflater deflater = new Deflater(compress_level);
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            // Because finish() was already called, this loop drains the whole input as one zlib
            // stream in chunks of up to 1024 bytes. For example, a 2500-byte compressed result
            // takes three passes writing 1024, 1024 and 452 bytes.
            while (!deflater.finished()) {
                outputStream.write(buffer, 0, deflater.deflate(buffer));
            }
            outputStream.flush();
            // end() frees the Deflater's native memory; it is skipped if an IOException leaves the
            // try early.
            deflater.end();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            safeClose(outputStream);
        }
        // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns everything
        // written.
        return outputStream.toByteArray();
    }

    public static String convertNetworkType(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "ef969d46fa7f82940d97d6800a561499", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "ef969d46fa7f82940d97d6800a561499");
        }
        // A code with no entry in types, anything outside -2 to 4, makes this return null rather
        // than a label.
        int type = NetWorkUtils.getNetworkType(context);
        return CommonUtils.types.get(type);
    }
}
