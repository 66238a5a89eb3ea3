/*
 * Closes the owning BottomDialogFragment whenever its dialog is dismissed, by forwarding onDismiss
 * to closeDialog. Two PatchProxy checks come first, one on this class's hook and one on the
 * fragment's. If either reports a redirect, the dispatched call replaces closeDialog.
 */
package com.meituan.passport.dialogs;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BottomDialogDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final BottomDialogFragment fragment;

    /**
     * Public, unlike the click listener, so callers construct it directly.
     */
    public BottomDialogDismissListener(BottomDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "c0fed277a26b0ebeef41e2fe8532491c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "c0fed277a26b0ebeef41e2fe8532491c");
            return;
        }
        BottomDialogFragment fragment = this.fragment;
        // Fragment-level hook, checked after this class's hook has declined.
        if (PatchProxy.isSupport(new Object[]{dialog}, fragment, BottomDialogFragment.changeQuickRedirect, false, "787ed2e732164e41c6695d005e3afd19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, fragment, BottomDialogFragment.changeQuickRedirect, false, "787ed2e732164e41c6695d005e3afd19");
            return;
        }
        fragment.closeDialog();
    }
}
