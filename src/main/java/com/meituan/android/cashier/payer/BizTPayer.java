/*
 * Handles the biztpay channel by passing the first string, used as a URL, to the shared web
 * payment page; the second string is ignored.
 */
package com.meituan.android.cashier.payer;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BizTPayer extends BasePayer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void pay(Activity activity, String str, String str2) {
        Object[] objArr = {activity, str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4ab522f93a3e27101c1d60328cfc0438", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4ab522f93a3e27101c1d60328cfc0438");
            return;
        }
        // Nothing is reported to PayManager here; the activity receives the result under request
        // code 2323.
        startWebPay(activity, str);
    }
}
