/*
 * Turns a LongBarcodeDialog into a View.OnClickListener, built only through the static create
 * factory because the constructor is private. A click checks this listener's PatchProxy hook
 * first, then the dialog's own quickRedirect hook for its click handler. It calls dismiss() on the
 * stored dialog only when neither hook dispatches to a patch.
 */
package com.meituan.android.barcodecashier.barcode.choosepaytype;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction, so each listener closes exactly one dialog.
     */
    private final LongBarcodeDialog dialog;

    private DismissClickListener(LongBarcodeDialog longBarcodeDialog) {
        this.dialog = longBarcodeDialog;
    }

    /**
     * A patch may supply the returned listener; otherwise a new one wrapping the given dialog is
     * built.
     */
    public static View.OnClickListener create(LongBarcodeDialog longBarcodeDialog) {
        Object[] objArr = {longBarcodeDialog};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "91b788e65c3a02af422c27070f7bfc88", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "91b788e65c3a02af422c27070f7bfc88");
        }
        return new DismissClickListener(longBarcodeDialog);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "88e6259848e70ba1373a35d4c1c4ce20", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "88e6259848e70ba1373a35d4c1c4ce20");
        } else {
            LongBarcodeDialog longBarcodeDialog = this.dialog;
            Object[] dialogArgs = {view};
            // Second gate: a patch on the dialog's handler runs in place of the dismiss call
            // below.
            ChangeQuickRedirect dialogRedirect = LongBarcodeDialog.quickRedirect;
            if (PatchProxy.isSupport(dialogArgs, longBarcodeDialog, dialogRedirect, false, "5d738c423af37e3856c01fc610997c6a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(dialogArgs, longBarcodeDialog, dialogRedirect, false, "5d738c423af37e3856c01fc610997c6a");
            } else {
                longBarcodeDialog.dismiss();
            }
        }
    }
}
