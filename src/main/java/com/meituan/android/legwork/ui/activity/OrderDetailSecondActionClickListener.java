/*
 * Click listener that forwards a click to the order detail activity's onExpandToggleClick and
 * passes the clicked view along.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderDetailSecondActionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;
    /**
     * Fixed at creation; the listener keeps this activity reachable while a view holds the
     * listener.
     */
    private final OrderDetailActivity activity;

    private OrderDetailSecondActionClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(OrderDetailActivity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Instances come only from this factory; a patch on the factory can supply a different
        // listener.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "76a4f4ab22f0986acf348b7ee27b7c71", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "76a4f4ab22f0986acf348b7ee27b7c71");
        }
        return new OrderDetailSecondActionClickListener(activity);
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "490ac5c886bc6f2cc3c7fa7537c782c1", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "490ac5c886bc6f2cc3c7fa7537c782c1");
        } else {
            // Runs only when no patch handles onClick; the activity receives the clicked view
            // itself.
            activity.onExpandToggleClick(v);
        }
    }
}
