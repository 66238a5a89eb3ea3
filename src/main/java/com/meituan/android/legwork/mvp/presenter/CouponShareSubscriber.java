/*
 * Receives the coupon-share response for an OrderPayPresenter and drives the presenter's view from
 * it. Each callback first hands the call to PatchProxy when it reports support, skipping the body
 * below. It then stops silently if the view is no longer attached, so a response that arrives
 * after detach changes nothing. On success the bean is stored as pending on the presenter and then
 * applied. On failure the server message is toasted and the phone entry is hidden.
 */
package com.meituan.android.legwork.mvp.presenter;

import android.text.TextUtils;

import com.meituan.android.legwork.bean.CouponShareBean;
import com.meituan.android.legwork.net.subscriber.ApiSubscriber;
import com.meituan.android.legwork.utils.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description: 优惠券分享回调
 */
public final class CouponShareSubscriber extends ApiSubscriber<CouponShareBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final OrderPayPresenter presenter;

    public CouponShareSubscriber(OrderPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final CouponShareBean data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "");
            return;
        }
        if (!presenter.isViewAttached()) {
            return;
        }
        // Each branch below calls applyCouponShare exactly once. They differ only in whether the
        // pending flag is reset and a toast follows.
        presenter.setPendingCouponShare(data);
        if (presenter.getOrderDetail() == null || presenter.getOrderDetail().businessType == 1) {
            presenter.applyCouponShare(data);
            return;
        }
        // Only when a request id exists and the coupon is still pending is the flag cleared before
        // applying, with the request id passed to showErrorToast afterwards.
        if (!TextUtils.isEmpty(presenter.getRequestId()) && presenter.isCouponPending()) {
            presenter.resetCouponPending(false);
            presenter.applyCouponShare(data);
            presenter.getView().showErrorToast(presenter.getRequestId());
        } else {
            presenter.applyCouponShare(data);
        }
    }

    @Override
    public void onFailure(boolean openApiError, int code, String msg) {
        if (PatchProxy.isSupport(new Object[]{openApiError ? (byte) 1 : (byte) 0, code, msg}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{openApiError ? (byte) 1 : (byte) 0, code, msg}, this, changeQuickRedirect, false, "");
            return;
        }
        if (!presenter.isViewAttached()) {
            return;
        }
        ToastUtil.show(msg);
        presenter.getView().setPhoneVisible(false);
    }
}
