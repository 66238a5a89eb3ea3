package com.meituan.android.legwork.utils;

import android.content.Context;

/**
 * Older name of {@link ToastUtil}.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(String text) {
        ToastUtil.show(text);
    }

    public static void show(Context context, String text) {
        ToastUtil.show(text);
    }
}
