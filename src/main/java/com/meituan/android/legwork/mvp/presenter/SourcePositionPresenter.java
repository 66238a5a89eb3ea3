/*
 * Fetches source-position data on an IO thread and, back on the main thread, asks the attached
 * view to show either a coupon popup or an info popup. The constructor builds the model that
 * loadSourcePosition later reads. Each method first asks PatchProxy whether a patch is registered;
 * if so, the patch runs in place of the method body. The request's subscription goes to the base
 * presenter through addSubscription.
 */
package com.meituan.android.legwork.mvp.presenter;

import com.meituan.android.legwork.bean.SourcePositionBean;
import com.meituan.android.legwork.mvp.base.BasePresenter;
import com.meituan.android.legwork.mvp.contract.CouponPopupContract;
import com.meituan.android.legwork.mvp.model.SourcePositionModel;
import com.meituan.android.legwork.net.manager.ServiceManager;
import com.meituan.android.legwork.net.service.CommonAPIService;
import com.meituan.android.legwork.net.subscriber.ApiSubscriber;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The view is reached through getView only after isViewAttached confirms it, because the response
 * can arrive after the view has gone.
 */
public final class SourcePositionPresenter extends BasePresenter<CouponPopupContract.CouponPopupView> {

    /**
     * Assigned only in the constructor's unpatched branch and read by loadSourcePosition.
     */
    public SourcePositionModel model;

    public static ChangeQuickRedirect patchRedirect;

    public SourcePositionPresenter() {
        Object[] objectArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When isSupport is true, accessDispatch runs the patched constructor body and the default
        // model creation below is skipped.
        if (PatchProxy.isSupport(objectArr, this, changeQuickRedirect, false, "a71a57751e0374a40139ea188d186ec3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objectArr, this, changeQuickRedirect, false, "a71a57751e0374a40139ea188d186ec3");
        } else {
            this.model = new SourcePositionModel();
        }
    }

    public final void loadSourcePosition() {
        Object[] objectArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objectArr, this, changeQuickRedirect, false, "d0d63bcba6dcdfbe7ffce3dc79d8d399", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objectArr, this, changeQuickRedirect, false, "d0d63bcba6dcdfbe7ffce3dc79d8d399");
        } else {
            // Source position request of the model, honouring the model's own patch redirect
            SourcePositionModel model = this.model;
            Object[] modelArgs = new Object[0];
            ChangeQuickRedirect modelRedirect = SourcePositionModel.redirect;
            // The patched result is cast to Observable; otherwise the request comes from
            // CommonAPIService. subscribeOn moves the network call onto the IO scheduler, and
            // observeOn delivers results on the main thread so the callbacks can touch the view.
            Observable sourcePosition = (PatchProxy.isSupport(modelArgs, model, modelRedirect, false, "b9930ab7345358295157b1b45717e5b1", 4611686018427387904L)
                    ? (Observable) PatchProxy.accessDispatch(modelArgs, model, modelRedirect, false, "b9930ab7345358295157b1b45717e5b1")
                    : ServiceManager.getInstance().getService(CommonAPIService.class).getSourcePosition())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            addSubscription(sourcePosition.subscribe(new ApiSubscriber() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(Object response) {
                    SourcePositionBean sourcePositionBean = (SourcePositionBean) response;
                    Object[] objArr = {sourcePositionBean};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    // A null bean or a detached view makes the callback do nothing.
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "92c8eaa814d98239e1c5c46d70a7de44", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, redirect, false, "92c8eaa814d98239e1c5c46d70a7de44");
                    } else if (!SourcePositionPresenter.this.isViewAttached() || sourcePositionBean == null) {
                    } else {
                        // Coupons take priority: for example, a couponHeaven with an empty
                        // heavenCouponApiViews list plus a non-null popupInfo leads to
                        // showInfoPopup, while a non-empty list leads to showCouponPopup even when
                        // popupInfo is set.
                        if (sourcePositionBean.couponHeaven == null || sourcePositionBean.couponHeaven.heavenCouponApiViews == null || sourcePositionBean.couponHeaven.heavenCouponApiViews.isEmpty()) {
                            if (sourcePositionBean.popupInfo != null) {
                                SourcePositionPresenter.this.getView().showInfoPopup(sourcePositionBean.popupInfo);
                            }
                        } else {
                            SourcePositionPresenter.this.getView().showCouponPopup(sourcePositionBean.couponHeaven);
                        }
                    }
                }

                // On failure nothing is shown and no retry is made.
                @Override
                public final void onFailure(boolean z, int i, String str) {
                }
            }));
        }
    }
}
