/*
 * Button listener that forwards a dialog click to the VoicePrintRecordActivity it was built with,
 * by calling its handleDialogClick with the clicked dialog.
 */
package com.meituan.android.payaccount.voiceprint;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RecordDialogDismissListener implements BasePayDialog.OnButtonClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each listener is bound to one activity for its whole life; the final field holds a strong
     * reference, so a dialog holding this listener keeps that activity reachable.
     */
    private final VoicePrintRecordActivity recordActivity;

    public RecordDialogDismissListener(VoicePrintRecordActivity recordActivity) {
        this.recordActivity = recordActivity;
    }

    @Override
    public final void onClick(Dialog dialog) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "0a89e29bb77b3e199d0520c594f59d21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "0a89e29bb77b3e199d0520c594f59d21");
            return;
        }
        recordActivity.handleDialogClick(dialog);
    }
}
