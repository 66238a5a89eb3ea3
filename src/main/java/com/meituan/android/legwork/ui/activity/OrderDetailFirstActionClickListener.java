/*
 * Click listener that forwards a click to the order detail activity's onDescToggleClick and passes
 * the clicked view along.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderDetailFirstActionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;
    /**
     * Set once at creation; the listener keeps this activity reachable for as long as any view
     * holds the listener.
     */
    private final OrderDetailActivity activity;

    private OrderDetailFirstActionClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(OrderDetailActivity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Instances come only from this factory; a patch on the factory can return its own
        // listener instead of a new one.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b3ba4812f39b18485633ab10794d3200", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b3ba4812f39b18485633ab10794d3200");
        }
        return new OrderDetailFirstActionClickListener(activity);
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "060bbf144aadbdf2edf29ccec5c9a793", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "060bbf144aadbdf2edf29ccec5c9a793");
        } else {
            // Reached only when no patch handles onClick; the activity receives the very view that
            // was clicked.
            activity.onDescToggleClick(v);
        }
    }
}
