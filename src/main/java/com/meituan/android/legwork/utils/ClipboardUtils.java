package com.meituan.android.legwork.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.meituan.android.legwork.LegworkApp;

/**
 * 复制文本到剪贴板
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    public static void copy(String text) {
        ClipboardManager manager = (ClipboardManager) LegworkApp.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }
}
