/*
 * Turns a LongBarcodeDialog$1 into a View.OnClickListener that can only be obtained through the
 * static create factory, because the constructor is private. A click passes through two PatchProxy
 * gates in order: first this listener's own onClick hook, then the owner's handler hook read from
 * LongBarcodeDialog$1.quickRedirect. It reaches LongBarcodeDialog.playEntryAnimation on the
 * owner's dialog field only when neither gate dispatches to a patch.
 */
package com.meituan.android.barcodecashier.barcode.choosepaytype;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener bound to a LongBarcodeDialog$1 instance. It forwards the click to
 * LongBarcodeDialog.playEntryAnimation.
 */
public final class DialogActionClickListener implements View.OnClickListener {
    /**
     * Static hook shared by every instance and passed to each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor; each click reads the owner's dialog field at that moment rather
     * than a value captured earlier.
     */
    private final LongBarcodeDialog$1 owner;

    private DialogActionClickListener(LongBarcodeDialog$1 longBarcodeDialog$1) {
        this.owner = longBarcodeDialog$1;
    }

    /**
     * A patch may supply the returned listener; otherwise a new one bound to the given owner is
     * built.
     */
    public static View.OnClickListener create(LongBarcodeDialog$1 longBarcodeDialog$1) {
        Object[] objArr = {longBarcodeDialog$1};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b218e4c2dfbe7de4143f369cb84b8c22", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b218e4c2dfbe7de4143f369cb84b8c22");
        }
        return new DialogActionClickListener(longBarcodeDialog$1);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4d3464274f3f782dc71ec3eb5c57beaf", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4d3464274f3f782dc71ec3eb5c57beaf");
        } else {
            LongBarcodeDialog$1 longBarcodeDialog$1 = this.owner;
            Object[] ownerArgs = {view};
            ChangeQuickRedirect ownerRedirect = LongBarcodeDialog$1.quickRedirect;
            // Then the owner's click-handler patch is checked. Without either patch,
            // the dialog plays its exit animation.
            if (PatchProxy.isSupport(ownerArgs, longBarcodeDialog$1, ownerRedirect, false, "a5fe8b24ee2e61ae20ea82d77af5abb1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(ownerArgs, longBarcodeDialog$1, ownerRedirect, false, "a5fe8b24ee2e61ae20ea82d77af5abb1");
            } else {
                LongBarcodeDialog.playEntryAnimation(longBarcodeDialog$1.dialog);
            }
        }
    }
}
