/*
 * Handles the cancel button by declining insurance: it zeroes the declared goods value, reports
 * the insurance to the listener as confirmed, logs a click and closes the dialog.
 */
package com.meituan.android.legwork.ui.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <p>CancelClickListener</p>
 *
 * @Description 取消按钮点击事件
 */
public final class CancelClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final InsuranceDialogFragment fragment;

    public CancelClickListener(InsuranceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c8b4008127c91018ee6872c17a627fcf", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c8b4008127c91018ee6872c17a627fcf");
            return;
        }
        // Because this runs before onConfirmed, the listener receives an insurance with no
        // declared value.
        InsuranceDialogFragment.getInsurance(fragment).setActualGoodsValue(0);
        if (InsuranceDialogFragment.getListener(fragment) != null) {
            InsuranceDialogFragment.getListener(fragment).onConfirmed(InsuranceDialogFragment.getInsurance(fragment));
        }
        InsuranceDialogFragment.trackEvent(fragment, "b_banma_n4o64phd_mc");
        // Dismissing also runs the fragment's onDismiss, so a listener gets onDismissed after
        // onConfirmed.
        fragment.dismiss();
    }
}
