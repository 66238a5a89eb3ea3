package com.meituan.android.yoda.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.android.yoda.retrofit.Error;
import com.sankuai.meituan.flashbuy.R;

import java.nio.charset.StandardCharsets;

/**
 * Resources, sizes, messages and errors of the verification pages. The application context is
 * set when a verification starts ({@link #init}).
 */
public final class UiUtils {

    /** The code of an error that the network gave, not the server. */
    public static final int CODE_NETWORK = -1;
    /** The code of a wrong captcha. */
    public static final int CODE_CAPTCHA = 121020;

    private static Context context;

    private UiUtils() {
    }

    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext();
        }
    }

    public static Context getContext() {
        return context;
    }

    public static String getString(int resId) {
        return context == null ? "" : context.getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static int dpToPx(float dp) {
        return (int) (dpToPxOffset(dp) + 0.5f);
    }

    public static float dpToPxOffset(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /** A message in the view when it shows text, else as a toast. */
    public static void showMessage(View view, int resId) {
        showMessage(view, getString(resId));
    }

    public static void showMessage(View view, String message) {
        if (view instanceof TextView) {
            ((TextView) view).setText(message);
        } else if (view != null) {
            showToast(view.getContext(), message);
        }
    }

    public static void showMessage(Context ctx, String message) {
        showToast(ctx, message);
    }

    /** A short tip beside the view's page. */
    public static void showTip(View view, int resId) {
        showTip(view, getString(resId));
    }

    public static void showTip(View view, String message) {
        if (view != null) {
            showToast(view.getContext(), message);
        }
    }

    public static void showTip(Context ctx, String message) {
        showToast(ctx, message);
    }

    public static void showToast(Context ctx, int resId) {
        showToast(ctx, getString(resId));
    }

    public static void showToast(Context ctx, String message) {
        if (ctx != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static String bytesToString(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public static int parseInt(String text) {
        return Integer.parseInt(text.trim());
    }

    public static int parseIntOrDefault(String text, int defaultValue) {
        return StringUtil.toInt(text, defaultValue);
    }

    /** The verification method id the server names, or -1. */
    public static int toVerifyMethod(String text) {
        return StringUtil.toInt(text, -1);
    }

    /** Mainland numbers have 11 digits starting with 1; others 4 to 15 digits. */
    public static boolean isPhoneValid(String countryCode, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        if (TextUtils.isEmpty(countryCode) || "86".equals(countryCode)) {
            return phone.matches("1\\d{10}");
        }
        return phone.matches("\\d{4,15}");
    }

    public static String getDefaultMessage() {
        return getString(R.string.yoda_error_net);
    }

    public static Error defaultError() {
        return new Error(CODE_NETWORK, getDefaultMessage());
    }

    public static Error getErrorInfo() {
        return defaultError();
    }

    public static Error captchaError() {
        return new Error(CODE_CAPTCHA, getString(R.string.yoda_captcha_is_null));
    }

    public static Error errorFrom(Throwable throwable) {
        return defaultError();
    }

    /** The error a response carries: a verification error as it is, else the network error. */
    public static Error fromResponseError(Object error) {
        return error instanceof Error ? (Error) error : defaultError();
    }

    /** The captcha's Picinfo header as the captcha page reads it (null when absent). */
    public static String parsePicInfo(String header) {
        return TextUtils.isEmpty(header) ? null : header.trim();
    }
}
