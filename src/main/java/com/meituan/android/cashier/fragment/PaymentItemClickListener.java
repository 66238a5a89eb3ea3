/*
 * Click handler bound to one payment entry of an MTCashierRevisionFragment. On a click it first
 * lets a registered Robust patch take over, either its own or the fragment's. Otherwise it makes
 * this entry the fragment's selection when the entry is usable and refreshes the fragment with it.
 * Separately, it logs a click event built from the payment, the fragment's credit-pay info and the
 * clicked view.
 */
package com.meituan.android.cashier.fragment;

import android.text.TextUtils;
import android.view.View;

import com.meituan.android.cashier.base.utils.AnalyseUtils;
import com.meituan.android.cashier.base.view.ViewCallback;
import com.meituan.android.cashier.model.bean.CashierPayment;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.Map;

public final class PaymentItemClickListener implements ViewCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment whose selectedPayment, creditPayInfo and payment-update methods this listener
     * reads and drives.
     */
    private final MTCashierRevisionFragment fragment;
    private final CashierPayment payment;

    /**
     * Private, so instances come only from create.
     */
    private PaymentItemClickListener(MTCashierRevisionFragment fragment, CashierPayment payment) {
        this.fragment = fragment;
        this.payment = payment;
    }

    @Override
    public final void onCallback(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
        } else {
            // The fragment's click handling can be patched on its own as well
            if (PatchProxy.isSupport(new Object[]{this.payment, view}, this.fragment,
                    MTCashierRevisionFragment.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{this.payment, view}, this.fragment,
                        MTCashierRevisionFragment.changeQuickRedirect, false, "");
                return;
            }
            // The selection work runs only for a normal payment whose list page exists and still
            // has at least one valid payment; a null list page skips it.
            if (!this.payment.isCashierPaymentAbnormal() && this.payment.getMtPaymentListPage() != null
                    && !this.payment.getMtPaymentListPage().areAllPaymentsInvalid()) {
                // Switching needs an existing, different selection. If selectedPayment is null,
                // nothing is assigned and onPaymentChanged is not called, yet updatePayment below
                // still runs; clicking the already selected entry also skips the change notice.
                if (this.fragment.selectedPayment != null && this.fragment.selectedPayment != this.payment) {
                    this.fragment.selectedPayment = this.payment;
                    this.fragment.onPaymentChanged();
                }
                this.fragment.updatePayment(this.payment);
                Analytics.report("", new Analytics.Builder().addCommonParams().params);
            }
            // Click logging does not depend on the branch above, so an abnormal payment is still
            // reported as long as getSelectedPayment is non-null.
            if (this.payment.getSelectedPayment() != null) {
                Map<String, Object> params = AnalyseUtils.getPaymentParams(this.payment);
                params.put("creditPay_status", AnalyseUtils.getCreditPayStatus(this.fragment.creditPayInfo));
                // A null view, or any view other than the change-card promotion layout, is
                // reported as the bank-card zone.
                if (view != null && view.getId() == R.id.cashier__payment_change_card_promotion_layout) {
                    params.put("click_zone", "changecardpay_zone");
                } else {
                    params.put("click_zone", "bandcard_zone");
                }
                // campaign_id is added only when the list page, its promotion info and a non-empty
                // active id are all present.
                if (this.payment.getMtPaymentListPage() != null
                        && this.payment.getMtPaymentListPage().getChangeCardPromotionInfo() != null
                        && !TextUtils.isEmpty(this.payment.getMtPaymentListPage().getChangeCardPromotionInfo().getActiveId())) {
                    params.put("campaign_id", this.payment.getMtPaymentListPage().getChangeCardPromotionInfo().getActiveId());
                }
                Analytics.logEvent("", this.fragment.getString(R.string.cashier__mge_act_click_pay_type), params,
                        Analytics.EventType.CLICK, -1);
            }
        }
    }

    /**
     * Factory returning the listener as a ViewCallback; a registered patch may return a different
     * callback instead.
     */
    public static ViewCallback create(MTCashierRevisionFragment fragment, CashierPayment payment) {
        return PatchProxy.isSupport(new Object[]{fragment, payment}, null, changeQuickRedirect, true, "", 4611686018427387904L) ? (ViewCallback) PatchProxy.accessDispatch(new Object[]{fragment, payment}, null, changeQuickRedirect, true, "") : new PaymentItemClickListener(fragment, payment);
    }
}
