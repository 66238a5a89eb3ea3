/*
 * Turns a click on the coupon dialog's enter button into an onAction call on the given
 * FallCouponCell.ActionListener, carrying a fixed event key. Instances come only from create,
 * because the constructor is private. onClick consults two redirect hooks in turn: first this
 * class's own quickRedirect, then FallCouponView's. Either hook can take over the click before the
 * listener is reached.
 */
package com.meituan.android.legwork.ui.component.main;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EnterClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final FallCouponCell.ActionListener actionListener;

    private EnterClickListener(FallCouponCell.ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public static View.OnClickListener create(FallCouponCell.ActionListener actionListener) {
        return PatchProxy.isSupport(new Object[]{actionListener}, null, quickRedirect, true, "118270389edd24cf80007ab79de7512c", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{actionListener}, null, quickRedirect, true, "118270389edd24cf80007ab79de7512c") : new EnterClickListener(actionListener);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "78f00a4b75dbaa424bd6d8a9731429b2", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "78f00a4b75dbaa424bd6d8a9731429b2");
            return;
        }
        FallCouponCell.ActionListener listener = this.actionListener;
        Object[] args = {listener, view};
        // This second check passes the listener and view with a null target, so FallCouponView's
        // hook sees the click as a static call.
        if (PatchProxy.isSupport(args, null, FallCouponView.quickRedirect, true, "1e82d3bd04c8a9ec789102f10cdec5dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, FallCouponView.quickRedirect, true, "1e82d3bd04c8a9ec789102f10cdec5dd");
            return;
        }
        // A null listener makes the click a no-op.
        if (listener != null) {
            listener.onAction("b_hwi9xzvw");
        }
    }
}
