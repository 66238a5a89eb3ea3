/*
 * Click listener that forwards each clicked view to the order detail activity's onRetryClick.
 * Instances come only from create, because the constructor is private, and each call builds a new
 * one.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderDetailViewClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final OrderDetailActivity activity;

    private OrderDetailViewClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(OrderDetailActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "b8694c06318250fd6b4a69e54cd18064", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "b8694c06318250fd6b4a69e54cd18064");
        } else {
            return new OrderDetailViewClickListener(activity);
        }
    }

    @Override
    public final void onClick(View view) {
        // When a patch is registered for this method, the patch handles the click and onRetryClick
        // is not called.
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "19b05b432ef38a63091f4a88ac5e396e", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "19b05b432ef38a63091f4a88ac5e396e");
        } else {
            this.activity.onRetryClick(view);
        }
    }
}
