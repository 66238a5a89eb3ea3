/*
 * Handles the quickbank channel by launching the first string as a URL through PayUrlLauncher with
 * request code 1313, ignoring the second string.
 */
package com.meituan.android.cashier.payer;

import android.app.Activity;

import com.meituan.android.pay.utils.PayUrlLauncher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class QuickBankPayer extends BasePayer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void pay(Activity activity, String str, String str2) {
        Object[] objArr = {activity, str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e6c2f299f3a84772ef90c86884890803", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e6c2f299f3a84772ef90c86884890803");
            return;
        }
        // The outcome returns to the activity under the shared request code 1313, and this method
        // calls no PayManager callback.
        PayUrlLauncher.launch(activity, str, 1313);
    }
}
