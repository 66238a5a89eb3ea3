/*
 * Relays the first network response of a verification. On success it starts a second request
 * through the ActivityYodaCallback's sendRequest and hands that request's outcome to a
 * ResultNetworkCallback that carries the first result. On error it passes the error straight to
 * the listener.
 */
package com.meituan.android.yoda.callbacks;

import android.support.annotation.NonNull;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.NetworkCallback;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NetworkCallbackWrapper implements NetworkCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final ActivityYodaCallback callback;

    public NetworkCallbackWrapper(ActivityYodaCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String str, @NonNull Object result) {
        // result must be a YodaResult. The cast runs before the patch check, so any other type
        // throws even when a patch exists.
        YodaResult yodaResult = (YodaResult) result;
        if (PatchProxy.isSupport(new Object[]{str, yodaResult}, this, changeQuickRedirect, false, "c9b8c49369a72185713ddc7116ad7241", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, yodaResult}, this, changeQuickRedirect, false, "c9b8c49369a72185713ddc7116ad7241");
            return;
        }
        // The first YodaResult is not read here. It travels along so ResultNetworkCallback can
        // read its data map once the second request finishes.
        callback.sendRequest(str, new ResultNetworkCallback(this, yodaResult));
    }

    @Override
    public final void onError(String str, @NonNull Error error) {
        if (PatchProxy.isSupport(new Object[]{str, error}, this, changeQuickRedirect, false, "7f19f25540d908cd70726e4fabb92f6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, error}, this, changeQuickRedirect, false, "7f19f25540d908cd70726e4fabb92f6f");
            return;
        }
        // A null listener drops the error without any report.
        if (callback.listener != null) {
            callback.listener.onError(str, error);
        }
    }
}
