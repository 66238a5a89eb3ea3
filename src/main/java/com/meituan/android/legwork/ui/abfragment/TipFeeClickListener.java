/*
 * Reports a tip-fee click and, for a logged-in user, opens the tip-fee dialog through the
 * fragment's othersComponent. The dialog receives the current tip from previewRequest, a maximum
 * and a list of preset amounts taken from previewBean when it is loaded, and a SendMapFragment$11
 * callback bound to the fragment. The report is sent before the login check, so it is recorded
 * even when checkLogin fails.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Map;

/**
 * 加小费
 */
public final class TipFeeClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SendMapFragment fragment;
    private final Map params;

    private TipFeeClickListener(SendMapFragment fragment, Map params) {
        this.fragment = fragment;
        this.params = params;
    }

    public static View.OnClickListener create(SendMapFragment fragment, Map params) {
        if (PatchProxy.isSupport(new Object[]{fragment, params}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment, params}, null, patchRedirect, true, "");
        } else {
            return new TipFeeClickListener(fragment, params);
        }
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
            return;
        }
        if (PatchProxy.isSupport(new Object[]{params, view}, fragment, SendMapFragment.patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params, view}, fragment, SendMapFragment.patchRedirect, false, "");
            return;
        }
        // tipFees stays null when there is no previewBean or no commonConfig, and the dialog then
        // receives null.
        ArrayList<Integer> tipFees = null;
        fragment.reportClick("", null, params);
        if (fragment.checkLogin()) {
            // Without a previewBean, the maximum passed to the dialog is 0.
            long maxTipFee = 0L;
            if (fragment.previewBean != null) {
                // tipfeeMax goes through Double and is truncated toward zero to a long; for
                // example, 20.9 becomes 20.
                maxTipFee = Double.valueOf(fragment.previewBean.tipfeeMax).longValue();
                if (fragment.previewBean.commonConfig != null) {
                    tipFees = fragment.previewBean.commonConfig.tipfees;
                }
            }
            fragment.othersComponent.showTipFeeDialog(fragment.getFragmentManager(), fragment.previewRequest.tipFee, maxTipFee,
                    tipFees, new SendMapFragment$11(fragment));
        }
    }
}
