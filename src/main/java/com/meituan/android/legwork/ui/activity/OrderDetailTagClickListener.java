/*
 * Click listener that hands a tag string captured at creation, together with the clicked view, to
 * the order detail activity's onPhoneClick.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderDetailTagClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;
    private final OrderDetailActivity activity;
    /**
     * Fixed at creation and passed on unchanged, null included, on every click.
     */
    private final String tag;

    private OrderDetailTagClickListener(OrderDetailActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    public static View.OnClickListener create(OrderDetailActivity activity, String tag) {
        Object[] objArr = {activity, tag};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Instances come only from this factory; a patch on it can return its own listener
        // instead.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c546e37eb3601e72809d064e66324d67", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c546e37eb3601e72809d064e66324d67");
        }
        return new OrderDetailTagClickListener(activity, tag);
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "813644228c7dc44391339be0a3b56b57", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "813644228c7dc44391339be0a3b56b57");
        } else {
            // Reached only when no patch handles onClick; one listener serves one tag, so views
            // with different tags need separate listeners.
            activity.onPhoneClick(tag, v);
        }
    }
}
