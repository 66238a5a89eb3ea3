package com.sankuai.waimai.store.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * Short toasts of the store pages; an empty message or a missing context shows nothing.
 */
public final class ToastUtils {

    public static void show(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(View view, String message) {
        show(view == null ? null : view.getContext(), message);
    }

    public static void showText(Context context, String message) {
        show(context, message);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showToast(View view, String message) {
        show(view, message);
    }

    public static void showRes(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId));
        }
    }

    public static void showToast(Context context, int resId) {
        showRes(context, resId);
    }
}
