package com.meituan.android.paycommon.lib.utils;

import android.app.Activity;
import android.content.Intent;


/**
 * The pay pages' shared handling: errors shown to the user, and the intents that bring a page back
 * to be closed or to give up its payment.
 */
public final class PayCommonUtils {

    /** Extra of an intent that brings the cashier back to give up its payment. */
    public static final String EXTRA_CANCEL_PAY = "pay_cancel";
    /** Extra of an intent that brings a page back to be closed. */
    public static final String EXTRA_FINISH = "finish";

    private PayCommonUtils() {
    }

    public static boolean shouldCancelPay(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_CANCEL_PAY, false);
    }

    public static boolean isFinishIntent(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_FINISH, false);
    }

    public static void handleException(Activity activity, Exception exception, Class<?> finishClass) {
        ExceptionUtils.handleException(activity, exception, finishClass);
    }

    public static void showErrorDialog(Activity activity, String message, String codeLabel, Class<?> finishClass) {
        ExceptionUtils.showError(activity, message, codeLabel, finishClass);
    }
}
