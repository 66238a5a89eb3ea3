package com.sankuai.waimai.store.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shows and dismisses dialogs only while their page is alive, so a late call does not crash.
 */
public final class DialogUtils2 {

    private static boolean pageAlive(Dialog dialog) {
        Activity activity = ColorUtils2.getActivity(dialog.getContext());
        return activity == null || !ColorUtils2.isActivityDestroyed(activity);
    }

    public static void show(Dialog dialog) {
        if (dialog != null && !dialog.isShowing() && pageAlive(dialog)) {
            dialog.show();
        }
    }

    public static void showDialog(Dialog dialog) {
        show(dialog);
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing() && pageAlive(dialog)) {
            dialog.dismiss();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        dismiss(dialog);
    }

    /**
     * A spinning progress dialog that the user cannot cancel, shown at once.
     */
    public static Dialog showProgressDialog(Context context) {
        if (context == null || ColorUtils2.isContextDestroyed(context)) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.setIndeterminate(true);
        dialog.show();
        return dialog;
    }

    public static Dialog showLoading(Context context) {
        return showProgressDialog(context);
    }
}
