package com.sankuai.waimai.platform.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

/**
 * Loading dialogs, and dismissing a dialog without failing when its activity is gone.
 */
public final class DialogUtils2 {

    private DialogUtils2() {
    }

    /** A loading dialog (a spinner that cannot be cancelled by touching outside), not shown yet. */
    public static Dialog createLoading(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static Dialog createLoadingDialog(Context context) {
        return createLoading(context);
    }

    /** Shows a loading dialog, unless the activity is finishing; answers it, or null. */
    public static Dialog showLoading(Context context) {
        Activity activity = activity(context);
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return null;
        }
        Dialog dialog = createLoading(context);
        dialog.show();
        return dialog;
    }

    /** Shows a loading dialog; the two numbers are the caller's message and style, not used by the spinner. */
    public static Dialog showLoading(Context context, int message, int style) {
        return showLoading(context);
    }

    /** Shows a loading dialog with a message; answers it, or null without a screen to show it on. */
    public static Dialog showProgressDialog(Context context, String message) {
        Dialog dialog = context == null ? null : showLoading(context);
        if (dialog != null) {
            dialog.setTitle(message);
        }
        return dialog;
    }

    public static Dialog showProgress(Context context) {
        return showLoading(context);
    }

    public static void dismiss(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Activity activity = activity(dialog.getContext());
        if (activity != null && activity.isDestroyed()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException ignored) {
            // the window was already gone
        }
    }

    public static void dismissDialog(Dialog dialog) {
        dismiss(dialog);
    }

    public static void dismissIfAvailable(Dialog dialog) {
        dismiss(dialog);
    }

    public static void dismissLoading(Dialog dialog) {
        dismiss(dialog);
    }

    public static void dismissSafely(Dialog dialog) {
        dismiss(dialog);
    }

    /** Closes a pop-up window that shows, unless its activity is already gone. */
    public static void dismissSafely(PopupWindow window) {
        if (window == null || !window.isShowing()) {
            return;
        }
        Activity activity = window.getContentView() == null ? null : activity(window.getContentView().getContext());
        if (activity == null || !activity.isDestroyed()) {
            window.dismiss();
        }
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
}
