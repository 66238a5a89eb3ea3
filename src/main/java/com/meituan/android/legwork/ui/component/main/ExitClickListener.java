/*
 * Turns a click on the coupon dialog's exit image into an onAction call on the given
 * FallCouponCell.ActionListener, with its own fixed key distinct from the enter key. Construction
 * goes only through create. onClick lets this class's quickRedirect take the click first and
 * FallCouponView's hook second, and reaches the listener only when neither takes it.
 */
package com.meituan.android.legwork.ui.component.main;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExitClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final FallCouponCell.ActionListener actionListener;

    private ExitClickListener(FallCouponCell.ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public static View.OnClickListener create(FallCouponCell.ActionListener actionListener) {
        return PatchProxy.isSupport(new Object[]{actionListener}, null, quickRedirect, true, "bf87e52fedc4a6d042ca62716cd24c77", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{actionListener}, null, quickRedirect, true, "bf87e52fedc4a6d042ca62716cd24c77") : new ExitClickListener(actionListener);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "105917894a3eb6ad0b2975486f6c47ac", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "105917894a3eb6ad0b2975486f6c47ac");
            return;
        }
        FallCouponCell.ActionListener listener = this.actionListener;
        Object[] args = {listener, view};
        // The listener and the clicked view are handed to FallCouponView's static hook as one
        // argument array, with no target instance.
        if (PatchProxy.isSupport(args, null, FallCouponView.quickRedirect, true, "b49a2150ed5a33f7b68692879fa63383", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, FallCouponView.quickRedirect, true, "b49a2150ed5a33f7b68692879fa63383");
            return;
        }
        // FallCouponView's setActionListener passes only non-null listeners here, but create
        // itself accepts null, so this guard keeps such a click silent.
        if (listener != null) {
            listener.onAction("b_wj8n665a");
        }
    }
}
