package com.meituan.android.yoda.model.manager;

import android.content.Context;

import com.meituan.android.yoda.callbacks.BaseCallback;
import com.meituan.android.yoda.util.LogUtils;
import com.meituan.android.yoda.util.UiUtils;

/**
 * Shows the verification flow's tips to the user on the page of the callback that asks.
 */
public final class ModelManager {

    private static final ModelManager INSTANCE = new ModelManager();

    public static ModelManager getInstance() {
        return INSTANCE;
    }

    /** Shows the tip on the callback's page; with no page left, on the application. */
    public void showTip(String message, BaseCallback callback, Object extra) {
        Context context = callback == null ? null : callback.getActivity();
        UiUtils.showToast(context != null ? context : UiUtils.getContext(), message);
    }

    /** Reports a fault of the flow's data (a prompt that doesn't parse) to the flow's log. */
    public void report(String message, Object source, String detail) {
        LogUtils.log(source == null ? "yoda" : source.getClass().getSimpleName(), message + ": " + detail);
    }
}
