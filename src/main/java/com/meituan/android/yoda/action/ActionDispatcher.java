package com.meituan.android.yoda.action;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;

import com.meituan.android.yoda.data.DataEntry;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.android.yoda.fragment.CaptchaDialogFragment;
import com.meituan.android.yoda.interfaces.VerifyListener;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.UiUtils;

/**
 * Hands a verification of the server's type (the page data's "type") to the handler that opens
 * its step on the verification page. A type that no handler takes ends the verification in an
 * error.
 */
public final class ActionDispatcher {

    /** Opens the step of its type on the page and reports its end to the listener. */
    public interface Handler {
        void dispatch(int index, String requestCode, FragmentActivity activity, int containerId, VerifyListener listener, Bundle extras);
    }

    private static final SparseArray<Handler> HANDLERS = new SparseArray<>();

    private static final Handler UNKNOWN = (index, requestCode, activity, containerId, listener, extras) -> {
        if (listener != null) {
            listener.onError(requestCode, new Error(UiUtils.CODE_NETWORK, UiUtils.getDefaultMessage()));
        }
    };

    static {
        // type 1: the picture captcha, shown as a dialog over the page; its action is the page
        // data's "action"
        register(1, (index, requestCode, activity, containerId, listener, extras) -> {
            DataEntry entry = DataStore.get(requestCode);
            Object action = entry == null || entry.result == null || entry.result.data == null ? null : entry.result.data.get("action");
            Bundle arguments = new Bundle();
            arguments.putString("request_code", requestCode);
            arguments.putString("request_params", action == null ? null : action.toString());
            CaptchaDialogFragment fragment = new CaptchaDialogFragment();
            fragment.setArguments(arguments);
            fragment.verifyListener = listener;
            fragment.show(activity.getSupportFragmentManager(), "yoda_captcha");
        });
    }

    private ActionDispatcher() {
    }

    public static synchronized void register(int type, Handler handler) {
        HANDLERS.put(type, handler);
    }

    public static synchronized Handler getHandler(int type) {
        return HANDLERS.get(type, UNKNOWN);
    }
}
