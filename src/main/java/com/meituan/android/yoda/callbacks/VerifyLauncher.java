package com.meituan.android.yoda.callbacks;

import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.YodaCallbackWrapper;

/**
 * Starts a further verification over the activity for a request code that a step's request was
 * answered with; the callback hears how it ended.
 */
public final class VerifyLauncher {

    private final FragmentActivity activity;
    private final YodaCallbackWrapper callback;

    public VerifyLauncher(FragmentActivity activity, YodaCallbackWrapper callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void launch(String requestCode) {
        new DispatchCallback(activity, callback).checkStatus(requestCode);
    }
}
