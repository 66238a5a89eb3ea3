/*
 * Opens the goods-insurance dialog from the send-preview screen. A user who is not logged in gets
 * the fragment's login check. The tap is ignored when the fragment has no insurance data or no
 * insurance info. Otherwise the dialog is shown with the fragment's current insurance object. The
 * choice comes back through a confirm listener bound to the fragment.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.android.legwork.bean.preview.GoodsInsurance;
import com.meituan.android.legwork.statistics.EventReportDefine;
import com.meituan.android.legwork.ui.dialog.InsuranceDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InsuranceClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SendPreviewFragment fragment;


    private InsuranceClickListener(SendPreviewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Unlike most listeners in this package it takes no tracking params, and this click is not
     * reported.
     */
    public static View.OnClickListener create(SendPreviewFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "");
        } else {
            return new InsuranceClickListener(fragment);
        }
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "");
        } else {
            // The fragment's patch redirect may take over the click before any login or data
            // checks run.
            if (PatchProxy.isSupport(new Object[]{v}, fragment, SendPreviewFragment.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{v}, fragment, SendPreviewFragment.patchRedirect, false, "");
                return;
            }

            //没有登陆先去登陆
            if (!fragment.checkLogin()) {
                return;
            }

            // Both the insurance object and its info must have loaded from the preview; before
            // that the tap does nothing.
            if (fragment.goodsInsurance == null || fragment.goodsInsurance.insuranceInfo == null) {
                return;
            }

            // Uses the fragment's own fragment manager, so the dialog's lifecycle follows the host
            // fragment.
            InsuranceDialogFragment.show(fragment.getFragmentManager(), fragment.goodsInsurance,
                    new InsuranceConfirmListener(fragment));
        }
    }
}
