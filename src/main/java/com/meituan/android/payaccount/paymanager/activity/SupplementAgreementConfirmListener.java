/*
 * Handles the confirm tap on the supplementary agreement dialog. It closes the dialog and, when
 * the agreement info carries parameters and the dialog still holds its activity, sends a
 * confirmation request with those parameters. The constructor is private, so instances come only
 * from the create factory, each binding one dialog to one SupplementAgreementInfo. Control passes
 * a PatchProxy check for this listener, then one keyed to the dialog that receives the info and
 * the view. Nothing is sent unless the dialog is showing at the time of the tap.
 */
package com.meituan.android.payaccount.paymanager.activity;

import android.view.View;

import com.meituan.android.payaccount.paymanager.bean.SupplementAgreementInfo;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paycommon.lib.retrofit.RetrofitFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SupplementAgreementConfirmListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MeituanPayManagerAgreementDialog dialog;
    private final SupplementAgreementInfo info;

    private SupplementAgreementConfirmListener(MeituanPayManagerAgreementDialog meituanPayManagerAgreementDialog, SupplementAgreementInfo supplementAgreementInfo) {
        this.dialog = meituanPayManagerAgreementDialog;
        this.info = supplementAgreementInfo;
    }

    public static View.OnClickListener create(MeituanPayManagerAgreementDialog meituanPayManagerAgreementDialog, SupplementAgreementInfo supplementAgreementInfo) {
        Object[] objArr = new Object[]{meituanPayManagerAgreementDialog, supplementAgreementInfo};
        ChangeQuickRedirect changeQuickRedirect = SupplementAgreementConfirmListener.changeQuickRedirect;
        // create is static, so the redirect check passes null as target and true as the static
        // flag; a redirect's result is cast and returned instead of a new listener.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8e48c2b8ba322e983e6eb6e486f6c8f7", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8e48c2b8ba322e983e6eb6e486f6c8f7");
        }
        return new SupplementAgreementConfirmListener(meituanPayManagerAgreementDialog, supplementAgreementInfo);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = SupplementAgreementConfirmListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d0b631e571a46ddf20316e791e02aff7", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d0b631e571a46ddf20316e791e02aff7");
            return;
        }
        MeituanPayManagerAgreementDialog meituanPayManagerAgreementDialog = this.dialog;
        SupplementAgreementInfo supplementAgreementInfo = this.info;
        Object[] objArr2 = new Object[]{supplementAgreementInfo, view};
        ChangeQuickRedirect changeQuickRedirect2 = MeituanPayManagerAgreementDialog.changeQuickRedirect;
        // A redirect keyed to the dialog takes over the whole confirm step, including the showing
        // test, the dismiss and the request.
        if (PatchProxy.isSupport(objArr2, meituanPayManagerAgreementDialog, changeQuickRedirect2, false, "210f00154602a34ef2cbf3cb16890fbd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, meituanPayManagerAgreementDialog, changeQuickRedirect2, false, "210f00154602a34ef2cbf3cb16890fbd");
        } else if (meituanPayManagerAgreementDialog.isShowing()) {
            meituanPayManagerAgreementDialog.dismiss();
            // The request is skipped when params are empty or the dialog holds no activity; the
            // dialog has already closed in both cases.
            if (!CollectionUtils.isEmpty(supplementAgreementInfo.getParams()) && meituanPayManagerAgreementDialog.activity != null) {
                // The info's params are sent as given, through a service built on each confirm
                // from the dialog's activity; the call's return value is not kept.
                RetrofitFactory.getInstance().createService(PayAccountRetrofitService.class, meituanPayManagerAgreementDialog.activity, 71234).startSupplementAgreementConfirm(supplementAgreementInfo.getParams());
            }
        }
    }
}
