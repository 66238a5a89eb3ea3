/*
 * Button callback for a fingerprint dialog on the pay manager screen that closes the dialog and
 * opens the system Settings app. Three PatchProxy checks run in order. The first is for this
 * listener, the second is keyed to the activity's click handling, and the third is keyed to the
 * activity's no-argument step that starts Settings. A redirect at any stage stops the method
 * there, and once the second check has passed, the dialog is dismissed even if the launch step is
 * redirected.
 */
package com.meituan.android.payaccount.paymanager.activity;

import android.app.Dialog;
import android.content.Intent;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ManagerFingerprintSettingsListener implements BasePayDialog.OnDialogClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MeituanPayManagerActivity activity;

    public ManagerFingerprintSettingsListener(MeituanPayManagerActivity meituanPayManagerActivity) {
        this.activity = meituanPayManagerActivity;
    }

    @Override
    public final void onClick(Dialog dialog) {
        Object[] objArr = new Object[]{dialog};
        ChangeQuickRedirect changeQuickRedirect = ManagerFingerprintSettingsListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "26fc4c02b9f2913cbbe0c2b995ed64b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "26fc4c02b9f2913cbbe0c2b995ed64b9");
            return;
        }
        MeituanPayManagerActivity meituanPayManagerActivity = this.activity;
        Object[] objArr2 = new Object[]{dialog};
        ChangeQuickRedirect changeQuickRedirect2 = MeituanPayManagerActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, meituanPayManagerActivity, changeQuickRedirect2, false, "4d583022a0885b62f8722eae3088e4cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, meituanPayManagerActivity, changeQuickRedirect2, false, "4d583022a0885b62f8722eae3088e4cf");
            return;
        }
        // Dismissing before the launch step keeps the dialog closed regardless of what happens to
        // the launch.
        dialog.dismiss();
        // No arguments are packed because the launch step takes none.
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = MeituanPayManagerActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, meituanPayManagerActivity, changeQuickRedirect3, false, "a59e81d632918f66517d1be654e0ce58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, meituanPayManagerActivity, changeQuickRedirect3, false, "a59e81d632918f66517d1be654e0ce58");
            return;
        }
        // android.settings.SETTINGS opens the top-level system settings screen; launched from the
        // activity, it needs no new-task flag.
        meituanPayManagerActivity.startActivity(new Intent("android.settings.SETTINGS"));
    }
}
