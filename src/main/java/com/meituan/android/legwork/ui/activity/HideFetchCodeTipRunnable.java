/*
 * Runnable that hides the order detail activity's imMsgNumText view. ShowFetchCodeTipRunnable
 * fills and shows that same view, so the two act as a pair on one shared field. Each create call
 * returns a new instance bound to one activity. A patch on this class or on the activity can
 * replace the hide.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HideFetchCodeTipRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    private final OrderDetailActivity activity;

    private HideFetchCodeTipRunnable(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(OrderDetailActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "bf3095fcbc714a234b13c4c6106198a1", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "bf3095fcbc714a234b13c4c6106198a1");
        } else {
            return new HideFetchCodeTipRunnable(activity);
        }
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "aeced2a030031ab1bd98dde52705c8d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "aeced2a030031ab1bd98dde52705c8d6");
        } else {
            OrderDetailActivity activity = this.activity;
            Object[] args = new Object[0];
            ChangeQuickRedirect activityRedirect = OrderDetailActivity.changeQuickRedirect;
            // When the activity-side patch handles the call, imMsgNumText keeps its current
            // visibility.
            if (PatchProxy.isSupport(args, activity, activityRedirect, false, "abb0bb11ebbf514a2f8501c5dc62afa3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, activity, activityRedirect, false, "abb0bb11ebbf514a2f8501c5dc62afa3");
                return;
            }
            // GONE rather than INVISIBLE also removes the view's space from the layout.
            activity.imMsgNumText.setVisibility(View.GONE);
        }
    }
}
