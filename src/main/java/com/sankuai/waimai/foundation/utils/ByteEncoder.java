package com.sankuai.waimai.foundation.utils;

import android.util.Base64;

/**
 * Bytes as header-safe text: Base64 on one line.
 */
public final class ByteEncoder {

    private ByteEncoder() {
    }

    public static String encode(byte[] bytes) {
        return bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
