/*
 * Handles clicks by asking the OptionPickerInfoItem it was built with to show the option picker
 * for its BankFactor, passing the clicked view along. Instances come only from create, which, like
 * onClick, first offers the call to a PatchProxy redirect.
 */
package com.meituan.android.pay.widget.bankinfoitem;

import android.view.View;

import com.meituan.android.pay.model.bean.BankFactor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BankFactorClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BankFactor factor;
    private final OptionPickerInfoItem infoItem;

    private BankFactorClickListener(OptionPickerInfoItem bankInputSpinnerView, BankFactor bankFactor) {
        this.infoItem = bankInputSpinnerView;
        this.factor = bankFactor;
    }

    /**
     * Because this method is static, the redirect check passes null as the target and true as the
     * static flag.
     */
    public static View.OnClickListener create(OptionPickerInfoItem bankInputSpinnerView, BankFactor bankFactor) {
        Object[] objArr = {bankInputSpinnerView, bankFactor};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        }
        return new BankFactorClickListener(bankInputSpinnerView, bankFactor);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            // Uses the factor captured at creation, not whatever factor the item holds at click
            // time.
            this.infoItem.showOptionPicker(this.factor, view);
        }
    }
}
