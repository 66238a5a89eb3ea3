/*
 * Runs NineDiagramDialogFragment.handleDismiss when a dialog is dismissed, passing the fragment
 * and two strings fixed at construction plus the dismissed dialog. Unlike most adapters in this
 * package, it is built through a public constructor instead of a create factory.
 */
package com.meituan.android.yoda.fragment;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final NineDiagramDialogFragment fragment;
    /**
     * firstText and secondText reach handleDismiss in constructor order, so swapping them at
     * construction swaps them there too.
     */
    private final String firstText;
    private final String secondText;

    public NineDiagramDismissListener(NineDiagramDialogFragment nineDiagramDialogFragment, String firstText, String secondText) {
        this.fragment = nineDiagramDialogFragment;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        Object[] objArr = {dialogInterface};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Only dialogInterface is packed for a redirect; the stored fragment and texts stay
        // reachable through this.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "70f764eab67278ef35c690f02b88ef4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "70f764eab67278ef35c690f02b88ef4f");
        } else {
            NineDiagramDialogFragment.handleDismiss(this.fragment, this.firstText, this.secondText, dialogInterface);
        }
    }
}
