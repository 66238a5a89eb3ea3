/*
 * Button callback for a dialog on the fingerprint settings screen. It closes the dialog and, if
 * the activity has a pending disable, sends one request to turn fingerprint payment off. The
 * activity's disableRequested flag is the shared state: this listener reads it and clears it, so
 * each time the flag is set, at most one request follows.
 */
package com.meituan.android.payaccount.paymanager.activity;

import android.app.Dialog;

import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.android.paycommon.lib.retrofit.RetrofitFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintDisableDialogListener implements BasePayDialog.OnDialogClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FingerprintSettingsActivity activity;

    public FingerprintDisableDialogListener(FingerprintSettingsActivity fingerprintSettingsActivity) {
        this.activity = fingerprintSettingsActivity;
    }

    @Override
    public final void onClick(Dialog dialog) {
        Object[] objArr = new Object[]{dialog};
        ChangeQuickRedirect changeQuickRedirect = FingerprintDisableDialogListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "19beefc019d02b4cc615e20cbe4e50ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "19beefc019d02b4cc615e20cbe4e50ad");
            return;
        }
        FingerprintSettingsActivity fingerprintSettingsActivity = this.activity;
        Object[] objArr2 = new Object[]{dialog};
        ChangeQuickRedirect changeQuickRedirect2 = FingerprintSettingsActivity.changeQuickRedirect;
        // This check is keyed to the activity and stands in for its click handling; a redirect
        // here skips both the dismiss and the request.
        if (PatchProxy.isSupport(objArr2, fingerprintSettingsActivity, changeQuickRedirect2, false, "3870f22ebf130fce133d5fb3bacdf7df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, fingerprintSettingsActivity, changeQuickRedirect2, false, "3870f22ebf130fce133d5fb3bacdf7df");
            return;
        }
        // Dismissing first means the dialog closes even when no disable is pending.
        dialog.dismiss();
        if (fingerprintSettingsActivity.disableRequested) {
            // The flag is cleared before the request is built, so a repeated click cannot send a
            // second disable.
            fingerprintSettingsActivity.disableRequested = false;
            // The request carries the action "disable" and the current user token from
            // ConfigManager; the service is created on each click, and the call's return value is
            // not kept.
            RetrofitFactory.getInstance().createService(PayAccountRetrofitService.class, fingerprintSettingsActivity, 2).getFingerprintPayStatus("disable", ConfigManager.getInstance().getUserToken());
        }
    }
}
