package com.meituan.android.paybase.utils;

import android.util.Base64;

import java.io.IOException;

public final class Base64Utils {

    private Base64Utils() {
    }

    public static byte[] decode(String text) throws IOException {
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException("bad base64: " + e.getMessage());
        }
    }
}
