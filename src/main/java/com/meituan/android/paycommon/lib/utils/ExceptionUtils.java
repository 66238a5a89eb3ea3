package com.meituan.android.paycommon.lib.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paybase.dialog.PayDialog2;
import com.meituan.android.paybase.retrofit.ApiException2;
import com.sankuai.meituan.flashbuy.R;

/**
 * How a pay page tells the user of a failed request. A server error shows its message and code in
 * a dialog, a level-3 error as a toast, anything else as "try again later"; after the dialog the
 * page is closed when it is of the class the caller names.
 */
public final class ExceptionUtils {

    /** The server's errors that a page shows under the input itself. */
    private static final int LEVEL_INLINE = 4;
    private static final int LEVEL_TOAST = 3;

    private ExceptionUtils() {
    }

    public static boolean isInlineError(Exception exception) {
        return exception instanceof ApiException2 && ((ApiException2) exception).level == LEVEL_INLINE;
    }

    public static void handleException(Activity activity, Exception exception, Class<?> finishClass) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (exception instanceof ApiException2) {
            ApiException2 apiException = (ApiException2) exception;
            if (apiException.level == LEVEL_TOAST) {
                PayDialog2.showToast(activity, apiException.getMessage());
            } else {
                showError(activity, apiException.getMessage(), apiException.codeLabel(), finishClass);
            }
        } else {
            showError(activity, activity.getString(R.string.paycommon__error_msg_load_later), "", finishClass);
        }
    }

    /** Logs the failure under the scene, then shows it; the page is closed afterwards if asked. */
    public static void handleException(Activity activity, String scene, Exception exception, boolean finish) {
        Analytics.logException(exception, scene, null);
        handleException(activity, exception, finish && activity != null ? activity.getClass() : null);
    }

    public static void showError(final Activity activity, String message, String codeLabel, final Class<?> finishClass) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new PayDialog.Builder(activity)
                .setMessage(TextUtils.isEmpty(message) ? activity.getString(R.string.paycommon__error_msg_load_later) : message)
                .setErrorCode(codeLabel)
                .setButton(activity.getString(R.string.paycommon__I_have_known), new BasePayDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        if (finishClass != null && finishClass.isInstance(activity)) {
                            activity.finish();
                        }
                    }
                })
                .build().show();
    }
}
