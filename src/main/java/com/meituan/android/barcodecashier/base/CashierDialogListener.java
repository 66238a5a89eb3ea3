/*
 * Dialog click listener that, when a pay dialog button is pressed, marks the owning
 * BarCodeBaseActivity inactive and hands the stored text and type to UriUtils.openUrlForResult
 * with that activity. Two patch checks run first: this listener's own and the activity's. If a
 * Robust patch is installed for either one, it takes over the click and the rest is skipped.
 */
package com.meituan.android.barcodecashier.base;

import android.app.Dialog;

import com.meituan.android.paybase.utils.UriUtils;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CashierDialogListener implements BasePayDialog.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed at construction, together with text and type, which are passed unchanged to the URL
     * call on every click.
     */
    private final BarCodeBaseActivity activity;
    private final String text;
    private final int type;

    public CashierDialogListener(BarCodeBaseActivity activity, String text, int type) {
        this.activity = activity;
        this.text = text;
        this.type = type;
    }



    @Override
    public void onClick(Dialog dialog) {
        Object[] os = {dialog};
        ChangeQuickRedirect changeQuickRedirect = CashierDialogListener.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "96b4bfa2faddd68bc438334d4eee7416",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "96b4bfa2faddd68bc438334d4eee7416");
            return;
        }
        // The activity's own dialog handling, patchable through the activity's redirect
        Object[] args = {text, type, dialog};
        ChangeQuickRedirect activityRedirect = BarCodeBaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, activity, activityRedirect, false, "00dd9a07b67163c3b9552b3a480d31af",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, activity, activityRedirect, false, "00dd9a07b67163c3b9552b3a480d31af");
            return;
        }
        // Runs before openUrlForResult, so the activity is already marked inactive when the new
        // screen is requested.
        activity.setActive(false);
        UriUtils.openUrlForResult(activity, text, type);
    }
}
