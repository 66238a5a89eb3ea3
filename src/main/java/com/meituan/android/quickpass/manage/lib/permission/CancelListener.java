/*
 * Click handler for the negative button of the permission dialog. One stateless instance is
 * shared, and each click goes to PermissionHelper.dismissDialog, which clears the shown flag and
 * closes the dialog.
 */
package com.meituan.android.quickpass.manage.lib.permission;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 取消
 */
public final class CancelListener implements DialogInterface.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Created once when the class loads; getInstance always returns this same object, so it can be
     * attached to any number of dialogs.
     */
    private static final CancelListener instance = new CancelListener();

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(i)}, this, quickRedirect, false, "63da5eb434185dc0df54fa4d6c0e74f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(i)}, this, quickRedirect, false, "63da5eb434185dc0df54fa4d6c0e74f8");
        } else {
            PermissionHelper.dismissDialog(dialogInterface, i);
        }
    }

}
