/*
 * Turns a click into a call to SendMapComponent.onHomeButtonClicked with the clicked view, leaving
 * all handling to the presenter. The private constructor makes create the only way to build an
 * instance, and the presenter reference never changes after that. create and onClick first hand
 * the call to PatchProxy when a patch in changeQuickRedirect supports it.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PreviewClickHandler implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final SendMapComponent presenter;

    private PreviewClickHandler(SendMapComponent presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(SendMapComponent presenter) {
        Object[] objArr = {presenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a1c48fdd3dcb5b11a246b188c58970e1", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a1c48fdd3dcb5b11a246b188c58970e1");
        }
        return new PreviewClickHandler(presenter);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bc22023de4e1aa4dbf2976d3ac3a0aa8", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bc22023de4e1aa4dbf2976d3ac3a0aa8");
            return;
        }
        // The view reaches the presenter unchanged. This class keeps no state of its own beyond
        // the presenter.
        presenter.onHomeButtonClicked(view);
    }
}
