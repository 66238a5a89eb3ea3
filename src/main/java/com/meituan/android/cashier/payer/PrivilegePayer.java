/*
 * Handles the privilegepay channel by passing the first string as a URL to PayUrlLauncher with
 * request code 1313; the second string is unused.
 */
package com.meituan.android.cashier.payer;

import android.app.Activity;

import com.meituan.android.pay.utils.PayUrlLauncher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PrivilegePayer extends BasePayer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void pay(Activity activity, String str, String str2) {
        Object[] objArr = {activity, str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f995adaea541fc27ca47db9829e88f2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f995adaea541fc27ca47db9829e88f2d");
            return;
        }
        // No result goes to PayManager from here; the launching activity receives the outcome
        // under request code 1313.
        PayUrlLauncher.launch(activity, str, 1313);
    }
}
