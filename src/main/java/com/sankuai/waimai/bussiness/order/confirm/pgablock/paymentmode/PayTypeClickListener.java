/*
 * Opens the pay-type dialog of a PaymentModeView when that view's pay-type row is tapped, and
 * ignores clicks from any other view.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.paymentmode;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayTypeClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaymentModeView paymentModeView;

    public PayTypeClickListener(PaymentModeView paymentModeView) {
        this.paymentModeView = paymentModeView;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a patch for this method, the patch runs in place of the body.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (view == this.paymentModeView.payTypeLayout) {
            this.paymentModeView.showPayTypeDialog();
        }
    }
}
