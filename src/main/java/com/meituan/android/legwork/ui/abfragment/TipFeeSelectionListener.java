/*
 * Applies the tip-fee dialog's result to the send preview fragment. Selecting a tip stores it in
 * the preview request, records the position, updates the tip label and recomputes the total.
 * Dismissal only clears the showing flag, and completion requests a new preview unless a submit is
 * in progress.
 */
package com.meituan.android.legwork.ui.abfragment;

import com.meituan.android.legwork.ui.dialog.TipFeeDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TipFeeSelectionListener implements TipFeeDialogFragment.TipFeeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SendPreviewFragment fragment;

    public TipFeeSelectionListener(SendPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTipSelected(long tipFee, int position) {
        Object[] args = new Object[]{tipFee, position};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        } else {
            this.fragment.tipFeeShowing = false;
            this.fragment.previewRequest.tipFee = tipFee;
            this.fragment.timeSlotIndex = position;
            // A zero tip sets the label to a fixed string. Any other value is appended to a fixed
            // prefix, so 500 shows as that prefix followed by 500.
            if (tipFee == 0L) {
                this.fragment.sendOthers.setTipFee("");
            } else {
                this.fragment.sendOthers.setTipFee("" + tipFee);
            }

            // The total is recomputed here without a new preview request; that request is left to
            // onCompleted.
            this.fragment.updateTotalAmount();
        }
    }

    @Override
    public final void onDismissed() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        } else {
            // Only the showing flag changes here; no preview is requested on dismissal.
            this.fragment.tipFeeShowing = false;
        }
    }

    @Override
    public final void onCompleted() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        } else {
            // No preview is requested while submitting is true.
            if (!this.fragment.submitting) {
                this.fragment.requestPreview();
            }

        }
    }
}
