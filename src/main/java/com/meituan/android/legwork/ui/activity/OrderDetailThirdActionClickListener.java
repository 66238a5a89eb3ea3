/*
 * Click listener that forwards a click to the order detail activity's onRefreshClick and passes
 * the clicked view along.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderDetailThirdActionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;
    /**
     * Fixed at creation; the listener keeps this activity reachable while a view holds the
     * listener.
     */
    private final OrderDetailActivity activity;

    private OrderDetailThirdActionClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(OrderDetailActivity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Instances come only from this factory; a patch on the factory can supply a different
        // listener.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c492656ff1f3206dcec692fef2ed5e76", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c492656ff1f3206dcec692fef2ed5e76");
        }
        return new OrderDetailThirdActionClickListener(activity);
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d5e3be68abb92a633b32e7257bf6b7ed", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d5e3be68abb92a633b32e7257bf6b7ed");
        } else {
            // Runs only when no patch handles onClick; the activity gets the exact view that was
            // clicked.
            activity.onRefreshClick(v);
        }
    }
}
