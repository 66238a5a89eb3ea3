/*
 * Handles a click inside EditCommentDialogFragment by sending a click statistic and then closing
 * the dialog when the fragment allows it. The static create factory binds the listener to a
 * fragment instance. onClick gives the call first to this class's patch redirect, then to the
 * fragment's redirect. Only when neither takes it does it run the report-then-dismiss steps,
 * reading the fragment's statisticsParams.
 */
package com.meituan.android.legwork.ui.component.orderDetail;

import android.view.View;

import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EditCommentClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Dialog whose statistics parameters and dismiss state are read on each click.
     */
    private final EditCommentDialogFragment fragment;

    public void onClick(View view) {
        Object[] params = new Object[]{view};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(params, (Object)this, redirect, false, "e72e29048d13c23eb69769538327a99d", 4611686018427387906L)) {
            PatchProxy.accessDispatch(params, (Object)this, redirect, false, "e72e29048d13c23eb69769538327a99d");
        } else {
            EditCommentDialogFragment target = this.fragment;
            Object[] clickParams = new Object[]{view};
            ChangeQuickRedirect fragmentRedirect = EditCommentDialogFragment.patchRedirect;
            // This check uses the fragment's redirect with the fragment as receiver, so a
            // fragment-level patch can replace the report and dismiss; the return skips both.
            if (PatchProxy.isSupport(clickParams, (Object)target, fragmentRedirect, false, "dce6ec1a707b7cac56104ea0e10dc53a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(clickParams, (Object)target, fragmentRedirect, false, "dce6ec1a707b7cac56104ea0e10dc53a");
                return;
            }
            // The report is sent before the canDismiss check, so the click is counted even when
            // the dialog stays open.
            StatisticsReporter.reportClick(target, "b_6ycff6wm", "paotui_c_orddtl_sw", target.statisticsParams);
            // dismiss is called only when canDismiss returns true; otherwise the click has no
            // visible effect.
            if (target.canDismiss()) {
                target.dismiss();
            }
        }

    }

    private EditCommentClickListener(EditCommentDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static factory around the private constructor; a patch redirect may supply the listener
     * instead.
     */
    public static android.view.View.OnClickListener create(EditCommentDialogFragment fragment) {
        Object[] params = new Object[]{fragment};
        ChangeQuickRedirect redirect = patchRedirect;
        return PatchProxy.isSupport(params, (Object)null, redirect, true, "0e194fb263d7e16ff18b9dcbc47f4f39", 4611686018427387904L) ? (android.view.View.OnClickListener)PatchProxy.accessDispatch(params, (Object)null, redirect, true, "0e194fb263d7e16ff18b9dcbc47f4f39") : new EditCommentClickListener(fragment);
    }
}
