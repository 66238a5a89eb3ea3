package com.sankuai.waimai.store.im.wm.imcoupon;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holds the context and callback shared by the request callbacks. The callback may be null, so
 * each consumer checks it before delivering results.
 */
public final class IMCouponPresenter {
    public static ChangeQuickRedirect redirector;
    private String tag;
    public Context context;
    CouponCallback callback;

    public IMCouponPresenter(Context context, CouponCallback couponCallback) {
        Object[] objArr = {context, couponCallback};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e05d7b5e0a44d06630f479525a3a4004", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e05d7b5e0a44d06630f479525a3a4004");
            return;
        }
        this.tag = "SGIMCouponPresenter";
        this.context = context;
        this.callback = couponCallback;
    }
}
