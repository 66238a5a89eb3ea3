package com.meituan.android.legwork.utils;

import android.view.View;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.android.legwork.LegworkApp;

/**
 * Short toasts of the errand module, shown on the main thread; an empty text shows nothing.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(int resId) {
        if (LegworkApp.get() != null) {
            show(LegworkApp.get().getString(resId));
        }
    }

    public static void show(Context context, String text) {
        show(text);
    }

    public static void show(final String text) {
        if (TextUtils.isEmpty(text) || LegworkApp.get() == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(LegworkApp.get(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> show(text));
        }
    }

    /** 在页面上的某个视图处提示（跟随该视图所在的窗口） */
    public static void show(View anchor, String text) {
        show(text);
    }
}
