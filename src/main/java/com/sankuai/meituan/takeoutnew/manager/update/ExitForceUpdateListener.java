/*
 * Install handler for the force-install dialog shown at updater status 2. It closes the dialog and
 * then calls UpdateHelper.exitApp, which asks the updater to install the downloaded package and
 * ends the process.
 */
package com.sankuai.meituan.takeoutnew.manager.update;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExitForceUpdateListener implements UpdateForceInstallDialog.InstallListener {
    public static ChangeQuickRedirect redirectTarget;
    public final UpdateHelper helper;
    public final UpdateForceInstallDialog dialog;

    public ExitForceUpdateListener(UpdateHelper updateHelper, UpdateForceInstallDialog updateForceInstallDialog) {
        this.helper = updateHelper;
        this.dialog = updateForceInstallDialog;
    }

    @Override
    public final void onInstall() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "adb1365ecc55320e9c8c025d9e8c2740", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "adb1365ecc55320e9c8c025d9e8c2740");
            return;
        }
        // The dialog is dismissed first because exitApp ends with System.exit(0), and nothing
        // after that call runs.
        this.dialog.dismiss();
        UpdateHelper.exitApp(this.helper);
    }
}
