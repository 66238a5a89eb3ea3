/*
 * Click listener that passes a list captured at creation, together with the clicked view, to the
 * order detail activity's onSecondImageClick.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class OrderDetailListRetryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;
    private final OrderDetailActivity activity;
    /**
     * Kept by reference rather than copied, so later edits to the list are visible when a click
     * arrives.
     */
    private final ArrayList items;

    private OrderDetailListRetryClickListener(OrderDetailActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    public static View.OnClickListener create(OrderDetailActivity activity, ArrayList items) {
        Object[] objArr = {activity, items};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Instances come only from this factory; a patch on it can return its own listener
        // instead.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8b077a3e2d71e8f7059b7ca1a0522960", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8b077a3e2d71e8f7059b7ca1a0522960");
        }
        return new OrderDetailListRetryClickListener(activity, items);
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bfcd568450f4c97e4ba0f5b420f92299", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bfcd568450f4c97e4ba0f5b420f92299");
        } else {
            // Reached only when no patch handles onClick; the raw list is handed over as is,
            // without any element checks.
            activity.onSecondImageClick(items, v);
        }
    }
}
