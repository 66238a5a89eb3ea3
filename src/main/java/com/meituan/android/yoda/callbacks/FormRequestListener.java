/*
 * Network callback for a form verification: on success it sends a follow-up request through the
 * FormCallback's sendRequest and then reports to that callback's listener. Routing uses the
 * YodaResult captured from the first call, not the follow-up body. A parsable nextVerifyMethodId
 * gives onNextVerify; otherwise response_code gives onVerify with that code; otherwise onVerify
 * gets an empty string. Failures of either call go to onError.
 */
package com.meituan.android.yoda.callbacks;

import android.support.annotation.NonNull;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.NetworkCallback;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.UiUtils;
import com.sankuai.meituan.retrofit2.ResponseBody;

public final class FormRequestListener implements NetworkCallback {
    public final FormCallback formCallback;

    public FormRequestListener(final FormCallback formCallback) {
        this.formCallback = formCallback;
    }

    @Override
    public final void onSuccess(@NonNull final String requestCode, @NonNull final Object dataFromServer) {
        final YodaResult result = (YodaResult) dataFromServer;
        formCallback.sendRequest(requestCode, new NetworkCallback() {
            @Override
            public final void onSuccess(@NonNull String requestCode, @NonNull Object dataFromServer) {
                final ResponseBody response = (ResponseBody) dataFromServer;
                //parse the verification result
                if (result.data != null) {
                    //next verify method, if any
                    final Object nextVerifyMethodId = result.data.get("nextVerifyMethodId");
                    if (nextVerifyMethodId != null) {
                        // Parsing back the -2147483647 fallback means there is no usable id, so
                        // response_code is tried next. For example, "5" would give
                        // onNextVerify(code, 5, null).
                        final int methodId = UiUtils.parseIntOrDefault(nextVerifyMethodId.toString(), -2147483647);
                        if (methodId != -2147483647) {
                            formCallback.listener.onNextVerify(requestCode, methodId, null);
                            return;
                        }
                    }
                    final Object responseCode = result.data.get("response_code");
                    if (responseCode != null) {
                        // Unlike the captcha flow, there is no token override, so the request code
                        // from the follow-up call is the first argument of every listener call
                        // here.
                        formCallback.listener.onVerify(requestCode, responseCode.toString());
                        return;
                    }
                }
                formCallback.listener.onVerify(requestCode, "");
            }

            @Override
            public final void onError(@NonNull String requestCode, @NonNull Error error) {
                if (formCallback.listener != null) {
                    formCallback.listener.onError(requestCode, error);
                }
            }
        });
    }

    @Override
    public final void onError(@NonNull String requestCode, @NonNull Error error) {
        // Failure of the first call, in which case the follow-up request is never sent.
        formCallback.listener.onError(requestCode, error);
    }
}
