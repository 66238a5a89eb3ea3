/*
 * Closes an agreement dialog when a view wired to this listener is tapped. The constructor is
 * private, so instances come only from the static create factory, and each one holds the single
 * dialog it closes. A tap passes this class's PatchProxy check first, then a check keyed to the
 * dialog. Only after both does the dialog's showing state decide whether dismiss runs.
 */
package com.meituan.android.payaccount.paymanager.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AgreementDialogDismissListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MeituanPayManagerAgreementDialog dialog;

    private AgreementDialogDismissListener(MeituanPayManagerAgreementDialog meituanPayManagerAgreementDialog) {
        this.dialog = meituanPayManagerAgreementDialog;
    }

    public static View.OnClickListener create(MeituanPayManagerAgreementDialog meituanPayManagerAgreementDialog) {
        Object[] objArr = new Object[]{meituanPayManagerAgreementDialog};
        ChangeQuickRedirect changeQuickRedirect = AgreementDialogDismissListener.changeQuickRedirect;
        // create is static, so the redirect check passes null as the target and true as the static
        // flag; a redirect's result is cast to the listener type and returned instead of a new
        // instance.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ae826e5d7ad3f4076be7076ef2a1224c", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ae826e5d7ad3f4076be7076ef2a1224c");
        }
        return new AgreementDialogDismissListener(meituanPayManagerAgreementDialog);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = AgreementDialogDismissListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5e72b99ea7214706c11ae395d3da9c58", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5e72b99ea7214706c11ae395d3da9c58");
            return;
        }
        MeituanPayManagerAgreementDialog meituanPayManagerAgreementDialog = this.dialog;
        Object[] objArr2 = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect2 = MeituanPayManagerAgreementDialog.changeQuickRedirect;
        // The dialog-keyed check receives only the view; a redirect here replaces the isShowing
        // test and the dismiss.
        if (PatchProxy.isSupport(objArr2, meituanPayManagerAgreementDialog, changeQuickRedirect2, false, "5831c48653f5d06e70814f931bad2a71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, meituanPayManagerAgreementDialog, changeQuickRedirect2, false, "5831c48653f5d06e70814f931bad2a71");
        } else if (meituanPayManagerAgreementDialog.isShowing()) {
            meituanPayManagerAgreementDialog.dismiss();
        }
    }
}
