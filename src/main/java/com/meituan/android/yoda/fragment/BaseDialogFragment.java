package com.meituan.android.yoda.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.meituan.android.yoda.interfaces.VerifyListener;

import java.util.HashMap;
import java.util.Map;

/**
 * A verification step shown as a dialog over the verification page. The step's dispatcher gives
 * it the request code and the action of the verification ("request_code", "pre_request_code",
 * "request_params" arguments) and the listener that hears how the step ended.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected String requestCode;
    protected String preRequestCode;
    protected String requestParams;
    public VerifyListener verifyListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            requestCode = getArguments().getString("request_code");
            preRequestCode = getArguments().getString("pre_request_code");
            requestParams = getArguments().getString("request_params");
        }
    }

    /** The step's verification type. */
    public abstract int getType();

    /** The step's page id for its events. */
    public abstract String getCid();

    /** Drops the views when the step ends. */
    public abstract void clearViews();

    protected boolean isFinishing() {
        return getActivity() == null || getActivity().isFinishing() || isRemoving();
    }

    /** Tags the view with the bid its events are reported under. */
    protected void setBid(View view, String bid) {
        if (view != null) {
            view.setTag(bid);
        }
    }

    protected Map<String, Object> buildEventParams(String bid) {
        Map<String, Object> params = new HashMap<>();
        params.put("bid", bid);
        params.put("cid", getCid());
        params.put("requestCode", requestCode);
        return params;
    }

    /** Closes the step after it passed or failed. */
    protected void dismissCaptcha() {
        clearViews();
        dismissAllowingStateLoss();
    }

    /** Back or a touch outside the dialog gives up the step too. */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (verifyListener != null) {
            verifyListener.onCancel(requestCode);
        }
    }

    /** The user gave up the step: the verification is cancelled. */
    protected void cancelCaptcha() {
        VerifyListener listener = verifyListener;
        dismissCaptcha();
        if (listener != null) {
            listener.onCancel(requestCode);
        }
    }
}
