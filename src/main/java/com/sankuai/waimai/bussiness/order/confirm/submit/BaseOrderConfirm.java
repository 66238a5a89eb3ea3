package com.sankuai.waimai.bussiness.order.confirm.submit;

import android.app.Activity;
import android.app.Dialog;

import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * An order submit of the checkout: the page fills in its params and a submitter that sends them;
 * start() sends, and the answer comes back through the callback.
 */
public abstract class BaseOrderConfirm {
    public Activity activity;
    /** Sends the order; it reports through getCallback(). */
    public Submitter submitter;
    public Map<String, Object> orderParams;
    public Map<String, Object> submitOptions = new HashMap<>();
    /** What the dialogs of an answer may show besides the message. */
    public Map<String, Object> extraParams = new HashMap<>();
    protected Dialog loadingDialog;
    private SubmitCallback callback;

    public abstract void start();

    public final void setCallback(SubmitCallback callback) {
        this.callback = callback;
    }

    public final SubmitCallback getCallback() {
        return callback;
    }

    public final void hideLoading() {
        if (loadingDialog != null) {
            DialogUtils2.dismiss(loadingDialog);
            loadingDialog = null;
        }
    }

    public interface Submitter {
        void submit(Map<String, Object> orderParams, Map<String, Object> submitOptions);
    }
}
