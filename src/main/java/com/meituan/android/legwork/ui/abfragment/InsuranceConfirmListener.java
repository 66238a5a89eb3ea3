/*
 * Receives the outcome of the goods-insurance dialog for the send preview fragment. Confirming
 * with an insurance applies it, recomputes the total and clears the submitting flag. Dismissing
 * requests a preview only when no submit is in progress.
 */
package com.meituan.android.legwork.ui.abfragment;

import com.meituan.android.legwork.bean.preview.GoodsInsurance;
import com.meituan.android.legwork.ui.dialog.InsuranceDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InsuranceConfirmListener implements InsuranceDialogFragment.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SendPreviewFragment fragment;

    public InsuranceConfirmListener(SendPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirmed(GoodsInsurance insurance) {
        Object[] args = new Object[]{insurance};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        } else if (insurance != null) {
            this.fragment.applyGoodsInsurance(insurance);
            this.fragment.updateTotalAmount();
            // Cleared after the total is updated; onDismissed checks this same flag before it
            // requests a preview.
            this.fragment.submitting = false;
        }
    }

    @Override
    public final void onDismissed() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        } else {
            if (!this.fragment.submitting) {
                this.fragment.requestPreview();
            }

        }
    }
}
