/*
 * Handles the close click on the bound-card success dialog: it dismisses the dialog and then calls
 * PayActivity.onBindCardSuccess with the dialog's host activity. Instances come only from the
 * static create factory, because the constructor is private. Both create and onClick first ask
 * PatchProxy whether a replacement is installed in changeQuickRedirect; if one is, the call is
 * dispatched there and the normal body is skipped.
 */
package com.meituan.android.pay.dialogfragment;

import android.view.View;

import com.meituan.android.pay.activity.PayActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BindCardCloseListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The dialog this listener acts on; the dialog's own click logic runs directly from onClick.
     */
    private final BindCardSuccessDialogFragment fragment;

    private BindCardCloseListener(BindCardSuccessDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BindCardSuccessDialogFragment fragment) {
        // If a patch is active, whatever it returns is handed back instead of a new listener.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "e05b4d13e2eaf46f0c57686be2ba512f", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "e05b4d13e2eaf46f0c57686be2ba512f");
        }
        return new BindCardCloseListener(fragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "072f6ba70e4dea6f5bef2dc6852e25c1", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "072f6ba70e4dea6f5bef2dc6852e25c1");
            return;
        }
        BindCardSuccessDialogFragment fragment = this.fragment;
        // Patch hook of the fragment's click handler
        if (PatchProxy.isSupport(new Object[]{view}, fragment, BindCardSuccessDialogFragment.changeQuickRedirect, false, "a351217f1281d417e5b5e79918b64526", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, fragment, BindCardSuccessDialogFragment.changeQuickRedirect, false, "a351217f1281d417e5b5e79918b64526");
            return;
        }
        // Dismissal comes before the success callback.
        fragment.dismiss();
        PayActivity.onBindCardSuccess(fragment.getActivity());
    }
}
