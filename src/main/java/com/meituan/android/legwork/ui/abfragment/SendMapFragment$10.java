/*
 * Insurance dialog callback for SendMapFragment that reads and writes the fragment's presenter,
 * submitting flag and price display. A confirmed non-null selection is applied, the total
 * recomputed and submitting cleared. A dismissal reloads the preview only while submitting is
 * false. Each method first lets PatchProxy take the call when a redirect is installed.
 */
package com.meituan.android.legwork.ui.abfragment;

import com.meituan.android.legwork.bean.preview.GoodsInsurance;
import com.meituan.android.legwork.mvp.presenter.SendMapPresenter;
import com.meituan.android.legwork.ui.dialog.InsuranceDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SendMapFragment$10 implements InsuranceDialogFragment.Listener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Fragment whose fields both callbacks change; set once in the constructor.
     */
    public final SendMapFragment fragment;

    public SendMapFragment$10(SendMapFragment sendMapFragment) {
        this.fragment = sendMapFragment;
    }

    @Override // com.meituan.android.legwork.ui.dialog.InsuranceDialogFragment.Listener
    public final void onConfirmed(GoodsInsurance goodsInsuranceSelect) {
        if (PatchProxy.isSupport(new Object[]{goodsInsuranceSelect}, this, quickRedirect, false, "630f925e5890ce87f4f3a17b8503c6dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{goodsInsuranceSelect}, this, quickRedirect, false, "630f925e5890ce87f4f3a17b8503c6dc");
        } else if (goodsInsuranceSelect != null) {
            this.fragment.updateInsurance(goodsInsuranceSelect);
            // Runs after updateInsurance, so the recomputed total is based on the newly applied
            // insurance.
            this.fragment.updateTotalAmount();
            this.fragment.submitting = false;
        }
    }

    @Override // com.meituan.android.legwork.ui.dialog.InsuranceDialogFragment.Listener
    public final void onDismissed() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "2fc7877889f161df4e8dbdd11dad8a14", 4611686018427387904L)) {
            // While submitting is true a dismissal does nothing, so no preview request starts
            // during a submit.
            if (!this.fragment.submitting) {
                ((SendMapPresenter) this.fragment.presenter).loadPreview();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "2fc7877889f161df4e8dbdd11dad8a14");
    }
}
