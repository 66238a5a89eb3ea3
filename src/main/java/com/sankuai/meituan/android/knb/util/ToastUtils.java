package com.sankuai.meituan.android.knb.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * Web 容器的提示
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Activity activity, String text) {
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
