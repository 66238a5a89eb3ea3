package com.meituan.android.yoda.xxtea;

import android.util.Base64;

/**
 * Standard Base64 (with padding, on one line) of the verification payloads.
 */
public final class Base64Encoder {

    private Base64Encoder() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
