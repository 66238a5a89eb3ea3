/*
 * Handles the closing of the delivery-fee detail popup on the send preview fragment. It switches
 * the total-amount image to the up-arrow drawable and, unless a submit is in progress, asks the
 * fragment for a fresh preview.
 */
package com.meituan.android.legwork.ui.abfragment;

import com.meituan.android.legwork.ui.component.homesend.DeliverFeeDetailPopup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class DeliverFeeDismissListener implements DeliverFeeDetailPopup.DismissCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SendPreviewFragment fragment;

    public DeliverFeeDismissListener(SendPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        } else {
            this.fragment.sendSubmit.setTotalAmountImage(R.drawable.legwork_send_more_service_arrow_up);
            // The submitting flag gates the refresh, so no new preview request starts while it is
            // true.
            if (!this.fragment.submitting) {
                this.fragment.requestPreview();
            }

        }
    }
}
