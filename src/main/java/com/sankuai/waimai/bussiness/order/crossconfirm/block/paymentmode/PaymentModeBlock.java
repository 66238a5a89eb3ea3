/*
 * Connects the payment-mode row of the cross-confirm page to its host: it builds a PaymentModeView
 * and a PaymentModeViewModel, and refreshView copies the view model's data into that view. The
 * chosen pay type lives in one field, the view's payType. That field is written by refreshView, by
 * the view's dialog and by restoreState, and it is read by saveState and by the supplier that the
 * constructor installs on the host's payTypeAction. Most methods first call PatchProxy.isSupport
 * and, when it returns true, hand the whole call to PatchProxy.accessDispatch instead of running
 * their own body.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.paymentmode;

import android.os.Bundle;

import android.view.View;
import com.meituan.android.cube.pga.action.ActionSupplier;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.business.order.submit.model.PaymentItem;
import com.sankuai.waimai.bussiness.order.crossconfirm.CrossConfirmHost;
import com.sankuai.waimai.foundation.utils.TextViewUtils;

/**
 * A Block built on CrossConfirmHost, whose work happens on the view's fields, so refresh, state
 * saving and the host's pay-type query all depend on blockView being a PaymentModeView.
 */
public final class PaymentModeBlock extends Block {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Static accessor so the anonymous supplier below can reach the protected blockView of the
     * enclosing block.
     */
    public static BlockView viewOf(PaymentModeBlock paymentModeBlock) {
        return paymentModeBlock.blockView;
    }

    @Override
    public final BlockView createView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The host is cast to ConfirmDelegate, so the host passed to the constructor must also
        // implement that type or a ClassCastException is thrown here.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? (PaymentModeView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "") : new PaymentModeView(getContext(), (ConfirmDelegate) host);
    }

    @Override
    public final BlockViewModel createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A fresh view model holds its own PaymentModeData, which refreshView later reads through
        // this.viewModel.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? (PaymentModeViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "") : new PaymentModeViewModel();
    }

    public PaymentModeBlock(CrossConfirmHost crossConfirmHost) {
        super(crossConfirmHost);
        Object[] objArr = {crossConfirmHost};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            ((CrossConfirmHost) this.host).payTypeAction.supplier = new ActionSupplier() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final Object get() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    }
                    // Reads the view created by createView; the cast fails if blockView is some
                    // other BlockView.
                    PaymentModeView paymentModeView = (PaymentModeView) PaymentModeBlock.viewOf(PaymentModeBlock.this);
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = PaymentModeView.patchRedirect;
                    int payType;
                    // On the dispatched path the value is returned as given, without the 1-or-2
                    // normalisation below.
                    if (PatchProxy.isSupport(objArr2, paymentModeView, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        payType = (Integer) PatchProxy.accessDispatch(objArr2, paymentModeView, changeQuickRedirect2, false, "");
                    } else {
                        // anything other than online payment (2) falls back to offline payment (1)
                        if (paymentModeView.payType != 2) {
                            // The normalisation writes back into the view, so later readers see
                            // the corrected value. Example: the view was built with a stored value
                            // of 0 and has not been refreshed, so this sets payType to 1 and
                            // returns 1.
                            paymentModeView.payType = 1;
                        }
                        payType = paymentModeView.payType;
                    }
                    // Boxed because ActionSupplier.get returns Object.
                    return Integer.valueOf(payType);
                }
            };
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public final void refreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            // Let the base class refresh first, then push the view model's current data into the
            // view.
            super.refreshView();
            PaymentModeView paymentModeView = (PaymentModeView) this.blockView;
            PaymentModeData paymentModeData = ((PaymentModeViewModel) this.viewModel).paymentData;
            Object[] objArr2 = {paymentModeData};
            ChangeQuickRedirect changeQuickRedirect2 = PaymentModeView.patchRedirect;
            if (PatchProxy.isSupport(objArr2, paymentModeView, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, paymentModeView, changeQuickRedirect2, false, "");
                return;
            }
            Object[] objArr3 = {paymentModeData};
            ChangeQuickRedirect changeQuickRedirect3 = PaymentModeView.patchRedirect;
            if (PatchProxy.isSupport(objArr3, paymentModeView, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, paymentModeView, changeQuickRedirect3, false, "");
                return;
            }
            // Each refresh resets payType to the data's defaultPayType, replacing any earlier
            // dialog choice or restored value.
            paymentModeView.payments = paymentModeData.paymentItems;
            paymentModeView.payType = paymentModeData.defaultPayType;
            // With no items the whole row is hidden and the method returns before label and tip
            // are bound, leaving payType at the default.
            if (paymentModeView.payments == null || paymentModeView.payments.size() <= 0) {
                paymentModeView.payTypeLayout.setVisibility(View.GONE);
                return;
            }
            // A single item overrides the default with that item's own type. Example: the default
            // is 1 and the only item has type 2, so the label shows the type-2 text. The row is
            // made unclickable and the arrow hidden because there is nothing to choose.
            if (paymentModeView.payments.size() == 1) {
                paymentModeView.payType = paymentModeView.payments.get(0).payType;
                paymentModeView.payTypeLayout.setClickable(false);
                paymentModeView.arrowView.setVisibility(View.GONE);
            } else {
                // Two or more items make the row clickable and show the arrow; showDialog also
                // requires at least two items.
                paymentModeView.payTypeLayout.setClickable(true);
                paymentModeView.arrowView.setVisibility(View.VISIBLE);
            }
            // Types other than 1 and 2 leave the label empty.
            paymentModeView.bindLabel(paymentModeView.payType, paymentModeView.payTypeText);
            TextViewUtils.setText(paymentModeView.subTitleView, paymentModeData.payTypeTip);
            // Shown last so that a row hidden by an earlier empty refresh becomes visible again
            // once items arrive.
            paymentModeView.payTypeLayout.setVisibility(View.VISIBLE);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public final void saveState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            super.saveState(bundle);
            PaymentModeView paymentModeView = (PaymentModeView) this.blockView;
            Object[] objArr2 = {bundle};
            ChangeQuickRedirect changeQuickRedirect2 = PaymentModeView.patchRedirect;
            if (PatchProxy.isSupport(objArr2, paymentModeView, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, paymentModeView, changeQuickRedirect2, false, "");
                return;
            }
            // The key "mOrderPayType" must match the one read in restoreState.
            bundle.putInt("mOrderPayType", paymentModeView.payType);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public final void restoreState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            super.restoreState(bundle);
            PaymentModeView paymentModeView = (PaymentModeView) this.blockView;
            Object[] objArr2 = {bundle};
            ChangeQuickRedirect changeQuickRedirect2 = PaymentModeView.patchRedirect;
            if (PatchProxy.isSupport(objArr2, paymentModeView, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, paymentModeView, changeQuickRedirect2, false, "");
                return;
            }
            // Bundle.getInt returns 0 if the key is absent; the supplier then turns 0 into 1, and
            // the next refresh overwrites it with the default anyway.
            paymentModeView.payType = bundle.getInt("mOrderPayType");
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }
}
