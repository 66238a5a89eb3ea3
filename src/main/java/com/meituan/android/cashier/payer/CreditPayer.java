/*
 * Handles the credit channel without launching any screen: pay immediately reports status 1 for
 * "credit" through the PayManager singleton and ignores all its arguments.
 */
package com.meituan.android.cashier.payer;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CreditPayer extends BasePayer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void pay(Activity activity, String str, String str2) {
        Object[] objArr = {activity, str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2b06429a22d9d7a5a1cee41371776ede", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2b06429a22d9d7a5a1cee41371776ede");
            return;
        }
        // This runs synchronously inside startPay, after the callback was stored. It passes a null
        // PayResult2, so callbacks have to accept null.
        PayManager.getInstance().notifyResult("credit", 1, null);
    }
}
