/*
 * Handles the creditpay channel by passing the first string as a URL to PayUrlLauncher with
 * request code 1313; the second string is not used.
 */
package com.meituan.android.cashier.payer;

import android.app.Activity;

import com.meituan.android.pay.utils.PayUrlLauncher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CreditPayPayer extends BasePayer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void pay(Activity activity, String str, String str2) {
        Object[] objArr = {activity, str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dca7b2c6611d2d6232e380a934679e12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dca7b2c6611d2d6232e380a934679e12");
            return;
        }
        // The privilegepay, quickbank and valuecard handlers also use request code 1313, so the
        // activity cannot tell these channels apart by the code alone.
        PayUrlLauncher.launch(activity, str, 1313);
    }
}
