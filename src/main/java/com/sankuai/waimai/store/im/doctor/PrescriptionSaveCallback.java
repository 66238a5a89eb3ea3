/*
 * Network callback for a prescription-list request. On success it casts the response to a list of
 * IMPrescriptionInfo and passes it to the requester's listener, together with the drawable, the
 * URL from the IMPrescriptionData and the index given at construction. On failure it shows the
 * exception message as a toast. When index is 0, it also sends a JudasTracker event whose value is
 * 1 on success and 0 on failure. onFinish dismisses the dialog passed in.
 */
package com.sankuai.waimai.store.im.doctor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.im.model.IMPrescriptionData;
import com.sankuai.waimai.store.im.model.IMPrescriptionInfo;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.util.DialogUtils2;
import com.sankuai.waimai.store.util.ToastUtils;

import java.util.List;

public final class PrescriptionSaveCallback extends ApiCallback {
    public static ChangeQuickRedirect patchRedirect;
    public final Context context;
    public final IMPrescriptionData data;
    public final Dialog dialog;
    public final Drawable drawable;
    public final int index;
    public final PrescriptionRequester requester;

    /**
     * All state comes from the constructor and is final. index decides whether tracking runs and
     * is handed back to the listener unchanged.
     */
    public PrescriptionSaveCallback(PrescriptionRequester prescriptionRequester, int index, Drawable drawable, IMPrescriptionData prescriptionData, Context context, Dialog dialog) {
        this.requester = prescriptionRequester;
        this.index = index;
        this.drawable = drawable;
        this.data = prescriptionData;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(Object response) {
        // The untyped response is cast to the list type first, and that list is also the argument
        // handed to a patch.
        List<IMPrescriptionInfo> list = (List) response;
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            // Only index 0 is tracked; value 1 marks success, and onFailure sends the same event
            // with 0.
            if (this.index == 0) {
                JudasTracker.create("", "").addValue("", Integer.valueOf(1)).send();
            }
            if (this.requester.listener != null) {
                // this.data.url is read here, so data must be non-null whenever a listener is set.
                this.requester.listener.onPrescriptionList(list, this.drawable, this.data.url, this.index);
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
            // Closing the dialog is left to this method; neither onSuccess nor onFailure touches
            // it.
            DialogUtils2.dismiss(this.dialog);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public final void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The body is empty unless a patch supplies one.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
    }

    @Override
    public final void onFailure(SCApiException exception) {
        Object[] objArr = {exception};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Failure is tracked only for index 0, matching onSuccess. The toast shows the exception's
        // own message.
        if (this.index == 0) {
            JudasTracker.create("", "").addValue("", Integer.valueOf(0)).send();
        }
        ToastUtils.showToast(this.context, exception.getMessage());
    }
}
