/*
 * Global-layout listener that calls setAnimOpen(true) on an MtPaymentRevisionView whenever a
 * layout pass reports, in the same way AgreementAnimOpenListener does for the agreement panel.
 * Instances come only from create. A PatchProxy redirect for the listener, then one for the
 * owner's handler, is checked before the call and replaces it when present. The listener does not
 * unregister itself, so the call repeats on every pass while it is registered.
 */
package com.meituan.android.cashier.base.view.revision;

import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogAnimOpenListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect patchRedirect;
    private final MtPaymentRevisionView owner;

    private DialogAnimOpenListener(MtPaymentRevisionView owner) {
        this.owner = owner;
    }

    /**
     * PatchProxy may supply the listener; otherwise a new one wraps the given view.
     */
    public static ViewTreeObserver.OnGlobalLayoutListener create(MtPaymentRevisionView owner) {
        if (PatchProxy.isSupport(new Object[]{owner}, null, patchRedirect, true,
                "",
                4611686018427387904L)) {
            return (ViewTreeObserver.OnGlobalLayoutListener) PatchProxy.accessDispatch(
                    new Object[]{owner}, null, patchRedirect, true,
                    "");
        }

        return new DialogAnimOpenListener(owner);
    }

    @Override
    public final void onGlobalLayout() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "");
            return;
        }
        // Patch hook of the owner's layout handler
        if (PatchProxy.isSupport(new Object[0], owner, MtPaymentRevisionView.quickRedirect, false,
                "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], owner, MtPaymentRevisionView.quickRedirect, false,
                    "");
            return;
        }

        owner.setAnimOpen(true);
    }
}
