/*
 * Click listener that forwards each clicked view to the order detail activity's onShareClick.
 * Instances come only from create, because the constructor is private, and each call builds a new
 * one.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderDetailThirdClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final OrderDetailActivity activity;

    private OrderDetailThirdClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(OrderDetailActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "596b4347b4401e4c74efdd88105d6a33", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "596b4347b4401e4c74efdd88105d6a33");
        } else {
            return new OrderDetailThirdClickListener(activity);
        }
    }

    @Override
    public final void onClick(View view) {
        // When a patch is registered for this method, the patch handles the click and onShareClick
        // is not called.
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "edad2a9bb9dae4014424e39918845802", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "edad2a9bb9dae4014424e39918845802");
        } else {
            this.activity.onShareClick(view);
        }
    }
}
