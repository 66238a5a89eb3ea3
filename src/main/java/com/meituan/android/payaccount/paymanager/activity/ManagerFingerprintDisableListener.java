/*
 * Button callback for a fingerprint dialog on the pay manager screen. It closes the dialog and, if
 * the activity has a pending disable, sends one request to turn fingerprint payment off. The
 * activity's disableRequested flag is the shared state. This listener checks and clears it, so
 * each setting of the flag yields at most one request.
 */
package com.meituan.android.payaccount.paymanager.activity;

import android.app.Dialog;

import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.android.paycommon.lib.retrofit.RetrofitFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ManagerFingerprintDisableListener implements BasePayDialog.OnDialogClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MeituanPayManagerActivity activity;

    public ManagerFingerprintDisableListener(MeituanPayManagerActivity meituanPayManagerActivity) {
        this.activity = meituanPayManagerActivity;
    }

    @Override
    public final void onClick(Dialog dialog) {
        Object[] objArr = new Object[]{dialog};
        ChangeQuickRedirect changeQuickRedirect = ManagerFingerprintDisableListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2e83b212e285ecd170b247803f93c799", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2e83b212e285ecd170b247803f93c799");
            return;
        }
        MeituanPayManagerActivity meituanPayManagerActivity = this.activity;
        Object[] objArr2 = new Object[]{dialog};
        ChangeQuickRedirect changeQuickRedirect2 = MeituanPayManagerActivity.changeQuickRedirect;
        // This check is keyed to the activity and covers its click handling; a redirect here skips
        // the dismiss and the request alike.
        if (PatchProxy.isSupport(objArr2, meituanPayManagerActivity, changeQuickRedirect2, false, "30e247c391a6b13fa2629c1dc6965fe1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, meituanPayManagerActivity, changeQuickRedirect2, false, "30e247c391a6b13fa2629c1dc6965fe1");
            return;
        }
        // The dialog closes first, so it closes even when no disable is pending.
        dialog.dismiss();
        if (meituanPayManagerActivity.disableRequested) {
            // Clearing the flag before sending stops a repeated click from issuing a second
            // disable.
            meituanPayManagerActivity.disableRequested = false;
            // The request sends the action "disable" with the current user token from
            // ConfigManager; a new service is built on each click, and the return value is
            // discarded.
            RetrofitFactory.getInstance().createService(PayAccountRetrofitService.class, meituanPayManagerActivity, 2).getFingerprintPayStatus("disable", ConfigManager.getInstance().getUserToken());
        }
    }
}
