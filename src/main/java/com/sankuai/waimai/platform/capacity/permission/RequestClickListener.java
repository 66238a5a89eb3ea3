/*
 * Positive-button handler of the rationale dialog: it keeps the caller, permissions, request code
 * and callback given by requestPermissionsWithRationale and, on click, passes them unchanged to
 * PermissionHelper.requestPermissions2, which stores the callback and opens the system permission
 * prompt.
 */
package com.sankuai.waimai.platform.capacity.permission;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.base.permission.PermissionCallback;

/**
 * 权限请求弹窗点击事件
 */
public final class RequestClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * An Activity or a support Fragment; requestPermissions2 issues no request for any other type.
     */
    public final Object caller;
    public final String[] permissions;
    public final int requestCode;
    public final PermissionCallback callback;

    public RequestClickListener(Object caller, String[] permissions, int requestCode, PermissionCallback callback) {
        this.caller = caller;
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeRedirect
                , false, "89691f34f9d5810ce7288e6c89461ea8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeRedirect
                    , false, "89691f34f9d5810ce7288e6c89461ea8");
            return;
        }
        // There is no explicit dismiss here; a standard AlertDialog button closes the dialog after
        // its listener runs, which in turn fires the DialogDismissListener.
        PermissionHelper.requestPermissions2(caller, permissions, requestCode, callback);
    }
}
