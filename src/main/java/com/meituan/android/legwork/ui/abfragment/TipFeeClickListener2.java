/*
 * Opens the tip-fee dialog on the send-preview screen. It reports the tap with the tracking
 * params, then stops if the login check fails. It marks the fragment's tipFeeShowing flag, reads
 * the tip maximum and the preset tip list from the preview bean when loaded, and creates the
 * dialog with the current tip, time-slot index and a selection listener bound to the fragment. The
 * dialog is kept in the fragment through a weak reference.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.android.legwork.statistics.EventReportDefine;
import com.meituan.android.legwork.ui.dialog.TipFeeDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public final class TipFeeClickListener2 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SendPreviewFragment fragment;

    //埋点参数信息
    private final Map params;

    private TipFeeClickListener2(SendPreviewFragment fragment, Map params) {
        this.fragment = fragment;
        this.params = params;
    }

    /**
     * Instances come only from this factory, so a patch redirect can supply a different listener.
     */
    public static View.OnClickListener create(SendPreviewFragment fragment, Map params) {
        if (PatchProxy.isSupport(new Object[]{fragment, params}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment, params}, null, patchRedirect, true, "");
        } else {
            return new TipFeeClickListener2(fragment, params);
        }
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "");
        } else {
            if (PatchProxy.isSupport(new Object[]{params, v}, fragment, SendPreviewFragment.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{params, v}, fragment, SendPreviewFragment.patchRedirect, false, "");
                return;
            }
            // The click is reported before the login check, so taps by users who are not logged in
            // are counted too.
            fragment.reportClick("", null, params);

            //没有登陆先去登陆
            if (!fragment.checkLogin()) {
                return;
            }

            // The flag is set before the dialog is created and stays set even if creation returns
            // nothing.
            fragment.tipFeeShowing = true;

            // Without a loaded preview, the maximum stays 0 and the tip list stays null.
            long tipFeeMax = 0;
            ArrayList tipFees = null;
            if (fragment.previewBean != null) {
                // Converted to a whole long, truncating any fraction: 20.9 becomes 20.
                tipFeeMax = Double.valueOf(fragment.previewBean.tipfeeMax).longValue();
                if (fragment.previewBean.commonConfig != null) {
                    tipFees = fragment.previewBean.commonConfig.tipfees;
                }
            }

            // Held weakly so the fragment can reach the open dialog without keeping it alive after
            // it closes.
            fragment.tipFeeDialogRef = new WeakReference<TipFeeDialogFragment>(TipFeeDialogFragment.newInstance(fragment.getFragmentManager(), fragment.previewRequest.tipFee, fragment.timeSlotIndex, tipFees, tipFeeMax,
                    new TipFeeSelectionListener(fragment)));
        }
    }
}
