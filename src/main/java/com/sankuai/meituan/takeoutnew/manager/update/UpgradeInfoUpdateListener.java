/*
 * Install handler for the forced-update dialog built at status 3. On wifi it starts the download
 * with checkUpdateNow and closes that dialog. Off wifi it swaps that dialog for a wifi-warning
 * dialog: the warning's confirm button starts the same download, and its later button closes the
 * warning and shows the original forced dialog again. This means a forced update cannot be left by
 * postponing it.
 */
package com.sankuai.meituan.takeoutnew.manager.update;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.NetworkUtils;

public final class UpgradeInfoUpdateListener implements UpgradeInfoDialog.InstallListener {
    public static ChangeQuickRedirect redirectTarget;
    public final UpdateHelper helper;
    public final UpgradeInfoDialog dialog;
    public final Activity activity;

    public UpgradeInfoUpdateListener(UpdateHelper updateHelper, UpgradeInfoDialog upgradeInfoDialog, Activity activity) {
        this.helper = updateHelper;
        this.dialog = upgradeInfoDialog;
        this.activity = activity;
    }

    @Override
    public final void onInstall() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "19b7e839c2a8cd624789d0332afbed46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "19b7e839c2a8cd624789d0332afbed46");
        } else if (NetworkUtils.isWifiConnected(this.helper.context)) {
            // Wifi is checked when the user taps, not when the dialog was built.
            UpdateHelper.checkUpdateNow(this.helper);
            this.dialog.dismiss();
        } else {
            UpgradeInfoDialog wifiDialog = new UpgradeInfoDialog(this.activity, R.layout.wm_page_dialog_upgrade_wifi_status);
            // This listener only starts the download; it does not itself dismiss wifiDialog.
            wifiDialog.setInstallConfig(this.helper.context.getString(R.string.wm_page_upgrade_update_immediately), new UpgradeInfoDialog.InstallListener() {
                public static ChangeQuickRedirect redirectTarget;

                @Override
                public final void onInstall() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = redirectTarget;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5aefb9c565904be059b8c8edfeb1044a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5aefb9c565904be059b8c8edfeb1044a");
                        return;
                    }
                    UpdateHelper.checkUpdateNow(UpgradeInfoUpdateListener.this.helper);
                }
            });
            wifiDialog.setCancelConfig(this.helper.context.getString(R.string.wm_page_upgrade_later), new UpgradeInfoDialog.CancelListener() {
                public static ChangeQuickRedirect redirectTarget;

                @Override
                public final void onCancel() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = redirectTarget;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "36c03f5fe7347f3822d4bd219c2ed614", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "36c03f5fe7347f3822d4bd219c2ed614");
                        return;
                    }
                    // The original dialog was only dismissed, not discarded, and this listener
                    // still holds it, so the forced prompt comes back with its own update and exit
                    // buttons.
                    wifiDialog.dismiss();
                    UpgradeInfoUpdateListener.this.helper.showDialog(UpgradeInfoUpdateListener.this.dialog);
                }
            });
            this.helper.showDialog(wifiDialog);
            // The forced dialog is dismissed only after wifiDialog is shown, so there is always a
            // prompt on screen during the switch.
            this.dialog.dismiss();
        }
    }
}
