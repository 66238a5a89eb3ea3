package com.sankuai.ehwebview.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 功能描述：摘要工具类<br>
 */
public final class DigestUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 16进制字符数组
     */
    private static final char[] hexDigits = {};

    /**
     * 生成摘要值的十六进制字符串, used for url hash.
     *
     * @param data 原串
     * @return 十六进制字符串
     */
    private static String digestToHex(String data) {
        if (PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, true, "");
        }
        MessageDigest dig = null;
        try {
            dig = MessageDigest.getInstance("");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (dig == null) {
            return null;
        }
        dig.update(data.getBytes());

        return bytesToHex(dig.digest());
    }

    /**
     * Converts digest array to hex string.
     *
     * @param bytes digest array
     * @return hex string
     */
    private static String bytesToHex(byte[] bytes) {
        if (PatchProxy.isSupport(new Object[]{bytes}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bytes}, null, changeQuickRedirect, true, "");
        }
        return bytesToHex(bytes, 0, bytes.length);
    }

    /**
     * Converts digest array to hex string.
     *
     * @param bytes  digest array
     * @param off    offset
     * @param length byte count
     * @return hex string
     */
    private static String bytesToHex(byte[] bytes, int off, int length) {
        if (PatchProxy.isSupport(new Object[]{bytes, off, length}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bytes, off, length}, null, changeQuickRedirect, true, "");
        }
        StringBuffer sb = new StringBuffer(2 * length);
        for (int i = off; i < off + length; i++) {
            appendHex(bytes[i], sb);
        }
        return sb.toString();
    }

    /**
     * Appends byte to stringBuffer as hex.
     *
     * @param b  byte
     * @param sb string buffer
     * @return hex string buffer
     */
    private static StringBuffer appendHex(byte b, StringBuffer sb) {
        if (PatchProxy.isSupport(new Object[]{b, sb}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (StringBuffer) PatchProxy.accessDispatch(new Object[]{b, sb}, null, changeQuickRedirect, true, "");
        }
        int j = (b & 0xF0) >> 4;
        char ch = hexDigits[j];
        sb.append(ch);

        j = 0xF & b;
        ch = hexDigits[j];
        sb.append(ch);

        return sb;
    }

    /**
     * hash url
     *
     * @param url url
     * @return hash token
     */
    public static String hashUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, "");
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int indexOfQuery = url.indexOf("?");
        if (indexOfQuery == -1) {//若 url 没有参数
            return digestToHex(url);
        }
        return digestToHex(url.substring(0, indexOfQuery));
    }
}
