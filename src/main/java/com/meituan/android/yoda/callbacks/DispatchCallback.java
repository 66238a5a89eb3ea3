/*
 * Fetches page data for a request code and decides from the server's type field how verification
 * proceeds. Types 1 and 71 with a live activity are handed to an ActionDispatcher handler, after
 * the result and listener are stored in DataStore. Every other outcome ends at the client
 * listener: as onError when the result carries an error, or otherwise as a tip plus onVerify with
 * a default message.
 */
package com.meituan.android.yoda.callbacks;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.yoda.YodaCallbackWrapper;
import com.meituan.android.yoda.action.ActionDispatcher;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.data.DataEntry;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.android.yoda.interfaces.NetworkCallback;
import com.meituan.android.yoda.model.manager.ModelManager;
import com.meituan.android.yoda.network.NetworkManager;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.UiUtils;
import com.sankuai.meituan.flashbuy.R;

/**
 * this class is used to identify the Yoda detail type from server and dispatch action behavior.
 */
public final class DispatchCallback extends BaseCallback {
    private static final String tag = "c";

    /**
     * The wrapper passes through wrapListener, so a wrapper that is not itself a VerifyListener
     * gets an adapter whose onStart and onNextVerify do nothing.
     */
    public DispatchCallback(final FragmentActivity activity, YodaCallbackWrapper yodaCallbackWrapper) {
        super(activity);
        //note: to wrap listener to handle Interfaces which are not must be implemented.
        this.listener = wrapListener(yodaCallbackWrapper);
    }

    /*
    * 1. check status;
    * 2. judge response which contains detail type; dispatch action;
    * 3. handle errorCode; provide tip
    * */
    public final void checkStatus(String requestCode) {
        NetworkManager.getInstance().getPageData(requestCode, new NetworkCallback<YodaResult>() {
            // when request success, judge the result.
            @Override
            public final void onSuccess(@NonNull String requestCode, @NonNull YodaResult dataFromServer) {
                YodaResult result = dataFromServer;
                if (result.data != null) {
                    String type = null;
                    final Object typeObj = result.data.get("type");
                    if (typeObj != null) {
                        type = typeObj.toString();
                    }
                    if (!TextUtils.isEmpty(type)) {
                        try {
                            // If parseInt throws on a non-numeric type, the catch logs it and
                            // control falls to the error or tip handling below, the same as an
                            // unknown type.
                            int actionType = UiUtils.parseInt(type);
                            switch (actionType) {
                                case 1:
                                case 71:
                                    // When the activity is gone or finishing, getActivity returns
                                    // null and case 1 or 71 falls through to default, so the
                                    // result is handled like an unknown type.
                                    if (getActivity() != null) {
                                        DataEntry myDataEntry = new DataEntry();
                                        myDataEntry.result = result;
                                        myDataEntry.listener = listener;
                                        // The entry is stored under requestCode before dispatch,
                                        // so it already exists when the handler runs.
                                        DataStore.put(requestCode, myDataEntry);
                                        ActionDispatcher.getHandler(actionType).dispatch(0, requestCode, getActivity(), -1, listener, null);
                                        return;
                                    }
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reached for a null data map, a missing or unhandled type, or a dispatch that did
                // not happen. A server error takes priority over the tip path.
                if (result.error != null) {
                    if (listener != null) {
                        listener.onError(requestCode, result.error);
                    }
                } else {
                    // With no error and no usable type, a tip is shown and the client still
                    // receives onVerify with the default message from UiUtils rather than an
                    // error.
                    ModelManager.getInstance().showTip(UiUtils.getString(R.string.yoda_compact_data_tips1), DispatchCallback.this, null);
                    if (listener != null) {
                        listener.onVerify(requestCode, UiUtils.getDefaultMessage());
                    }
                }
            }

            // failed
            @Override
            public final void onError(@NonNull String requestCode, @NonNull Error error) {
                // Network failure of the page-data request. The listener is null only when the
                // wrapper passed in was null.
                if (listener != null) {
                    listener.onError(requestCode, error);
                }
            }
        });
    }
}
