/*
 * Handles an Alipay pay request by passing it to the base class's web pay flow, unless a
 * PatchProxy redirect takes the call first.
 */
package com.meituan.android.cashier.payer;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Payer that forwards the pay parameters to the base payer.
 */
public final class AlipayPayer extends BasePayer {

    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final void pay(final Activity activity, final String payer, final String defaultData) {
        if (PatchProxy.isSupport(new Object[]{activity, payer, defaultData}, this, quickRedirect, false, "80c3f034c64b90e25f7469dc00c6290a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, payer, defaultData}, this, quickRedirect, false, "80c3f034c64b90e25f7469dc00c6290a");
            return;
        }
        // Only the activity and the payer string are used; defaultData is not passed on.
        startWebPay(activity, payer);
    }
}
