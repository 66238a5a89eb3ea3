/*
 * Submits the captcha code the user typed to the verify endpoint, then on success sends a
 * follow-up request through the base class's sendRequest and reports to the client listener. The
 * outcome is read from the YodaResult of the first call, not from the follow-up response body. A
 * parsable nextVerifyMethodId wins, then response_code, and otherwise an empty string is reported.
 * Errors from either call go to listener.onError.
 */
package com.meituan.android.yoda.callbacks;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.NetworkCallback;
import com.meituan.android.yoda.interfaces.VerifyListener;
import com.meituan.android.yoda.network.NetworkManager;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.UiUtils;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.HashMap;

/**
 * this class is used to verify captcha when users finish inputing them.
 */
public final class CaptchaVerifyCallback extends BaseCallback {

    private static final String captchaType = "b";
    private String captchaCode;
    private String requestCode;

    /**
     * The listener is stored as given, without wrapListener, so onNextVerify reaches it directly.
     * The captcha argument is the code to submit, and request is the request code sent with the
     * verify call.
     */
    public CaptchaVerifyCallback(final FragmentActivity activity, VerifyListener listener, String captcha, String request) {
        super(activity);
        this.listener = listener;
        this.captchaCode = captcha;
        this.requestCode = request;
    }

    @Override
    public final void onVerify(final String findPwdToken, String requestCode) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("captchacode", captchaCode);
        NetworkManager.getInstance().verify(captchaType, 1, this.requestCode, requestCode, "0", params, new NetworkCallback() {
            @Override
            public final void onSuccess(@NonNull final String requestCode, @NonNull Object dataFromServer) {
                final YodaResult result = (YodaResult) dataFromServer;
                sendRequest(requestCode, new NetworkCallback() {
                    @Override
                    public final void onSuccess(@NonNull String requestCode, @NonNull Object dataFromServer) {
                        final ResponseBody response = (ResponseBody) dataFromServer;
                        //parse the verification result
                        if (result.data != null) {
                            final Object nextVerifyMethodId = result.data.get("nextVerifyMethodId");
                            if (nextVerifyMethodId != null) {
                                // -2147483647 is the fallback handed to parseIntOrDefault. Getting
                                // it back means the id is ignored and response_code is checked
                                // instead. For example, "3" yields onNextVerify(code, 3, null).
                                final int methodId = UiUtils.parseIntOrDefault(nextVerifyMethodId.toString(), -2147483647);
                                if (methodId != -2147483647) {
                                    listener.onNextVerify(requestCode, methodId, null);
                                    return;
                                }
                            }
                            final Object responseCode = result.data.get("response_code");
                            if (responseCode != null) {
                                // With findPwdToken "" and response_code 42, the client gets
                                // onVerify(requestCode, "42"); with token "t" it gets
                                // onVerify("t", "42").
                                if (TextUtils.isEmpty(findPwdToken)) {
                                    listener.onVerify(requestCode, responseCode.toString());
                                } else {
                                    listener.onVerify(findPwdToken, responseCode.toString());
                                }
                                return;
                            }
                        }

                        // Reached when data is null or has neither usable key, so the client still
                        // gets onVerify, with an empty response.
                        if (TextUtils.isEmpty(findPwdToken)) {
                            listener.onVerify(requestCode, "");
                        }else {
                            listener.onVerify(findPwdToken, "");
                        }
                    }

                    @Override
                    public final void onError(@NonNull String requestCode, @NonNull Error error) {
                        if (listener != null) {
                            listener.onError(requestCode, error);
                        }
                    }
                });
            }

            @Override
            public final void onError(@NonNull String requestCode, @NonNull Error error) {
                listener.onError(requestCode, error);
            }
        });
    }

}
