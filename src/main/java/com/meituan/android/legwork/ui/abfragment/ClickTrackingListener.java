/*
 * Click listener that hands each click, with the parameter map it was created with, to
 * BuyPreviewFragment.onNearToBuyClick, unless this class's redirector takes the call first.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class ClickTrackingListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirector;

    private final BuyPreviewFragment fragment;
    /**
     * Raw map passed unchanged to the fragment on every click; it may be null, and its contents
     * are read by the fragment, not here.
     */
    private final Map params;

    private ClickTrackingListener(BuyPreviewFragment fragment, Map params) {
        this.fragment = fragment;
        this.params = params;
    }

    /**
     * Factory that checks the static redirector before building an instance, which is why the
     * constructor is private.
     */
    public static View.OnClickListener create(BuyPreviewFragment fragment, Map params) {
        Object[] objArr = {fragment, params};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "763a0bd9c3882acbe5e3be2dbc6ece53", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "763a0bd9c3882acbe5e3be2dbc6ece53");
        }
        return new ClickTrackingListener(fragment, params);
    }

    @Override
    public void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // When the redirector handles the click, onNearToBuyClick is not called.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2def12338d8bcec367331122a55c64a4", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2def12338d8bcec367331122a55c64a4");
        } else {
            fragment.onNearToBuyClick(params, v);
        }
    }
}
