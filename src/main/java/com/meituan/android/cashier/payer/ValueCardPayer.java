/*
 * Handles the valuecard channel by handing the first string as a URL to PayUrlLauncher with
 * request code 1313; the second string is not read.
 */
package com.meituan.android.cashier.payer;

import android.app.Activity;

import com.meituan.android.pay.utils.PayUrlLauncher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ValueCardPayer extends BasePayer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void pay(Activity activity, String str, String str2) {
        Object[] objArr = {activity, str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6df2a0e316c34d4f52bf66a58af9e03f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6df2a0e316c34d4f52bf66a58af9e03f");
            return;
        }
        // Nothing is reported through PayManager here; the activity's onActivityResult receives
        // the outcome under request code 1313.
        PayUrlLauncher.launch(activity, str, 1313);
    }
}
