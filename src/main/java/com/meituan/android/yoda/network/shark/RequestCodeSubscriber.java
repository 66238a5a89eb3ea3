/*
 * Turns the response of SharkNetwork.verifyForRequestCode into exactly one VerifyListener call per
 * delivered value. The body bytes are converted to a string and parsed into a YodaResult through
 * SharkNetwork.parseJsonWith. A result with status 1 and data containing response_code leads to
 * onVerify, and one with nextVerifyMethodId leads to onNextVerify. Server errors inside the result
 * and transport errors on the response lead to onError. Every other outcome falls through to
 * onError with UiUtils.defaultError().
 */
package com.meituan.android.yoda.network.shark;

import com.dianping.nvnetwork.Response2;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.VerifyListener;
import com.meituan.android.yoda.util.LogUtils;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;

public final class RequestCodeSubscriber extends Subscriber {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SharkNetwork network;
    public final String requestCode;
    public final String tag;
    /**
     * Receives every outcome; no other object is notified by this subscriber.
     */
    public final VerifyListener verifyListener;

    public RequestCodeSubscriber(SharkNetwork sharkNetwork, String tag, VerifyListener listener, String requestCode) {
        this.network = sharkNetwork;
        this.tag = tag;
        this.verifyListener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d65529dcfa8fd6c122532ebf3d68f9ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "d65529dcfa8fd6c122532ebf3d68f9ec");
            return;
        }
        LogUtils.log(SharkNetwork.getTag(), this.tag + " postForRequestCode onError:" + (th == null ? null : th.getLocalizedMessage()));
        if (th != null) {
            th.printStackTrace();
        }
        // errorFrom is given th as received, including null.
        this.verifyListener.onError(this.requestCode, UiUtils.errorFrom(th));
    }

    @Override
    public final void onNext(Object obj) {
        // The cast holds because verifyForRequestCode subscribes this object directly to the
        // service's Response2 stream, with no map step.
        Response2 response = (Response2) obj;
        Object[] objArr = {response};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c3e6c85ae5365f6cf344e124dbc1ace8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "c3e6c85ae5365f6cf344e124dbc1ace8");
            return;
        }
        // The body is converted to a string here for the log and again for parsing below; a null
        // response logs "null" instead of its fields.
        LogUtils.log(SharkNetwork.getTag(), this.tag + " postForRequestCode response:" + (response == null ? null : "result:" + (response.result() == null ? null : UiUtils.bytesToString(response.result())) + " ,error:" + response.error()));
        if (response != null) {
            // Both checks are needed: a successful response without a body skips parsing and ends
            // at the default error below.
            if (response.isSuccess() && response.result() != null) {
                YodaResult result = SharkNetwork.parseJsonWith(this.network, UiUtils.bytesToString(response.result()));
                if (result != null) {
                    // response_code is checked before nextVerifyMethodId, so data containing both
                    // keys only triggers onVerify. A status 1 result with null data drops to the
                    // else branch, so it reports result.error if one is present.
                    if (result.status == 1 && result.data != null) {
                        Object responseCode = result.data.get("response_code");
                        if (responseCode != null) {
                            this.verifyListener.onVerify(this.requestCode, responseCode.toString());
                            return;
                        }
                        Object nextVerifyMethodId = result.data.get("nextVerifyMethodId");
                        if (nextVerifyMethodId != null) {
                            // The method id string is converted by UiUtils.toVerifyMethod; the
                            // third argument is always null here.
                            this.verifyListener.onNextVerify(this.requestCode, UiUtils.toVerifyMethod(nextVerifyMethodId.toString()), null);
                            return;
                        }
                    } else if (result.error != null) {
                        this.verifyListener.onError(this.requestCode, result.error);
                        return;
                    }
                }
            } else if (response.error() != null) {
                this.verifyListener.onError(this.requestCode, UiUtils.fromResponseError(response.error()));
                return;
            }
        }
        // Catches the remaining cases: null response, unparseable JSON, status 1 data lacking both
        // keys, or a failure with no error object.
        this.verifyListener.onError(this.requestCode, UiUtils.defaultError());
    }
}
