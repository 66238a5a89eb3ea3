/*
 * Provides one shared AlertDialog button listener that closes the dialog it belongs to; UpmpPayer
 * attaches it to its error dialog. Before dismissing, it checks two patch hooks in turn, its own
 * and one on UpmpPayer, and either one can take over the click.
 */
package com.meituan.android.cashier.payer;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The listener holds no state, so a single eagerly created instance is reused by every dialog.
     */
    private static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c63dd262952677c94aefe2c40e28f7f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c63dd262952677c94aefe2c40e28f7f8");
            return;
        }
        // Patch point of the dialog button handler in UpmpPayer
        Object[] objArr2 = {dialogInterface, Integer.valueOf(i)};
        // This hook is read from UpmpPayer's static field and dispatched as a static call with no
        // receiver.
        ChangeQuickRedirect changeQuickRedirect3 = UpmpPayer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "9a93dcdcc30f79a660b580c0d883b6e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "9a93dcdcc30f79a660b580c0d883b6e9");
            return;
        }
        // The button index is ignored; any button wired to this listener simply closes its dialog.
        dialogInterface.dismiss();
    }

    public static DialogInterface.OnClickListener getDismissListener() {
        return INSTANCE;
    }
}
