/*
 * Relays the outcome of a coupon-code network call to a SubmitCallback: a response from onNext
 * goes to onSuccess and a failure from onError goes to onError, each unchanged. Each handler first
 * lets a PatchProxy patch take the call, and in that case the callback is not invoked.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.submit.SubmitCallback;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

public final class CouponCodeSubscriber extends RetrofitHelper.ResponseSubscriber {
    public static ChangeQuickRedirect patchRedirect;
    public final CouponCodeParams couponCodeParams;
    public final SubmitCallback callback;

    public CouponCodeSubscriber(CouponCodeParams couponCodeParams, SubmitCallback callback) {
        this.couponCodeParams = couponCodeParams;
        this.callback = callback;
    }

    @Override
    public final void onNext(Object value) {
        // The cast runs before the patch check, so a value that is not a BaseResponse throws
        // ClassCastException even when a patch would handle the call.
        BaseResponse baseResponse = (BaseResponse) value;
        Object[] args = {baseResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "631d24437464bcdec3fa2bec5eca7e38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "631d24437464bcdec3fa2bec5eca7e38");
            return;
        }
        // A null response is forwarded as is; unlike CouponParamsSubscriber, no null check turns
        // it into an error.
        this.callback.onSuccess(baseResponse);
    }

    @Override
    public final void onError(Throwable error) {
        Object[] args = {error};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2a176f9e1526c9e1b2aaeb5a7c211cc2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2a176f9e1526c9e1b2aaeb5a7c211cc2");
            return;
        }
        this.callback.onError(error);
    }
}
