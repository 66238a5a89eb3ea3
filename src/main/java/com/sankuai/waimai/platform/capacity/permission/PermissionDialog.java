package com.sankuai.waimai.platform.capacity.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

/**
 * The rationale dialog of PermissionHelper; its making is written out where it is shown.
 */
public final class PermissionDialog {

    public static ChangeQuickRedirect changeRedirect;

    private PermissionDialog() {
    }

    /** Tells why a permission that the system no longer asks for is needed; the user closes it. */
    public static Dialog show(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.wm_permission_dialog_title))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
