/*
 * Dismiss handler attached to the rationale dialog once it is shown: when the dialog closes,
 * whether by either button or by dismiss(), it hands the stored dialog back to the callback's
 * showRationale, the same call made when the dialog first appeared.
 */
package com.sankuai.waimai.platform.capacity.permission;

import android.app.Dialog;
import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.base.permission.PermissionCallback;

/**
 * Dialog关闭回调
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect changeRedirect;
    public final PermissionCallback callback;
    /**
     * The dialog captured at construction; onDismiss passes this field, not the DialogInterface
     * argument, to the callback.
     */
    public final Dialog dialog;

    public DialogDismissListener(PermissionCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // On a PatchProxy redirect, accessDispatch runs instead and showRationale is not called
        // here.
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeRedirect
                , false, "dcfcd9f9dc20587a5bcf0550a63da652", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeRedirect
                    , false, "dcfcd9f9dc20587a5bcf0550a63da652");
            return;
        }
        callback.showRationale(dialog);
    }
}
