package com.meituan.android.yoda.config;

import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.UiUtils;

/**
 * Sorts a verification step's errors: the server's verification errors (codes from 121000 on),
 * but a wrong captcha, end the step; a network error keeps it open.
 */
public final class ErrorChecker {

    private ErrorChecker() {
    }

    public static boolean needsDismiss(int code) {
        return code >= 121000 && code != UiUtils.CODE_CAPTCHA;
    }

    public static boolean isNetworkError(Error error) {
        return error == null || error.code == UiUtils.CODE_NETWORK;
    }
}
