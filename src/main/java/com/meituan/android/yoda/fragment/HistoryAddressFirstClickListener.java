/*
 * Turns a HistoryAddressFragment into a View.OnClickListener whose clicks are forwarded, with the
 * clicked view, to the static HistoryAddressFragment.handleFirstClick. create is the entry point
 * because the constructor is private. Both create and onClick first ask PatchProxy whether a
 * replacement exists, and when one does they run accessDispatch instead of the local body.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HistoryAddressFirstClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final HistoryAddressFragment fragment;

    private HistoryAddressFirstClickListener(HistoryAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(HistoryAddressFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // With a patch present, create returns whatever accessDispatch yields, cast to
        // View.OnClickListener, and no new instance is made.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9d3cc4d1049580782f6ad74de6786596", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9d3cc4d1049580782f6ad74de6786596");
        }
        return new HistoryAddressFirstClickListener(fragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "257189bdfdaf89af98e59d555d1dd371", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "257189bdfdaf89af98e59d555d1dd371");
        } else {
            HistoryAddressFragment.handleFirstClick(this.fragment, view);
        }
    }
}
