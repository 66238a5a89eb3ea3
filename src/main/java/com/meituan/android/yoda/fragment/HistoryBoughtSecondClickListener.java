/*
 * Turns a HistoryBoughtFragment into a View.OnClickListener that forwards a click, with its view,
 * to the static HistoryBoughtFragment.handleSecondClick. The private constructor leaves create as
 * the way in. create and onClick both test PatchProxy.isSupport first and run accessDispatch in
 * place of the local body when it returns true.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HistoryBoughtSecondClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final HistoryBoughtFragment fragment;

    private HistoryBoughtSecondClickListener(HistoryBoughtFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(HistoryBoughtFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When patched, create hands back the dispatch result cast to View.OnClickListener and
        // builds no instance of this class.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3a00e778fa896834a0d7d206fd0b84bc", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3a00e778fa896834a0d7d206fd0b84bc");
        }
        return new HistoryBoughtSecondClickListener(fragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "93c4ea080555c31e80e5d302ac13c6cc", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "93c4ea080555c31e80e5d302ac13c6cc");
        } else {
            HistoryBoughtFragment.handleSecondClick(this.fragment, view);
        }
    }
}
