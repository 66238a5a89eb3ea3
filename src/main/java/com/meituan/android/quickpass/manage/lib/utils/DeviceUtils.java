/*
 * Reports whether the device can run NFC host card emulation, collects build properties into a
 * JSONObject, and encodes byte arrays as hex text. Every method first calls PatchProxy.isSupport
 * with the shared changeQuickRedirect field. When that returns true, the method returns the result
 * of PatchProxy.accessDispatch instead of running its own body. toHexString builds its output by
 * calling byteToHex once per byte. The other methods stand alone and log failures through DebugLog
 * rather than throwing.
 */
package com.meituan.android.quickpass.manage.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class DeviceUtils {
    /**
     * Passed to PatchProxy by all four methods to decide whether each call is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String byteToHex(byte b) {
        Object[] args = new Object[]{b};
        ChangeQuickRedirect redirect = DeviceUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "8a797a206df1029abd4256661b998d30", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "8a797a206df1029abd4256661b998d30");
        } else {
            // Masking with 255 maps the signed byte into 0..255, so negative bytes don't produce
            // sign-extended text; for example -1 becomes 255 and gives "ff".
            String hexString = Integer.toHexString(b & 255);
            // Pads one-digit results so every byte takes exactly two characters; for example 10
            // gives "a", which becomes "0a".
            if (hexString.length() == 1) {
                hexString = "0" + hexString;
            }

            return hexString;
        }
    }

    public static boolean isNfcSupported(Context context) {
        Object[] args = new Object[]{context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, (Object)null, redirect, true, "f2aaa4891e5f46c17c170e03acaa44c3", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, (Object)null, redirect, true, "f2aaa4891e5f46c17c170e03acaa44c3");
        } else {
            // Returns true only when all checks pass: API level 19 or later, a CPU ABI string
            // containing "armeabi-v7a", and both the NFC and NFC host card emulation system
            // features; every other path ends at the final return false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String cpuAbi = Build.CPU_ABI;
                if (cpuAbi != null && cpuAbi.contains("armeabi-v7a")) {
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        if (packageManager != null) {
                            if (packageManager.hasSystemFeature("android.hardware.nfc") && packageManager.hasSystemFeature("android.hardware.nfc.hce")) {
                                return true;
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    } catch (Throwable e) {
                        // A failure while querying the package manager is logged and falls through
                        // to return false instead of propagating.
                        DebugLog.logMessage(Log.getStackTraceString(e));
                    }
                }
            }

            return false;
        }
    }

    public static JSONObject getDeviceInfo() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, (Object)null, redirect, true, "8a28820c6311ebf024f6df0457787b9b", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(args, (Object)null, redirect, true, "8a28820c6311ebf024f6df0457787b9b");
        } else {
            // Created before the try so the catch can return whatever keys were put before the
            // failure; this branch can return a partly filled or empty object, but never null.
            JSONObject info = new JSONObject();

            try {
                String board = Build.BOARD;
                // Each property is traced as it is read, and the whole object is logged again once
                // it is complete.
                DebugLog.logTrace(board);
                String display = Build.DISPLAY;
                DebugLog.logTrace(display);
                String fingerprint = Build.FINGERPRINT;
                DebugLog.logTrace(fingerprint);
                String model = Build.MODEL;
                DebugLog.logTrace(model);
                String device = Build.DEVICE;
                DebugLog.logTrace(device);
                String brand = Build.BRAND;
                DebugLog.logTrace(brand);
                String product = Build.PRODUCT;
                DebugLog.logTrace(product);
                String release = Build.VERSION.RELEASE;
                DebugLog.logTrace(release);
                String sdkInt = String.valueOf(Build.VERSION.SDK_INT);
                DebugLog.logTrace(sdkInt);
                String incremental = Build.VERSION.INCREMENTAL;
                DebugLog.logTrace(incremental);
                info.put("board", board);
                info.put("display", display);
                info.put("fingerprint", fingerprint);
                info.put("model", model);
                info.put("device", device);
                info.put("brand", brand);
                info.put("product", product);
                info.put("release", release);
                // The SDK level is stored as text (30 becomes "30"), so every value put into the
                // object is a string.
                info.put("sdkInt", sdkInt);
                info.put("incremental", incremental);
                DebugLog.logMessage("设备信息\t" + info.toString());
                return info;
            } catch (Throwable e) {
                DebugLog.logMessage(Log.getStackTraceString(e));
                return info;
            }
        }
    }

    /**
     * Joins the two-digit lowercase pieces from byteToHex and then upper-cases the whole result,
     * so {0x0A, 0xFF} gives "0AFF"; an empty array gives "".
     */
    public static String toHexString(byte[] bytes, boolean unusedFlag) {
        Object[] args = new Object[]{bytes, (byte)0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, (Object)null, redirect, true, "0dfc0ea96a29fc7e7e7aacc731e96e39", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, (Object)null, redirect, true, "0dfc0ea96a29fc7e7e7aacc731e96e39");
        } else {
            // Stays null when the input array is null, so callers must handle a null result.
            String result = null;
            if (bytes != null) {
                StringBuffer buffer = new StringBuffer(bytes.length * 3);

                for(int index = 0; index < bytes.length; ++index) {
                    buffer.append(byteToHex(bytes[index]));
                }

                result = buffer.toString().toUpperCase();
            }

            return result;
        }
    }
}
