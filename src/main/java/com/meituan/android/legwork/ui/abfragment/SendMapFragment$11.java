/*
 * Tip fee picker callback for SendMapFragment. A picked fee is written straight into the
 * fragment's previewRequest and the displayed total is recomputed, with no new preview. Closing
 * the picker reloads the preview through the presenter unless the fragment's submitting flag is
 * set.
 */
package com.meituan.android.legwork.ui.abfragment;

import com.meituan.android.legwork.mvp.presenter.SendMapPresenter;
import com.meituan.android.legwork.ui.component.homesend.HomeSendView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SendMapFragment$11 implements HomeSendView.TipFeeCallback {
    public static ChangeQuickRedirect quickRedirect;
    public final SendMapFragment fragment;

    public SendMapFragment$11(SendMapFragment sendMapFragment) {
        this.fragment = sendMapFragment;
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.HomeSendView.TipFeeCallback
    public final void onFeeSelected(long tipFee, int priceLevel) {
        if (PatchProxy.isSupport(new Object[]{new Long(tipFee), Integer.valueOf(priceLevel)}, this, quickRedirect, false, "fc1754fc56223302f75887326ad55bdb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(tipFee), Integer.valueOf(priceLevel)}, this, quickRedirect, false, "fc1754fc56223302f75887326ad55bdb");
            return;
        }
        // The fee is stored as given on the shared previewRequest before the total is recomputed.
        this.fragment.previewRequest.tipFee = tipFee;
        this.fragment.updateTotalAmount();
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.HomeSendView.TipFeeCallback
    public final void onDismiss() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9d64146b7e3abafc85850662eaed00b3", 4611686018427387904L)) {
            // Same guard as the insurance and time callbacks: no preview reload while submitting.
            if (!this.fragment.submitting) {
                ((SendMapPresenter) this.fragment.presenter).loadPreview();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9d64146b7e3abafc85850662eaed00b3");
    }
}
