package com.meituan.android.common.locate.provider;

import com.meituan.android.common.locate.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the locate errors of late (message and error code), the newest last, at most MAX_ERRORS.
 */
public final class SnifferErrorProvider {

    private static final int MAX_ERRORS = 20;
    private static final List<String> errors = new ArrayList<>();

    private SnifferErrorProvider() {
    }

    public static void appendError(String message, int code) {
        synchronized (errors) {
            if (errors.size() >= MAX_ERRORS) {
                errors.remove(0);
            }
            errors.add(code + ":" + message);
        }
        LogUtils.d("sniffer error " + code + ": " + message);
    }
}
