package com.sankuai.waimai.store.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.content.ContextCompat;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * App-wide resource and page-state helpers of the store: the application context set at start-up,
 * its strings and colours, and whether a page may still be touched.
 */
public final class ColorUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Context appContext;

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    /**
     * The context given to init, else the application's.
     */
    public static Context getAppContext() {
        return appContext != null ? appContext : AppContextHolder.getContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static String getString(int resId) {
        return getAppContext() == null ? "" : getAppContext().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return getAppContext() == null ? "" : getAppContext().getString(resId, args);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context != null ? context : getAppContext(), resId);
    }

    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isActivityFinishing(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    public static boolean isFinishing(Activity activity) {
        return isActivityFinishing(activity);
    }

    public static boolean isFinishing(Context context) {
        return isContextDestroyed(context);
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityInvalid(Activity activity) {
        return isActivityDestroyed(activity);
    }

    public static boolean isInvalid(Activity activity) {
        return isActivityDestroyed(activity);
    }

    /**
     * A context whose page is gone; a context of no page (the application's) stays valid.
     */
    public static boolean isContextDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        Activity activity = getActivity(context);
        return activity != null && isActivityDestroyed(activity);
    }

    public static boolean isContextInvalid(Context context) {
        return isContextDestroyed(context);
    }

    /**
     * Whether an action from this context must be stopped because its page is gone.
     */
    public static boolean shouldIntercept(Context context) {
        return isContextDestroyed(context);
    }
}
