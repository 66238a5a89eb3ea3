/*
 * Negative-button handler for the rationale dialog built in
 * PermissionHelper.requestPermissionsWithRationale: it closes the dialog and, unless the request
 * code is 10006, reports a cancel to the callback without any system permission prompt.
 */
package com.sankuai.waimai.platform.capacity.permission;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.base.permission.PermissionCallback;

/**
 * 权限请求弹窗点击事件
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    /**
     * Passed to the PatchProxy check in onClick.
     */
    public static ChangeQuickRedirect changeRedirect;
    public final int requestCode;
    public final PermissionCallback callback;

    public CancelClickListener(int requestCode, PermissionCallback callback) {
        this.requestCode = requestCode;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // When PatchProxy reports a redirect for this method, accessDispatch handles the click and
        // the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeRedirect
                , false, "693a477d27fc719bc6914b37a14afce1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeRedirect
                    , false, "693a477d27fc719bc6914b37a14afce1");
            return;
        }
        // Dismissing also triggers the DialogDismissListener attached to this dialog.
        dialog.dismiss();
        // For request code 10006 only the dismissal happens and onCancel is skipped.
        if (10006 != requestCode) {
            callback.onCancel();
        }
    }
}
