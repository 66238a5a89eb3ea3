package com.meituan.android.yoda;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.meituan.android.yoda.retrofit.Error;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts the risk verification of a request code: the verification page of the app (action
 * com.meituan.android.yoda.action.VERIFY, extra "requestCode") runs it and reports how it ended
 * through onVerified, onCancelled or onFailed, which tell the caller's callback. Without such a
 * page the verification fails at once.
 */
public final class YodaConfirm {
    public static final String ACTION_VERIFY = "com.meituan.android.yoda.action.VERIFY";
    private static final Map<String, YodaCallbackWrapper> PENDING = new HashMap<>();
    private final Activity activity;
    private final YodaCallbackWrapper callback;

    private YodaConfirm(Activity activity, YodaCallbackWrapper callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public static YodaConfirm getInstance(Activity activity, YodaCallbackWrapper callback) {
        return new YodaConfirm(activity, callback);
    }

    public void startConfirm(String requestCode) {
        Intent intent = new Intent(ACTION_VERIFY).setPackage(activity.getPackageName()).putExtra("requestCode", requestCode);
        synchronized (PENDING) {
            PENDING.put(requestCode, callback);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            onFailed(requestCode, new Error(-1, "no verification page"));
        }
    }

    private static YodaCallbackWrapper take(String requestCode) {
        synchronized (PENDING) {
            return PENDING.remove(requestCode);
        }
    }

    /** The verification passed with the response code the request goes on with. */
    public static void onVerified(String requestCode, String responseCode) {
        YodaCallbackWrapper callback = take(requestCode);
        if (callback != null) {
            callback.onVerify(requestCode, responseCode);
        }
    }

    public static void onCancelled(String requestCode) {
        YodaCallbackWrapper callback = take(requestCode);
        if (callback != null) {
            callback.onCancel(requestCode);
        }
    }

    public static void onFailed(String requestCode, Error error) {
        YodaCallbackWrapper callback = take(requestCode);
        if (callback != null) {
            callback.onError(requestCode, error);
        }
    }
}
