/*
 * Routes clicks into NineDiagramDialogFragment.handleViewClick with the captured fragment and the
 * clicked view. Because the view is passed along, one instance can be set on several views and the
 * handler still receives the view that was clicked.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the listener's only instance state, and it is final, so the listener stays tied to
     * the fragment it was created for.
     */
    private final NineDiagramDialogFragment fragment;

    private NineDiagramClickListener(NineDiagramDialogFragment nineDiagramDialogFragment) {
        this.fragment = nineDiagramDialogFragment;
    }

    public static View.OnClickListener create(NineDiagramDialogFragment nineDiagramDialogFragment) {
        Object[] objArr = {nineDiagramDialogFragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // On a supported redirect the factory returns the dispatched object instead of
        // constructing a listener.
        if (PatchProxy.isSupport(objArr, null, redirect, true, "13b3291b9318a23d04dd0c39bb35d87d", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, redirect, true, "13b3291b9318a23d04dd0c39bb35d87d");
        }
        return new NineDiagramClickListener(nineDiagramDialogFragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The clicked view is packed into objArr so a redirect receives the same argument;
        // handleViewClick runs only when no redirect applies.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "53aa7c678ef6809537d625f8c629fea7", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "53aa7c678ef6809537d625f8c629fea7");
        } else {
            NineDiagramDialogFragment.handleViewClick(this.fragment, view);
        }
    }
}
