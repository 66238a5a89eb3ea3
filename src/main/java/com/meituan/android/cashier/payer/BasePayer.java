/*
 * Defines the shared contract for payment channel handlers: each subclass implements pay with an
 * activity and two strings. The static startWebPay helper opens an in-app web payment page for a
 * URL.
 */
package com.meituan.android.cashier.payer;

import android.app.Activity;
import android.content.Intent;

import com.meituan.android.cashier.activity.MTCPayWebActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BasePayer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void pay(Activity activity, String str, String str2);

    public static void startWebPay(Activity activity, String str) {
        Object[] objArr = {activity, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a runtime patch is registered for this method, PatchProxy runs it instead and the
        // body below is skipped.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d5ddfdcd56ac6b3e9aa09edcc8179c88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d5ddfdcd56ac6b3e9aa09edcc8179c88");
            return;
        }
        Intent intent = new Intent(activity, MTCPayWebActivity.class);
        intent.putExtra("url", str);
        // The outcome comes back to the launching activity's onActivityResult under request code
        // 2323, not through PayManager.
        activity.startActivityForResult(intent, 2323);
    }
}
