/*
 * Persists small strings in private SharedPreferences, encrypted through TripleDesUtil and stored
 * as hex. Current values live in UnionPayPluginExNew.pref, with each plaintext suffixed by the
 * IMEI and keyed by the padded IMEI. Older values in UnionPayPluginEx.pref use the colon-free
 * Wi-Fi MAC the same way. loadValue reads the current store first and, on a miss, moves a legacy
 * value across through saveValue, then deletes it from the legacy store.
 */
package com.unionpay.mobile.device.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class PrefStore {

    public static String loadValue(Context ctx, String key) {

        SharedPreferences prefPluginExNew;
        String ret = "";
        prefPluginExNew = ctx.getSharedPreferences("UnionPayPluginExNew.pref", Context.MODE_PRIVATE);
        ret = prefPluginExNew.getString(key, "");
        if (TextUtils.isEmpty(ret)) {
            SharedPreferences pref;
            pref = ctx.getSharedPreferences("UnionPayPluginEx.pref", Context.MODE_PRIVATE);
            ret = pref.getString(key, "");
            if (!TextUtils.isEmpty(ret)) {
                // Migrate the value from the legacy store, then drop it there
                ret = decryptLegacyValue(ctx, ret);
                if (TextUtils.isEmpty(ret) || CommonUtil.hasInvalidChars(ret)) {
                    ret = "";
                } else {
                    saveValue(ctx, ret, key);
                }
                SharedPreferences.Editor editor;
                editor = ctx.getSharedPreferences("UnionPayPluginEx.pref", Context.MODE_PRIVATE).edit();
                editor.remove(key);
                // The legacy entry is removed even when decryption failed, so each legacy value
                // gets a single migration attempt.
                editor.commit();
            }
        } else {
            ret = decryptCurrentValue(ctx, ret);

            // A value that fails to decrypt, lacks the IMEI suffix or is flagged by
            // CommonUtil.hasInvalidChars reads as empty, so a changed IMEI looks like a missing
            // value.
            if (TextUtils.isEmpty(ret) || CommonUtil.hasInvalidChars(ret)) {
                ret = "";
            }
        }
        return ret;
    }

    private static String encryptToHex(String src, String key) {
        try {
            final byte[] bytes = src.getBytes("utf-8");
            final byte[] enc = TripleDesUtil.encrypt(HexUtil.hexStringToBytes(key), bytes);
            final StringBuilder hexBuilder = new StringBuilder(enc.length * 2);
            final String digits = "0123456789abcdef";

            // Each byte becomes two lowercase hex digits: 0xA7 is 167, 167 >> 4 = 10 gives 'a' and
            // 167 & 0xf = 7 gives '7'.
            for (byte b : enc) {
                int i = b & 0xff;
                hexBuilder.append(digits.charAt(i >> 4));
                hexBuilder.append(digits.charAt(i & 0xf));
            }
            return hexBuilder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static void saveValue(Context ctx, String value, String key) {

        // The value is suffixed with the IMEI and encrypted with a key derived from it
        String imei = DeviceInfo.getImei(ctx);
        // The IMEI is padded with zeros and cut to 32 characters, so a 15-digit IMEI gets 17 zeros
        // appended.
        String realKey = (imei + "00000000000000000000000000000000").substring(0, 32);
        value += imei;
        // If encryption fails, an empty string is stored, which loadValue treats as absent.
        value = encryptToHex(value, realKey);
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        SharedPreferences.Editor editor = ctx.getSharedPreferences("UnionPayPluginExNew.pref", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    private static String decryptLegacyValue(Context ctx, String src) {

        String mac = DeviceInfo.getWifiMacAddress(ctx);
        String realKey = (mac + "00000000000000000000000000000000").substring(0, 32);

        String ret = decryptValue(src, realKey);
        if (TextUtils.isEmpty(ret)) {
            return "";
        } else if (ret.endsWith(mac)) {
            try {
                ret = ret.substring(0, ret.length() - mac.length());
            }catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            }
        } else {
            return "";
        }
        return ret;
    }

    private static String decryptValue(String src, String key) {
        try {
            final byte[] bytes = HexUtil.hexStringToBytes(src);
            final byte[] dec = TripleDesUtil.decrypt(HexUtil.hexStringToBytes(key), bytes);
            final String ret = new String(dec, "utf-8");
            // trim drops leading and trailing characters at or below U+0020 before the caller
            // checks the suffix.
            return ret.trim();
        } catch (Exception e) {
            return "";
        }
    }

    private static String decryptCurrentValue(Context ctx, String src) {

        String imei = DeviceInfo.getImei(ctx);
        String realKey = (imei + "00000000000000000000000000000000").substring(0, 32);

        String ret = decryptValue(src, realKey);
        if (TextUtils.isEmpty(ret)) {
            return "";
        } else if (ret.endsWith(imei)) {
            try {
                ret = ret.substring(0, ret.length() - imei.length());
            }catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            }
        } else {
            return "";
        }

        return ret;
    }

}
