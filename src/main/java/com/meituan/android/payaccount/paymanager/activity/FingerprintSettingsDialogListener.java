/*
 * Button callback for a dialog on the fingerprint settings screen that closes the dialog and opens
 * the system Settings app. Control passes through three PatchProxy checks in turn. The first is
 * for this listener, the second is keyed to the activity's click handling, and the third is keyed
 * to the activity's no-argument step that launches Settings. A redirect at any stage ends the
 * method there, so a redirect at the last stage still leaves the dialog dismissed.
 */
package com.meituan.android.payaccount.paymanager.activity;

import android.app.Dialog;
import android.content.Intent;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintSettingsDialogListener implements BasePayDialog.OnDialogClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FingerprintSettingsActivity activity;

    public FingerprintSettingsDialogListener(FingerprintSettingsActivity fingerprintSettingsActivity) {
        this.activity = fingerprintSettingsActivity;
    }

    @Override
    public final void onClick(Dialog dialog) {
        Object[] objArr = new Object[]{dialog};
        ChangeQuickRedirect changeQuickRedirect = FingerprintSettingsDialogListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b2b4f4dbd7c133af9b56b18a3996adb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b2b4f4dbd7c133af9b56b18a3996adb5");
            return;
        }
        FingerprintSettingsActivity fingerprintSettingsActivity = this.activity;
        Object[] objArr2 = new Object[]{dialog};
        ChangeQuickRedirect changeQuickRedirect2 = FingerprintSettingsActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, fingerprintSettingsActivity, changeQuickRedirect2, false, "58f7438c4afd3ccc45663c00072e53a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, fingerprintSettingsActivity, changeQuickRedirect2, false, "58f7438c4afd3ccc45663c00072e53a1");
            return;
        }
        // The dismiss happens before the launch step, so the dialog is gone even if that step is
        // redirected.
        dialog.dismiss();
        // The empty argument array matches a step that takes no parameters.
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = FingerprintSettingsActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, fingerprintSettingsActivity, changeQuickRedirect3, false, "e165e544c4dbcbc7bb72317f35773b72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, fingerprintSettingsActivity, changeQuickRedirect3, false, "e165e544c4dbcbc7bb72317f35773b72");
            return;
        }
        // android.settings.SETTINGS opens the top-level system settings screen; starting it from
        // the activity means no new-task flag is required.
        fingerprintSettingsActivity.startActivity(new Intent("android.settings.SETTINGS"));
    }
}
