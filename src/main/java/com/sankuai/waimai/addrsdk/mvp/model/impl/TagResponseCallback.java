/*
 * Reusable RequestSubscriber that forwards a BaseResponse to a Callback2. On success it passes the
 * whole response object, not its data, and on error it passes the throwable's message. Both paths
 * first let the Robust patch proxy take over and skip the callback when it is null.
 */
package com.sankuai.waimai.addrsdk.mvp.model.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.addrsdk.mvp.bean.BaseResponse;
import com.sankuai.waimai.addrsdk.mvp.model.Callback2;
import com.sankuai.waimai.addrsdk.retrofit.AddressRetrofit;

public final class TagResponseCallback<T> extends AddressRetrofit.RequestSubscriber<BaseResponse<T>> {
    // Robust 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AddressTagModelImpl model;
    public final Callback2 callback;

    public TagResponseCallback(AddressTagModelImpl model, Callback2 callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onNext(BaseResponse<T> result) {
        Object[] args = {result};
        // Reads the class-wide static hook, so a single patch applies to every instance.
        ChangeQuickRedirect redirect = TagResponseCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "93939d6b4235f608847a95622c2c1536", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "93939d6b4235f608847a95622c2c1536");
            return;
        }
        if (callback != null) {
            // Callback2 is held as a raw type, so the BaseResponse is delivered with no
            // compile-time check against the type the callback expects.
            callback.onSuccess(result);
        }
    }

    @Override
    public void onError(Throwable e) {
        Object[] args = {e};
        ChangeQuickRedirect redirect = TagResponseCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "407a045f7db19e26b6f2169efda08fe6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "407a045f7db19e26b6f2169efda08fe6");
            return;
        }
        if (callback != null) {
            callback.onFailure(e.getMessage());
        }
    }
}
