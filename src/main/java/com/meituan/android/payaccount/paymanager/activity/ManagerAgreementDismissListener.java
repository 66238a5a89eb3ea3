/*
 * Runs cleanup when the pay manager's agreement dialog is dismissed. It clears the activity's
 * agreementShowing flag and then recycles the dialog through DialogUtils2. The constructor is
 * private, so instances come only from the static create factory, each tied to one activity and
 * one dialog. As an OnDismissListener it fires on every dismissal, not just on a particular
 * button. Control passes a PatchProxy check for this listener, then one keyed to the activity,
 * before any state changes.
 */
package com.meituan.android.payaccount.paymanager.activity;

import android.content.DialogInterface;

import com.meituan.android.paybase.utils.DialogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ManagerAgreementDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MeituanPayManagerActivity activity;
    private final MeituanPayManagerAgreementDialog dialog;

    private ManagerAgreementDismissListener(MeituanPayManagerActivity meituanPayManagerActivity, MeituanPayManagerAgreementDialog meituanPayManagerAgreementDialog) {
        this.activity = meituanPayManagerActivity;
        this.dialog = meituanPayManagerAgreementDialog;
    }

    public static DialogInterface.OnDismissListener create(MeituanPayManagerActivity meituanPayManagerActivity, MeituanPayManagerAgreementDialog meituanPayManagerAgreementDialog) {
        Object[] objArr = new Object[]{meituanPayManagerActivity, meituanPayManagerAgreementDialog};
        ChangeQuickRedirect changeQuickRedirect = ManagerAgreementDismissListener.changeQuickRedirect;
        // create is static, so the check passes null as target and true as the static flag; a
        // redirect's result is returned in place of a new listener.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5625e42ad22abf0ba6b002befb07589e", 4611686018427387904L)) {
            return (DialogInterface.OnDismissListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5625e42ad22abf0ba6b002befb07589e");
        }
        return new ManagerAgreementDismissListener(meituanPayManagerActivity, meituanPayManagerAgreementDialog);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Object[] objArr = new Object[]{dialogInterface};
        ChangeQuickRedirect changeQuickRedirect = ManagerAgreementDismissListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "65c52e746b9216ac2420432bbf5e30c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "65c52e746b9216ac2420432bbf5e30c0");
            return;
        }
        MeituanPayManagerActivity meituanPayManagerActivity = this.activity;
        MeituanPayManagerAgreementDialog meituanPayManagerAgreementDialog = this.dialog;
        Object[] objArr2 = new Object[]{meituanPayManagerAgreementDialog, dialogInterface};
        ChangeQuickRedirect changeQuickRedirect2 = MeituanPayManagerActivity.changeQuickRedirect;
        // The activity-keyed check receives the stored dialog and the framework's dialogInterface;
        // a redirect here leaves both the flag and the dialog untouched.
        if (PatchProxy.isSupport(objArr2, meituanPayManagerActivity, changeQuickRedirect2, false, "76bde764a2b6dd878784b55152d22e0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, meituanPayManagerActivity, changeQuickRedirect2, false, "76bde764a2b6dd878784b55152d22e0c");
            return;
        }
        // The flag is cleared before recycling, so the activity no longer reports a visible
        // agreement dialog once this one is gone.
        meituanPayManagerActivity.agreementShowing = false;
        // The dialog stored at creation is the one recycled, whatever dialogInterface is passed
        // in; the argument is used only for the redirect check.
        DialogUtils2.recycleDialog(meituanPayManagerAgreementDialog);
    }
}
