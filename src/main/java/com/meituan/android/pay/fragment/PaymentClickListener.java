/*
 * Click listener bound to one Payment that forwards each click, with the clicked view, to the
 * verify fragment's payment handler, unless an installed patch redirect claims the call first.
 */
package com.meituan.android.pay.fragment;

import android.view.View;

import com.meituan.android.pay.model.bean.Payment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PaymentClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final HelloPayVerifyFragment fragment;
    /**
     * Payment captured at construction, so every click through this listener reports the same
     * object.
     */
    private final Payment payment;

    @Override
    public final void onClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When the redirect claims the call, the fragment's handler is not invoked.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        fragment.onPaymentClick(payment, view);
    }

    public PaymentClickListener(final HelloPayVerifyFragment fragment, final Payment payment) {
        this.fragment = fragment;
        this.payment = payment;
    }
}
