/*
 * Forwards the result of a coupon request to a SubmitCallback and treats a null response as a
 * failure. Each handler first defers to a PatchProxy patch when one claims the call.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.submit.SubmitCallback;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

public final class CouponParamsSubscriber extends RetrofitHelper.ResponseSubscriber {
    public static ChangeQuickRedirect patchRedirect;
    public final CouponParamsBuilder couponParamsBuilder;
    public final SubmitCallback callback;

    public CouponParamsSubscriber(CouponParamsBuilder couponParamsBuilder, SubmitCallback callback) {
        this.couponParamsBuilder = couponParamsBuilder;
        this.callback = callback;
    }

    @Override
    public final void onNext(Object value) {
        // The cast runs before the patch check; a null value casts without error and is handled
        // below.
        BaseResponse baseResponse = (BaseResponse) value;
        Object[] args = {baseResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "43c0be96a6ab2a67f1de8d7dd071b655", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "43c0be96a6ab2a67f1de8d7dd071b655");
            return;
        }
        // A null response goes through this class's own onError with a new Exception that has no
        // message, so the callback's onSuccess only receives non-null responses from here.
        if (baseResponse == null) {
            onError(new Exception());
        } else {
            this.callback.onSuccess(baseResponse);
        }
    }

    @Override
    public final void onError(Throwable error) {
        Object[] args = {error};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a7dde3a6d5bfe2b27ac0e25b789869d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a7dde3a6d5bfe2b27ac0e25b789869d0");
            return;
        }
        // The error reaches the callback unchanged, including the one created for a null response.
        this.callback.onError(error);
    }
}
