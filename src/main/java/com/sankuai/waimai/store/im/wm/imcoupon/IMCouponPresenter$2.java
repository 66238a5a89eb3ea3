/*
 * Handles the reply to a request that claims one coupon. A successful claim is not reported to the
 * presenter's CouponCallback at all. A failure goes to onErrorDetail along with the claimed
 * coupon's id and type, so the listener can tell which coupon failed. onFinish dismisses the
 * loading dialog that receiveCoupon showed. Each handler yields to PatchProxy when a redirect is
 * installed for it.
 */
package com.sankuai.waimai.store.im.wm.imcoupon;

import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.util.DialogUtils2;

public final class IMCouponPresenter$2 extends ApiCallback<Object> {
    public static ChangeQuickRedirect redirector;
    public final IMCouponPresenter presenter;
    /**
     * The coupon being claimed, kept so that an error can name it.
     */
    public final Poi.PoiCouponItem coupon;
    public final Dialog dialog;

    public IMCouponPresenter$2(IMCouponPresenter iMCouponPresenter, Poi.PoiCouponItem poiCouponItem, Dialog dialog) {
        this.presenter = iMCouponPresenter;
        this.coupon = poiCouponItem;
        this.dialog = dialog;
    }

    /**
     * Left empty, so a successful claim produces no callback; only the dialog dismissal in
     * onFinish follows it.
     */
    @Override // com.sankuai.waimai.store.base.net.ApiCallback
    public final void onSuccess(Object obj) {
    }

    @Override // com.sankuai.waimai.store.base.net.ApiCallback
    public final void onError(SCApiException sCApiException) {
        Object[] objArr = {sCApiException};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b9cfd24a5fc1e4dbb2b5e1d9e66489af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b9cfd24a5fc1e4dbb2b5e1d9e66489af");
        } else if (this.presenter.callback == null) {
        } else {
            // The id and type are read from the coupon item when the error arrives, not copied
            // when the request was made.
            this.presenter.callback.onErrorDetail(sCApiException, this.coupon.mCouponId, this.coupon.mCouponType);
        }
    }

    @Override // com.sankuai.waimai.store.base.net.ApiCallback
    public final void onFinish() {
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dec6ac13469b5bb1cf12258508a804f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dec6ac13469b5bb1cf12258508a804f7");
        } else {
            // Runs after success or failure, so the dialog opened by receiveCoupon is closed in
            // both cases.
            DialogUtils2.dismiss(this.dialog);
        }
    }

    @Override // com.sankuai.waimai.store.base.net.ApiCallback
    public final void onStart() {
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f1008b242bd8251d1b4a40a588316080", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f1008b242bd8251d1b4a40a588316080");
        }
    }
}
