/*
 * Turns a click into a call to SendPreviewOthersView.onRemarkClicked, passing the clicked view
 * along. The constructor is private, so instances come only from create. Each instance keeps its
 * one presenter for its whole life. Both create and onClick first offer the call to PatchProxy,
 * which can replace the body when a patch is installed in changeQuickRedirect.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InitOthersFirstClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final SendPreviewOthersView presenter;

    private InitOthersFirstClickListener(SendPreviewOthersView presenter) {
        this.presenter = presenter;
    }

    /**
     * Static factory. It passes no instance to PatchProxy, and a patch may return a different
     * listener from the one built here.
     */
    public static View.OnClickListener create(SendPreviewOthersView presenter) {
        Object[] objArr = {presenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "45602041c4211225defcf81503e321f3", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "45602041c4211225defcf81503e321f3");
        }
        return new InitOthersFirstClickListener(presenter);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "332c9ce48def15e1d621d99b7a064980", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "332c9ce48def15e1d621d99b7a064980");
            return;
        }
        presenter.onRemarkClicked(view);
    }
}
