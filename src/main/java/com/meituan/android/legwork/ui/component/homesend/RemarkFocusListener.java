/*
 * Wraps a caller's focus listener so that each focus change goes to
 * SendPreviewOthersView.onRemarkFocusChanged, with that listener, the view and the new focus
 * state. The wrapped listener is never called here, only passed on. Both references are set once
 * through create and the private constructor. create and onFocusChange defer to PatchProxy when a
 * patch in changeQuickRedirect supports them.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RemarkFocusListener implements View.OnFocusChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final SendPreviewOthersView presenter;
    private final View.OnFocusChangeListener listener;

    private RemarkFocusListener(SendPreviewOthersView presenter, View.OnFocusChangeListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    public static View.OnFocusChangeListener create(SendPreviewOthersView presenter, View.OnFocusChangeListener listener) {
        Object[] objArr = {presenter, listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c25ebab4bd0cf281f45e3fa97f6e65f0", 4611686018427387904L)) {
            return (View.OnFocusChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c25ebab4bd0cf281f45e3fa97f6e65f0");
        }
        return new RemarkFocusListener(presenter, listener);
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // The focus flag goes into the patch argument array as a Byte: 1 when the view gained
        // focus, 0 when it lost it.
        Object[] objArr = {view, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "69c12c72a8d7731e3ed2f866dcd82d42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "69c12c72a8d7731e3ed2f866dcd82d42");
            return;
        }
        presenter.onRemarkFocusChanged(this.listener, view, z);
    }
}
