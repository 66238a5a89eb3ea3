/*
 * Handles the reply to the coupon-list request. When the reply holds coupons, they go to the
 * presenter's CouponCallback. When it holds none, the callback gets an error with a null
 * exception, and request errors are passed on unchanged. onFinish dismisses the loading dialog
 * that the presenter showed before sending the request. Every handler first asks PatchProxy
 * whether a redirect is installed for it; if so, the redirect runs and the local body is skipped.
 * The presenter's callback may be null, so each path checks it before calling it.
 */
package com.sankuai.waimai.store.im.wm.imcoupon;

import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.im.wm.model.IMCouponListResponse;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.util.DialogUtils2;

public final class IMCouponPresenter$1 extends ApiCallback {
    public static ChangeQuickRedirect redirector;
    public final IMCouponPresenter presenter;
    /**
     * The loading dialog from fetchCouponList. This object holds it only so that onFinish can
     * close it.
     */
    public final Dialog dialog;

    public IMCouponPresenter$1(IMCouponPresenter iMCouponPresenter, Dialog dialog) {
        this.presenter = iMCouponPresenter;
        this.dialog = dialog;
    }

    @Override // com.sankuai.waimai.store.base.net.ApiCallback
    public final void onSuccess(Object result) {
        IMCouponListResponse response = (IMCouponListResponse) result;
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ff171779acf00a588e007f5d769e10ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ff171779acf00a588e007f5d769e10ea");
        } else if (CollectionUtils2.isEmpty(response.poiCouponList)) {
            if (this.presenter.callback == null) {
                return;
            }
            this.presenter.callback.onError((SCApiException) null);
        } else if (this.presenter.callback == null) {
        } else {
            // The list is handed over as received, with no copy or filtering.
            this.presenter.callback.onSuccess(response.poiCouponList);
        }
    }

    @Override // com.sankuai.waimai.store.base.net.ApiCallback
    public final void onError(SCApiException sCApiException) {
        Object[] objArr = {sCApiException};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b66f88aa08d1ec47687d7df0257f6b95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b66f88aa08d1ec47687d7df0257f6b95");
        } else if (this.presenter.callback == null) {
        } else {
            // The exception reaches the listener unchanged; only the null check on the presenter's
            // callback stands in between.
            this.presenter.callback.onError(sCApiException);
        }
    }

    @Override // com.sankuai.waimai.store.base.net.ApiCallback
    public final void onFinish() {
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "231b8527e036b1c04df2bcc2c3e477bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "231b8527e036b1c04df2bcc2c3e477bb");
        } else {
            // Dismissal sits here rather than in onSuccess or onError, so the dialog closes after
            // either outcome as long as the API calls onFinish.
            DialogUtils2.dismiss(this.dialog);
        }
    }

    @Override // com.sankuai.waimai.store.base.net.ApiCallback
    public final void onStart() {
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // There is no local start work, because the presenter shows the loading dialog before it
        // issues the request.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c31323eb445dc0be6e11e66c74768c1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c31323eb445dc0be6e11e66c74768c1c");
        }
    }
}
