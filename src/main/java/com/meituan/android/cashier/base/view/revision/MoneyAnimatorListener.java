/*
 * End-of-animation callback that writes a CashierOrderPanel's stored businessInfoMoney back
 * through setBusinessInfoMoney, so the displayed money settles on the stored value when an
 * animation ends. Unlike the other listeners here, it has a public constructor rather than a
 * factory. Its own PatchProxy redirect, then the owner's, can replace that call.
 */
package com.meituan.android.cashier.base.view.revision;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MoneyAnimatorListener implements AnimatorEndCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final CashierOrderPanel owner;

    public MoneyAnimatorListener(final CashierOrderPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, patchRedirect, false,
                "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, patchRedirect, false,
                    "");
            return;
        }
        // Patch hook of the owner's animation handler
        if (PatchProxy.isSupport(new Object[]{animation}, owner, CashierOrderPanel.patchRedirect, false,
                "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{animation}, owner, CashierOrderPanel.patchRedirect,
                    false, "");
            return;
        }
        // The value is read from the owner when the animation ends, so the latest stored value is
        // the one applied.
        owner.setBusinessInfoMoney(owner.businessInfoMoney);
    }
}
