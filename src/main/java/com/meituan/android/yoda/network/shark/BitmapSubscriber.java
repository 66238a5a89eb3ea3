/*
 * Receives the captcha image result requested by SharkNetwork.getCaptcha and reports it to a
 * NetworkCallback under the caller's request code. Before onNext runs, the stream has already
 * mapped the raw response through parseCaptcha. The value is therefore either a decoded
 * CaptchaResponse or null. A non-null value goes to onSuccess. A null value and a stream error
 * both become onError with UiUtils.captchaError(), so the caller sees the same error whatever went
 * wrong.
 */
package com.meituan.android.yoda.network.shark;

import com.meituan.android.yoda.interfaces.NetworkCallback;
import com.meituan.android.yoda.network.NetworkManager.CaptchaResponse;
import com.meituan.android.yoda.util.LogUtils;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;

public final class BitmapSubscriber extends Subscriber {
    /**
     * Shared patch hook: when it is set and PatchProxy.isSupport accepts a call, the method
     * forwards to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NetworkCallback callback;
    public final SharkNetwork network;
    /**
     * Passed back with every callback so the caller can match the result to the request that
     * produced it.
     */
    public final String requestCode;
    /**
     * Used only as a prefix in log lines, for example "captchaBitmap postForBitmap onError:...".
     */
    public final String tag;

    public BitmapSubscriber(SharkNetwork sharkNetwork, String tag, NetworkCallback networkCallback, String requestCode) {
        this.network = sharkNetwork;
        this.tag = tag;
        this.callback = networkCallback;
        this.requestCode = requestCode;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "f1d4ee531560ec8ccb05657e12deea50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "f1d4ee531560ec8ccb05657e12deea50");
            return;
        }
        // th may be null, so the message is looked up only behind a null check and null is logged
        // otherwise.
        LogUtils.log(SharkNetwork.getTag(), this.tag + " postForBitmap onError:" + (th == null ? null : th.getLocalizedMessage()));
        if (th != null) {
            th.printStackTrace();
        }
        // The reported error does not depend on th: any failure of the stream yields the same
        // captchaError value.
        this.callback.onError(this.requestCode, UiUtils.captchaError());
    }

    @Override
    public final void onNext(Object obj) {
        // The cast holds because getCaptcha maps the stream through parseCaptcha before
        // subscribing this object.
        CaptchaResponse captchaResponse = (CaptchaResponse) obj;
        Object[] objArr = {captchaResponse};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "35aa843d7dab91eefdd6318759301014", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "35aa843d7dab91eefdd6318759301014");
            return;
        }
        LogUtils.log(SharkNetwork.getTag(), this.tag + " postForBitmap bitmap:" + captchaResponse);
        // Null means parseCaptcha found no usable response or could not decode the bytes into a
        // bitmap.
        if (captchaResponse != null) {
            this.callback.onSuccess(this.requestCode, captchaResponse);
        } else {
            this.callback.onError(this.requestCode, UiUtils.captchaError());
        }
    }
}
