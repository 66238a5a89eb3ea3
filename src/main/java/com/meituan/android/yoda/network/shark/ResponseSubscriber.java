/*
 * Adapts the raw response of SharkNetwork.postUrl into a retrofit2 ResponseBody for a
 * NetworkCallback, without parsing the content. The body bytes are wrapped in a
 * ByteArrayInputStream and labelled "application/json", with the array's exact length. A stream
 * error is mapped through UiUtils.errorFrom. A missing, unsuccessful or bodiless response is
 * reported as UiUtils.defaultError().
 */
package com.meituan.android.yoda.network.shark;

import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.ByteArrayInputStream;

import com.dianping.nvnetwork.Response2;
import com.meituan.android.yoda.interfaces.NetworkCallback;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;

public final class ResponseSubscriber extends Subscriber {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NetworkCallback callback;
    public final SharkNetwork network;
    public final String requestCode;

    public ResponseSubscriber(SharkNetwork sharkNetwork, NetworkCallback networkCallback, String requestCode) {
        this.network = sharkNetwork;
        this.callback = networkCallback;
        this.requestCode = requestCode;
    }

    @Override
    public final void onCompleted() {
        // No arguments, so the patch check gets an empty array.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "b3741cea74bf2821a916b3e967b70c33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "b3741cea74bf2821a916b3e967b70c33");
            return;
        }
        SharkNetwork.getTag();
    }

    @Override
    public final void onError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "643e39790c49b40f081fa1a84b08ae31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "643e39790c49b40f081fa1a84b08ae31");
            return;
        }
        // Unlike BitmapSubscriber, the error handed on is derived from th itself.
        this.callback.onError(this.requestCode, UiUtils.errorFrom(th));
    }

    @Override
    public final void onNext(Object obj) {
        // The cast runs before the patch check, so a value of another type fails here even when a
        // patch exists.
        Object[] objArr = {(Response2) obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "f04b73e58832bdf068ea12ef9a7f87a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "f04b73e58832bdf068ea12ef9a7f87a0");
            return;
        }
        Response2 response = (Response2) obj;
        // An unsuccessful response is reported as the default error even when it carries an error
        // object; the server error is not mapped here.
        if (response != null && response.isSuccess() && response.result() != null) {
            // The declared length is taken from the same array the stream reads, so for a 512-byte
            // body the ResponseBody reports length 512.
            this.callback.onSuccess(this.requestCode, ResponseBody.create(new ByteArrayInputStream(response.result()), "application/json", response.result().length));
            return;
        }
        this.callback.onError(this.requestCode, UiUtils.defaultError());
    }
}
