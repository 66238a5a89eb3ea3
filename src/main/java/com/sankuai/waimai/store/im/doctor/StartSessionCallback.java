/*
 * Network callback for starting a new IM session. A successful response is cast to
 * IMStartNewSessionResponse and passed to the requester listener's onSessionStarted, and a failure
 * goes to its onError. onFinish dismisses the dialog supplied at construction. The listener is the
 * one held by the shared PrescriptionRequester.
 */
package com.sankuai.waimai.store.im.doctor;

import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.im.model.IMStartNewSessionResponse;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.util.DialogUtils2;

public final class StartSessionCallback extends ApiCallback {
    public static ChangeQuickRedirect patchRedirect;
    public final Dialog dialog;
    public final PrescriptionRequester requester;

    public StartSessionCallback(PrescriptionRequester prescriptionRequester, Dialog dialog) {
        this.requester = prescriptionRequester;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast happens before the patch check, and the typed response is what a patch
        // receives.
        IMStartNewSessionResponse response = (IMStartNewSessionResponse) result;
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            // A null listener makes success a no-op.
            if (this.requester.listener != null) {
                this.requester.listener.onSessionStarted(response);
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public final void onFinish() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            // Dialog dismissal happens only here, not in onSuccess or onFailure.
            DialogUtils2.dismiss(this.dialog);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public final void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The body is empty unless a patch replaces it.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
    }

    @Override
    public final void onFailure(SCApiException exception) {
        Object[] objArr = {exception};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            // Requires requester.listener to be non-null, because the error is forwarded without
            // the check that onSuccess performs.
            this.requester.listener.onError(exception);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
    }
}
