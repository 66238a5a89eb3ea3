package com.meituan.android.paybase.password;

import android.app.Activity;

import com.meituan.android.paycommon.lib.utils.ExceptionUtils;

/**
 * Tells the user of a failed request on the password pages (sending or checking the SMS code):
 * the page stays open.
 */
public class PasswordExceptionHandler {

    public static void handle(Activity activity, Exception exception) {
        ExceptionUtils.handleException(activity, exception, null);
    }
}
