/*
 * getNetworkType works in two steps. First it derives a raw code: -1 with no usable active
 * connection, -101 for connectivity type 1, the TelephonyManager type for connectivity type 0, and
 * 0 otherwise. Then it maps that code onto a bucket value. gzipCompress returns the UTF-8 bytes of
 * a string in GZIP form, or null for empty input or an I/O failure.
 */
package com.meituan.crashreporter.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public final class NetworkUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    // Returns -101 for Wi-Fi, -1 when offline, 1/2/3 for 2G/3G/4G mobile, 0 otherwise.
    public static int getNetworkType(Context context) {
        NetworkInfo networkInfo;
        int i = 0;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "3d977c9d2c1bab9a37811aa660a62ccf", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "3d977c9d2c1bab9a37811aa660a62ccf")).intValue();
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            } else {
                networkInfo = null;
            }
            // Any of the three checks failing counts as offline; a null ConnectivityManager also
            // ends up here.
            if (networkInfo == null || !networkInfo.isAvailable() || !networkInfo.isConnected()) {
                i = -1;
            } else {
                int type = networkInfo.getType();
                if (type == 0) {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                    // Without a TelephonyManager the result is -1, the same as offline, even
                    // though a network is connected.
                    i = telephonyManager != null ? telephonyManager.getNetworkType() : -1;
                } else {
                    i = type == 1 ? -101 : 0;
                }
            }
        } catch (Throwable unused) {
            // Any failure, such as a SecurityException or a null context, gives 0, and the mapping
            // below keeps 0 as 0.
            i = 0;
        }
        // The mapping step has its own PatchProxy dispatch point, keyed on the raw code and
        // separate from the one at the start of the method.
        Object[] objArr = {Integer.valueOf(i)};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2b55edf4fda1f898b00dbf24ab5148a8", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2b55edf4fda1f898b00dbf24ab5148a8")).intValue();
        } else if (i != -101) {
            if (i != -1) {
                // Raw codes 1, 2, 4, 7 and 11 give 1; 13 gives 3; 3, 5, 6, 8, 9, 10, 12, 14 and 15
                // give 2; any other code, including 0, gives 0.
                switch (i) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        return 1;
                    default:
                        // Codes 14 and 15 break only out of this inner switch. They fall through
                        // into the case 3 group, leave the outer switch and reach return 2, so raw
                        // 15 returns 2.
                        switch (i) {
                            case 13:
                                return 3;
                            case 14:
                            case 15:
                                break;
                            default:
                                return 0;
                        }
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                        break;
                }
            } else {
                return -1;
            }
            return 2;
        } else {
            return -101;
        }
    }

    public static byte[] gzipCompress(String str) {
        GZIPOutputStream gZIPOutputStream = null;
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "545e1879620c3f7f9badf83a63d903b9", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "545e1879620c3f7f9badf83a63d903b9");
        } else if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                gZIPOutputStream.write(str.getBytes("UTF-8"));
                gZIPOutputStream.flush();
                // The GZIP stream must be closed before toByteArray, because close writes the
                // remaining compressed data and the trailer, which flush does not. Closing the
                // byte-array stream first does no harm, since its close has no effect.
                byteArrayOutputStream.close();
                gZIPOutputStream.close();
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                // These repeat closes already made; both streams accept a second close, and any
                // IOException is ignored because the bytes are already captured.
                try {
                    byteArrayOutputStream.close();
                    gZIPOutputStream.close();
                } catch (IOException ignored) {
                }
                return byteArray;
            } catch (IOException e) {
                // On an IOException, including an unsupported charset, the streams are closed
                // best-effort and null is returned. That is the same result as for empty input, so
                // callers cannot tell the two cases apart.
                try {
                    byteArrayOutputStream.close();
                    if (gZIPOutputStream != null) {
                        gZIPOutputStream.close();
                    }
                } catch (IOException ignored) {
                }
                return null;
            } catch (Throwable th) {
                // Any other Throwable, such as an OutOfMemoryError, is rethrown after the same
                // best-effort close.
                try {
                    byteArrayOutputStream.close();
                    if (gZIPOutputStream != null) {
                        gZIPOutputStream.close();
                    }
                } catch (IOException ignored) {
                }
                throw th;
            }
        }
    }
}
