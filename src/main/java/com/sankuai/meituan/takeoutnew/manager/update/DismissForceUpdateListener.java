/*
 * Cancel handler for the force-install dialog that UpdateHelper shows at updater status 2. It only
 * closes that dialog, so the app keeps running and the package that was downloaded stays
 * uninstalled.
 */
package com.sankuai.meituan.takeoutnew.manager.update;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissForceUpdateListener implements UpdateForceInstallDialog.CancelListener {
    public static ChangeQuickRedirect redirectTarget;
    public final UpdateHelper helper;
    public final UpdateForceInstallDialog dialog;

    public DismissForceUpdateListener(UpdateHelper updateHelper, UpdateForceInstallDialog updateForceInstallDialog) {
        this.helper = updateHelper;
        this.dialog = updateForceInstallDialog;
    }

    @Override
    public final void onCancel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        // When PatchProxy reports a replacement registered on redirectTarget, the call goes to it
        // and the default body below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1a00e391cc4d71e4c64480fe4a63ba7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1a00e391cc4d71e4c64480fe4a63ba7b");
            return;
        }
        this.dialog.dismiss();
    }
}
