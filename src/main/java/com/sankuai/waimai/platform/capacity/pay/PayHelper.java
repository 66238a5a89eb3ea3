package com.sankuai.waimai.platform.capacity.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the cashier for a trade; the result comes back to the activity under requestCode.
 */
public final class PayHelper {
    public static final String CASHIER_URI = "meituanpayment://cashier/launch";

    private PayHelper() {
    }

    public static void startPay(Activity activity, int requestCode, String tradeNumber, String payToken) {
        if (activity == null) {
            return;
        }
        Uri uri = Uri.parse(CASHIER_URI).buildUpon()
                .appendQueryParameter("trade_number", tradeNumber)
                .appendQueryParameter("pay_token", payToken)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(activity.getPackageName());
        activity.startActivityForResult(intent, requestCode);
    }
}
