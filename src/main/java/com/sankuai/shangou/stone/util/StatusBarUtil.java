package com.sankuai.shangou.stone.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Immersive status bar: the page draws under a translucent status bar, whose icons turn dark on a
 * light header.
 */
public final class StatusBarUtil {

    public static boolean isImmersiveSupported(Activity activity) {
        return activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * True when the page draws under the status bar.
     */
    public static boolean isTranslucentStatusBar(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        Window window = activity.getWindow();
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
                || (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }

    public static boolean isImmersive(Activity activity) {
        return isImmersiveSupported(activity) && isTranslucentStatusBar(activity);
    }

    public static boolean isImmersiveEnabled(Activity activity) {
        return isImmersive(activity);
    }

    public static boolean isAdapted(Activity activity) {
        return isImmersive(activity);
    }

    public static void setTranslucentStatusBar(Activity activity, boolean translucent) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        int layout = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decor.setSystemUiVisibility(translucent ? flags | layout : flags & ~layout);
    }

    /**
     * Dark status bar icons and text, for a light background.
     */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        if (!isImmersiveSupported(activity) || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setDarkMode(Activity activity, boolean dark) {
        setStatusBarDarkMode(activity, dark);
    }

    public static void setDarkStatusBarText(Activity activity, boolean dark) {
        setStatusBarDarkMode(activity, dark);
    }

    public static void updateStatusBarStyle(Activity activity, boolean dark) {
        setStatusBarDarkMode(activity, dark);
    }
}
