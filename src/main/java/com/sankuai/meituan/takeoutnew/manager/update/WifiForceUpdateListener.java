/*
 * Install handler for the dialog shown at status 3 when an update is not forced. On wifi it starts
 * the download through checkUpdateSilently right away. Off wifi it first shows a wifi-warning
 * dialog: its confirm button starts that download and closes the warning, and its later button
 * only closes the warning. In both branches the original dialog is dismissed at the end.
 */
package com.sankuai.meituan.takeoutnew.manager.update;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.NetworkUtils;

public final class WifiForceUpdateListener implements UpdateForceInstallDialog.InstallListener {
    public static ChangeQuickRedirect redirectTarget;
    public final UpdateHelper helper;
    public final Activity activity;
    public final UpdateForceInstallDialog dialog;

    public WifiForceUpdateListener(UpdateHelper updateHelper, Activity activity, UpdateForceInstallDialog updateForceInstallDialog) {
        this.helper = updateHelper;
        this.activity = activity;
        this.dialog = updateForceInstallDialog;
    }

    @Override
    public final void onInstall() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fb02ea0cfd2f9aa8f73fe9a6c91226e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fb02ea0cfd2f9aa8f73fe9a6c91226e0");
            return;
        } else if (!NetworkUtils.isWifiConnected(this.helper.context)) {
            // Unlike the forced flow in UpgradeInfoUpdateListener, postponing here drops the
            // update prompt entirely, because the original dialog is closed below and nothing
            // shows it again.
            UpgradeInfoDialog wifiDialog = new UpgradeInfoDialog(this.activity, R.layout.wm_page_dialog_upgrade_wifi_status);
            wifiDialog.setInstallConfig(this.helper.context.getString(R.string.wm_page_upgrade_update_immediately), new UpgradeInfoDialog.InstallListener() {
                public static ChangeQuickRedirect redirectTarget;

                @Override
                public final void onInstall() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = redirectTarget;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "32d2e2d9a229b0ebda8ccf82af58e5e4", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "32d2e2d9a229b0ebda8ccf82af58e5e4");
                        return;
                    }
                    // The download starts before the warning closes. Because forceUpdate is false
                    // on this path, UpdateHelper then reports progress in the background
                    // notification rather than in a dialog.
                    UpdateHelper.checkUpdateSilently(WifiForceUpdateListener.this.helper);
                    wifiDialog.dismiss();
                }
            });
            wifiDialog.setCancelConfig(this.helper.context.getString(R.string.wm_page_upgrade_later), new UpgradeInfoDialog.CancelListener() {
                public static ChangeQuickRedirect redirectTarget;

                @Override
                public final void onCancel() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = redirectTarget;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "954d793dc5acbea038a26ab2fc183d56", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "954d793dc5acbea038a26ab2fc183d56");
                        return;
                    }
                    wifiDialog.dismiss();
                }
            });
            this.helper.showDialog(wifiDialog);
        } else {
            UpdateHelper.checkUpdateSilently(this.helper);
        }
        // Runs after either branch. Off wifi, the warning is already showing when the original
        // dialog goes away.
        this.dialog.dismiss();
    }
}
