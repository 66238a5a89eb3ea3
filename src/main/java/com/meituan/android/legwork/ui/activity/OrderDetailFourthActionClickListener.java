/*
 * Click listener that forwards a click to the order detail activity's onServiceClick and passes
 * the clicked view along.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderDetailFourthActionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;
    /**
     * Fixed at creation; the listener keeps this activity reachable while a view holds the
     * listener.
     */
    private final OrderDetailActivity activity;

    private OrderDetailFourthActionClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(OrderDetailActivity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Instances come only from this factory; a patch on the factory can supply a different
        // listener.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "097d4ceea4974e0f8a9f9b3391f37a65", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "097d4ceea4974e0f8a9f9b3391f37a65");
        }
        return new OrderDetailFourthActionClickListener(activity);
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "089dd56b0b681ded9898eaa660b80300", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "089dd56b0b681ded9898eaa660b80300");
        } else {
            // Runs only when no patch handles onClick; the activity gets the exact view that was
            // clicked.
            activity.onServiceClick(v);
        }
    }
}
