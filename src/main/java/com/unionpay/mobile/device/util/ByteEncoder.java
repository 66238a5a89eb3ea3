package com.unionpay.mobile.device.util;

import android.util.Base64;

/**
 * 上送数据编码：加密数据与报文都以Base64（不换行）编码。
 */
public final class ByteEncoder {

    private ByteEncoder() {
    }

    public static String encodeEncrypted(byte[] encrypted) {
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String encodeMessage(byte[] message) {
        return Base64.encodeToString(message, Base64.NO_WRAP);
    }
}
