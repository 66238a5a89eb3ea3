package com.sankuai.waimai.platform.capacity.network.errorhanding;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

/**
 * Tells the user why a request failed: the API answer's message when its code is not success,
 * or that the network failed. Callers name the same steps several ways.
 */
public class NetErrorHandler {

    protected NetErrorHandler() {
    }

    /** The message of an answer that failed (its own, else a general one); null for a success. */
    public static String getErrorMessage(Context context, Object response) {
        if (!(response instanceof BaseResponse) || ((BaseResponse<?>) response).isSuccess()) {
            return null;
        }
        String msg = ((BaseResponse<?>) response).msg;
        return !TextUtils.isEmpty(msg) || context == null ? msg : context.getString(R.string.wm_platform_server_error);
    }

    /** As getErrorMessage, the default message given by its resource. */
    public static String getErrorMessage(Context context, Object response, int defaultRes) {
        String message = getErrorMessage(context, response);
        return context != null && response instanceof BaseResponse && !((BaseResponse<?>) response).isSuccess()
                && TextUtils.isEmpty(((BaseResponse<?>) response).msg) ? context.getString(defaultRes) : message;
    }

    private static void toast(Context context, String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            ToastUtils.showToast(context, message);
        }
    }

    // ---- a request that got no answer

    public static void handleError(Context context, Throwable error) {
        toast(context, context == null ? null : context.getString(R.string.wm_platform_net_error));
    }

    public static void handleError(Context context) {
        handleError(context, null);
    }

    public static void handleNetworkError(Context context) {
        handleError(context, null);
    }

    public static void showNetworkError(Context context) {
        handleError(context, null);
    }

    public static void showError(Context context) {
        handleError(context, null);
    }

    /** The message given by its resource. */
    public static void showError(Context context, Throwable error, int messageRes) {
        toast(context, context == null ? null : context.getString(messageRes));
    }

    public static void handle(Context context) {
        handleError(context, null);
    }

    // ---- an answer that failed

    public static void handleResponseError(Context context, BaseResponse<?> response) {
        toast(context, getErrorMessage(context, response));
    }

    public static void showResponseError(Context context, BaseResponse<?> response) {
        handleResponseError(context, response);
    }

    public static void showError(Context context, BaseResponse<?> response) {
        handleResponseError(context, response);
    }

    public static void handle(Context context, BaseResponse<?> response) {
        handleResponseError(context, response);
    }
}
