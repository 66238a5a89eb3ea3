/*
 * Applies the goods value typed into the insurance dialog and closes the dialog on a confirm
 * click. onClick parses amountEdit's text and stores the number on the fragment's insurance
 * object. It then passes that object to the fragment's listener, tracks an event and dismisses.
 * PatchProxy redirects on this class or on the fragment's class can replace the body.
 */
package com.meituan.android.legwork.ui.dialog;

import android.view.View;

import com.meituan.android.legwork.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InsuranceValueConfirmListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final InsuranceDialogFragment fragment;

    private InsuranceValueConfirmListener(final InsuranceDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final InsuranceDialogFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, InsuranceValueConfirmListener.patchRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, InsuranceValueConfirmListener.patchRedirect, true, "");
        }
        return new InsuranceValueConfirmListener(fragment);
    }

    @Override
    public final void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, InsuranceValueConfirmListener.patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, InsuranceValueConfirmListener.patchRedirect, false, "");
            return;
        }
        if (PatchProxy.isSupport(new Object[]{view}, this.fragment, InsuranceDialogFragment.patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this.fragment, InsuranceDialogFragment.patchRedirect, false, "");
            return;
        }
        // Without an insurance object the click does nothing and the dialog stays open.
        if (this.fragment.insurance != null) {
            int intValue;
            try {
                // Integer.valueOf accepts only a whole decimal number with an optional sign: "250"
                // gives 250 and "-3" gives -3. Input such as "", "12.5" or "3000000000" (past
                // Integer.MAX_VALUE) throws and falls to the catch.
                intValue = Integer.valueOf(this.fragment.amountEdit.getText().toString());
            } catch (Exception e) {
                // Unparsable input counts as a goods value of 0
                LogUtils.error("goodInsuranceDialog", "wrong input " + this.fragment.amountEdit.getText());
                intValue = 0;
            }
            // The value is stored before the listener runs, so onConfirmed sees the updated
            // insurance.
            this.fragment.insurance.setActualGoodsValue(intValue);
            if (this.fragment.listener != null) {
                this.fragment.listener.onConfirmed(this.fragment.insurance);
            }
            this.fragment.trackEvent("");
            this.fragment.dismiss();
        }
    }
}
