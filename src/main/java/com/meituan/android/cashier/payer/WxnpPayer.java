/*
 * Handles the wxnppay channel by reporting status 1 for "wxnppay" through PayManager right away,
 * without opening any screen or using its arguments.
 */
package com.meituan.android.cashier.payer;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WxnpPayer extends BasePayer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void pay(Activity activity, String str, String str2) {
        Object[] objArr = {activity, str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "11863e9d1e0c06e901ff3119121361ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "11863e9d1e0c06e901ff3119121361ea");
            return;
        }
        // This runs inside startPay after the callback is stored. If the callback is valid, the
        // caller receives the result, with a null PayResult2, before startPay returns.
        PayManager.getInstance().notifyResult("wxnppay", 1, null);
    }
}
