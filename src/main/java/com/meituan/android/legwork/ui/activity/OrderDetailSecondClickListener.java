/*
 * Click listener that passes each clicked view to the order detail activity's onContactClick.
 * Instances come only from create, because the constructor is private, and each call builds a new
 * listener bound to one activity.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderDetailSecondClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final OrderDetailActivity activity;

    private OrderDetailSecondClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(OrderDetailActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "34efcce7dd5504a650062366e8be69bc", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "34efcce7dd5504a650062366e8be69bc");
        } else {
            return new OrderDetailSecondClickListener(activity);
        }
    }

    @Override
    public final void onClick(View view) {
        // When a patch is registered for this method, the patch handles the click and
        // onContactClick is not called.
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "eb5fcd30f31b5cb9869d142ccd817495", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "eb5fcd30f31b5cb9869d142ccd817495");
        } else {
            this.activity.onContactClick(view);
        }
    }
}
