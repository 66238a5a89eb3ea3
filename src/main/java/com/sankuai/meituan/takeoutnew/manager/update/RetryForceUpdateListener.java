/*
 * Cancel handler of the dialog shown for an optional update at status 3. Declining the prompt
 * still starts a background download when auto update is enabled and wifi is connected, and then
 * the dialog is closed.
 */
package com.sankuai.meituan.takeoutnew.manager.update;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.NetworkUtils;

public final class RetryForceUpdateListener implements UpdateForceInstallDialog.CancelListener {
    public static ChangeQuickRedirect redirectTarget;
    public final UpdateHelper helper;
    public final UpdateForceInstallDialog dialog;

    public RetryForceUpdateListener(UpdateHelper updateHelper, UpdateForceInstallDialog updateForceInstallDialog) {
        this.helper = updateHelper;
        this.dialog = updateForceInstallDialog;
    }

    @Override
    public final void onCancel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c647fa31fd69df61af82934e1aa467c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c647fa31fd69df61af82934e1aa467c5");
            return;
        }
        // Both conditions are read again when the user taps, so a network change since the dialog
        // appeared is respected. isAutoUpdateEnabled treats a missing setting as on.
        if (UpdateHelper.isAutoUpdateEnabled(this.helper.context) && NetworkUtils.isWifiConnected(this.helper.context)) {
            this.helper.downloadUpdate();
        }
        this.dialog.dismiss();
    }
}
