package com.sankuai.waimai.foundation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Whether a context's activity can still show things: not finishing and not destroyed. A context
 * that is no activity counts as usable.
 */
public final class ActivityUtils2 {

    private ActivityUtils2() {
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isInvalid(Context context) {
        if (context == null) {
            return true;
        }
        Activity activity = activity(context);
        return activity != null && (activity.isFinishing() || activity.isDestroyed());
    }

    public static boolean isUnavailable(Context context) {
        return isInvalid(context);
    }

    public static boolean isFinishing(Context context) {
        return isInvalid(context);
    }

    public static boolean isDestroyed(Context context) {
        return isInvalid(context);
    }

    public static boolean isActivityDestroyed(Context context) {
        return isInvalid(context);
    }

    public static boolean isActivityFinishing(Context context) {
        return isInvalid(context);
    }

    public static boolean isActivityInvalid(Context context) {
        return isInvalid(context);
    }
}
