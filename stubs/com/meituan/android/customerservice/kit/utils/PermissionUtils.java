// Stand-in for the maker's customer service call SDK (not served): the overlay permission of the call's floating window.
package com.meituan.android.customerservice.kit.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.meituan.robust.ChangeQuickRedirect;

public final class PermissionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean hasOverlayPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Opens Meizu's permission screen of this app.
     */
    public static boolean openFlymeSetting(Activity activity) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.putExtra("packageName", activity.getPackageName());
        return tryStartActivity(activity, intent);
    }

    /**
     * Opens the screen for a result; false when no app has it.
     */
    public static boolean tryStartActivity(Activity activity, Intent intent) {
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        try {
            activity.startActivityForResult(intent, 1);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
