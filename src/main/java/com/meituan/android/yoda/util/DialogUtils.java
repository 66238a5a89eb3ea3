package com.meituan.android.yoda.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Dialogs of the verification pages.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Asks for a permission the page was refused: the positive button opens the app's system
     * settings, where it can be granted; the negative one closes the dialog.
     */
    public static void showPermissionDialog(Activity activity, String title, String message, String positive, String negative) {
        if (ActivityUtil.isFinished(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(negative, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
