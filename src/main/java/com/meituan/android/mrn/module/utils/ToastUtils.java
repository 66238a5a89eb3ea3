package com.meituan.android.mrn.module.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Toasts of the React Native pages: plain, with a gravity and margins, or at the top of one of the
 * page's views (by its id; the window's top when the page has no such view).
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(Activity activity, String message, int duration) {
        show(activity, message, duration, Gravity.NO_GRAVITY, 0, 0);
    }

    public static void showToastWithGravity(Activity activity, String message, int duration, int gravity) {
        show(activity, message, duration, gravity, 0, 0);
    }

    public static void showToast(Activity activity, String message, int duration, int viewId) {
        showToast(activity, message, duration, Gravity.CENTER_HORIZONTAL, viewId);
    }

    public static void showToast(Activity activity, String message, int duration, int gravity, int viewId) {
        showToast(activity, message, duration, gravity, 0, 0, 0, 0, viewId);
    }

    public static void showToast(Activity activity, String message, int duration, int gravity, int left, int top, int right, int bottom) {
        boolean atBottom = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
        show(activity, message, duration, gravity, left - right, atBottom ? bottom : top);
    }

    public static void showToast(Activity activity, String message, int duration, int gravity, int left, int top, int right, int bottom, int viewId) {
        int viewTop = 0;
        View view = activity == null || viewId == 0 ? null : activity.findViewById(viewId);
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            viewTop = location[1];
        }
        show(activity, message, duration, Gravity.TOP | (gravity & Gravity.HORIZONTAL_GRAVITY_MASK), left - right, viewTop + top);
    }

    private static void show(Activity activity, String message, int duration, int gravity, int xOffset, int yOffset) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Toast toast = Toast.makeText(activity, message, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (gravity != Gravity.NO_GRAVITY) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.show();
    }
}
