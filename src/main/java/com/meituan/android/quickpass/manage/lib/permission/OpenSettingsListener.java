/*
 * Click handler for the positive button of the permission dialog. create wraps a Context, and a
 * click passes that context and the dialog to PermissionHelper.openAppSettings, which opens the
 * app's system settings page, dismisses the dialog and clears the shown flag.
 */
package com.meituan.android.quickpass.manage.lib.permission;

import android.content.Context;
import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OpenSettingsListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Used to start the settings activity. PermissionHelper supplies the application context here,
     * which does not tie the listener to an Activity's lifetime.
     */
    private final Context context;

    private OpenSettingsListener(Context context) {
        this.context = context;
    }

    public static DialogInterface.OnClickListener create(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "20ec7cdb54de7d8768d01ab55d4054f7", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "20ec7cdb54de7d8768d01ab55d4054f7");
        }
        return new OpenSettingsListener(context);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(i)}, this, quickRedirect, false, "87c443d2da0f7819be786453d3f97d60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(i)}, this, quickRedirect, false, "87c443d2da0f7819be786453d3f97d60");
        } else {
            PermissionHelper.openAppSettings(context, dialogInterface, i);
        }

    }
}
