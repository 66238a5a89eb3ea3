/*
 * Forwards the dismissal of the privacy-policy dialog to the dialog's own onDismissed method. A
 * patch for this listener, or one for the dialog's handler, may take the call first. The forward
 * happens only when neither does.
 */
package com.meituan.passport.dialogs;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PrivacyPolicyDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PrivicyPolicyDialog dialog;

    /**
     * Unlike the sibling listeners, this one is built through a public constructor rather than a
     * factory.
     */
    public PrivacyPolicyDismissListener(PrivicyPolicyDialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "3b207cdfdd7eafd89a08c68336e4df05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "3b207cdfdd7eafd89a08c68336e4df05");
            return;
        }
        // Patch hook of the dialog's own dismiss handler
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this.dialog, PrivicyPolicyDialog.changeQuickRedirect, false, "28bdf7d98c3c97bd527131b406bd0d11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this.dialog, PrivicyPolicyDialog.changeQuickRedirect, false, "28bdf7d98c3c97bd527131b406bd0d11");
            return;
        }
        // The dialog notified is the one given at construction; the DialogInterface argument
        // reaches only the patch checks.
        this.dialog.onDismissed();
    }
}
