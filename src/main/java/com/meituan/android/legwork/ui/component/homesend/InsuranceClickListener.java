/*
 * Wraps a caller's click listener so that each click goes to
 * SendPreviewOthersView.onInsuranceClicked, together with that listener and the clicked view.
 * Whether and when the wrapped listener runs is up to the presenter. Both references are fixed at
 * creation through create and the private constructor. create and onClick first offer the call to
 * PatchProxy.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InsuranceClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final SendPreviewOthersView presenter;
    /**
     * The caller's listener. It is never invoked here, only handed to the presenter on each click.
     */
    private final View.OnClickListener listener;

    private InsuranceClickListener(SendPreviewOthersView presenter, View.OnClickListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    public static View.OnClickListener create(SendPreviewOthersView presenter, View.OnClickListener listener) {
        Object[] objArr = {presenter, listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b7d162313dbf365c5b5d9d2bcaafa3ae", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b7d162313dbf365c5b5d9d2bcaafa3ae");
        }
        return new InsuranceClickListener(presenter, listener);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3f59869ad5a2872c1620dbe4fd0d99e1", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3f59869ad5a2872c1620dbe4fd0d99e1");
            return;
        }
        presenter.onInsuranceClicked(this.listener, view);
    }
}
