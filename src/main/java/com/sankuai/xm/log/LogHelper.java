/*
 * Holds a process-wide device id and uses it to derive a cached encryption key for the log module.
 * It also converts integers to and from hex-coded headers. init reads the device id once from the
 * telephony service, and getKey later turns that id into a key, so init must run before
 * encryptString can encrypt with the device key; until then encryptString returns an empty string.
 * intToHex writes an int as four little-endian bytes in hex, and bufferToInt reads them back from
 * a buffer of exactly getHeaderLength characters. Most methods first ask PatchProxy.isSupport
 * whether a redirect applies, and if so they return the accessDispatch result instead of running
 * their body.
 */
package com.sankuai.xm.log;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.log.utils.EncryptUtils;
import com.sankuai.xm.log.utils.HexUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class LogHelper {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Empty until init stores the result of readDeviceId. It can also become null when the
     * telephony service reports no id, which getKey treats the same as empty.
     */
    private static String deviceId = "";
    /**
     * Derived from deviceId on first use in getKey and then reused without being recomputed.
     */
    private static byte[] deviceKeyCache;
    private static LogHelper instance;
    private static byte[] keyCache;
    /**
     * Set by init after the device id is read, so later init calls skip the read.
     */
    private static volatile boolean sIsInit;

    public static int getMaxFileSize() {
        // 10485760 bytes is 10 * 1024 * 1024.
        return 10485760;
    }

    public static int getHeaderLength() {
        // Eight is the exact number of bytes bufferToInt requires before it decodes a header.
        return 8;
    }

    public static String getDeviceId2() {
        // Returns an empty string until init has run.
        return deviceId;
    }

    public static LogHelper getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, redirectTarget, true, "", 6917529027641081856L)) {
            return (LogHelper) PatchProxy.accessDispatch(new Object[0], null, redirectTarget, true, "");
        }
        // Double-checked creation: the unlocked check avoids taking the class lock once the
        // instance exists, and the second check inside the lock stops two threads that both saw
        // null from each creating one.
        if (instance == null) {
            synchronized (LogHelper.class) {
                if (instance == null) {
                    instance = new LogHelper();
                }
            }
        }
        return instance;
    }

    public static void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, redirectTarget, true, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, redirectTarget, true, "");
        } else if (!sIsInit) {
            deviceId = readDeviceId(context);
            sIsInit = true;
        }
    }

    public final String encryptString(String input, boolean useDefaultKey) {
        if (PatchProxy.isSupport(new Object[]{input, Byte.valueOf(useDefaultKey ? (byte) 1 : (byte) 0)}, this, redirectTarget, false, "", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{input, Byte.valueOf(useDefaultKey ? (byte) 1 : (byte) 0)}, this, redirectTarget, false, "");
        }
        // Null or empty input gives an empty string rather than an encrypted empty value.
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        byte[] key = getKey(useDefaultKey);
        // With the device key (useDefaultKey false), this is null until init has stored a
        // non-empty device id, so encryption before init yields an empty string.
        if (key == null || key.length <= 0) {
            return "";
        }
        return EncryptUtils.encrypt(getKey(useDefaultKey), input);
    }

    public static String bufferToString(ByteBuffer buffer) {
        if (PatchProxy.isSupport(new Object[]{buffer}, null, redirectTarget, true, "", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{buffer}, null, redirectTarget, true, "");
        } else if (buffer == null) {
            return "";
        } else {
            ((Buffer) buffer).flip();
            int len = buffer.remaining();
            if (len <= 0) {
                return "";
            }
            byte[] bytes = new byte[len];
            buffer.get(bytes);
            // Bytes are decoded with the platform default charset.
            return new String(bytes);
        }
    }

    public static int bufferToInt(ByteBuffer buffer) {
        if (PatchProxy.isSupport(new Object[]{buffer}, null, redirectTarget, true, "", 6917529027641081856L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{buffer}, null, redirectTarget, true, "")).intValue();
        } else if (buffer == null) {
            return 0;
        } else {
            ((Buffer) buffer).flip();
            // Any length other than exactly eight bytes gives 0, the same value a header encoding
            // zero produces.
            if (buffer.remaining() != 8) {
                return 0;
            }
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            String hex = new String(bytes);
            if (PatchProxy.isSupport(new Object[]{hex}, null, redirectTarget, true, "", 6917529027641081856L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{hex}, null, redirectTarget, true, "")).intValue();
            } else if (TextUtils.isEmpty(hex)) {
                return 0;
            } else {
                // If the text is 78563412 and hexToBytes yields {0x78, 0x56, 0x34, 0x12}, the
                // first byte is the lowest, so the result is 0x12345678. Each byte is masked with
                // 255 so a negative byte does not sign-extend into the higher bits.
                byte[] intBytes = HexUtils.hexToBytes(hex);
                if (PatchProxy.isSupport(new Object[]{intBytes}, null, redirectTarget, true, "", 6917529027641081856L)) {
                    return ((Integer) PatchProxy.accessDispatch(new Object[]{intBytes}, null, redirectTarget, true, "")).intValue();
                } else if (intBytes == null || intBytes.length != 4) {
                    return 0;
                } else {
                    // little-endian byte order
                    return ((((intBytes[0] & 255) | ((intBytes[1] & 255) << 8)) | ((intBytes[2] & 255) << 16)) | ((intBytes[3] & 255) << 24));
                }
            }
        }
    }

    public static String intToHex(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, null, redirectTarget, true, "", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, null, redirectTarget, true, "");
        }
        byte[] bytes;
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, null, redirectTarget, true, "", 6917529027641081856L)) {
            bytes = (byte[]) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, null, redirectTarget, true, "");
        } else {
            // little-endian byte order
            bytes = new byte[4];
            // Masking with 255 keeps one byte from each shift, even for negative i. For example,
            // 0x12345678 gives bytes[0..3] = 0x78, 0x56, 0x34, 0x12, the order bufferToInt reads
            // back.
            bytes[3] = (byte) ((i >> 24) & 255);
            bytes[2] = (byte) ((i >> 16) & 255);
            bytes[1] = (byte) ((i >> 8) & 255);
            bytes[0] = (byte) (i & 255);
        }
        return HexUtils.bytesToHex(bytes);
    }

    static byte[] getKey(boolean useDefaultKey) {
        if (PatchProxy.isSupport(new Object[]{new Byte(useDefaultKey ? (byte) 1 : (byte) 0)}, null, redirectTarget, true, "", 6917529027641081856L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{new Byte(useDefaultKey ? (byte) 1 : (byte) 0)}, null, redirectTarget, true, "");
        } else if (useDefaultKey) {
            if (keyCache == null && !TextUtils.isEmpty("")) {
                synchronized (LogHelper.class) {
                    if (keyCache == null) {
                        keyCache = EncryptUtils.generateKey("".getBytes(), 128);
                    }
                }
            }
            return keyCache;
        } else {
            // The device key is built lazily under the class lock, with a second null check so
            // concurrent callers derive it once. If deviceId is still empty or null, nothing is
            // built and null is returned.
            if (deviceKeyCache == null && !TextUtils.isEmpty(deviceId)) {
                synchronized (LogHelper.class) {
                    if (deviceKeyCache == null) {
                        deviceKeyCache = EncryptUtils.generateKey(deviceId.getBytes(), 128);
                    }
                }
            }
            return deviceKeyCache;
        }
    }

    private static String readDeviceId(Context context) {
        boolean hasPermission = true;
        if (PatchProxy.isSupport(new Object[]{context}, null, redirectTarget, true, "", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, redirectTarget, true, "");
        }
        String readPhoneState = "";
        // A null context yields an empty id, which leaves the device key unavailable.
        if (context == null) {
            return "";
        }
        try {
            if (PatchProxy.isSupport(new Object[]{context, "android.permission.READ_PHONE_STATE"}, null, redirectTarget, true, "", 6917529027641081856L)) {
                hasPermission = (Boolean) PatchProxy.accessDispatch(new Object[]{context, "android.permission.READ_PHONE_STATE"}, null, redirectTarget, true, "");
            } else {
                if (TextUtils.isEmpty("android.permission.READ_PHONE_STATE")) {
                    throw new IllegalArgumentException("permission is null");
                }
                // checkPermission returns 0 (PackageManager.PERMISSION_GRANTED) when this
                // process's pid and uid hold the permission; any other value skips the telephony
                // lookup.
                if (context.checkPermission("android.permission.READ_PHONE_STATE", android.os.Process.myPid(),
                        android.os.Process.myUid()) != 0) {
                    hasPermission = false;
                }
            }
            if (hasPermission) {
                // getSystemService with "phone" yields the TelephonyManager. The id it returns can
                // itself be null, and that null ends up in deviceId.
                readPhoneState = ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
            }
        } catch (Exception e) {
            // the device id stays empty when it cannot be read
        }
        return readPhoneState;
    }
}
