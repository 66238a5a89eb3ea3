/*
 * Runs the buy-order preview and submit requests and reports their outcome to the OrderPreviewView
 * given at construction. Each request method sets the request's businessType to 2, builds
 * parameters from it, and runs the CommonAPIService call on the io scheduler. Results come back on
 * the Android main thread through an ApiSubscriber. On success the data goes to the view. On
 * failure the view gets the error flag, code and message, and then an analytics error carrying the
 * code is reported. The view must be set before any result arrives, and the returned Subscription
 * is the caller's handle for stopping delivery.
 */
package com.meituan.android.legwork.mvp.model;

import com.meituan.android.legwork.bean.SubmitBean;
import com.meituan.android.legwork.bean.preview.OrderPreviewBean;
import com.meituan.android.legwork.bean.preview.PreviewRequest;
import com.meituan.android.legwork.mvp.contract.OrderPreviewContract;
import com.meituan.android.legwork.net.manager.ServiceManager;
import com.meituan.android.legwork.net.service.CommonAPIService;
import com.meituan.android.legwork.net.subscriber.ApiSubscriber;
import com.meituan.android.legwork.utils.AnalyticsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class PreviewSubmitModel implements OrderPreviewContract.OrderPreviewApi {

    public static ChangeQuickRedirect changeRedirect;
    /**
     * Read only inside the subscriber callbacks; since it is public and not final, replacing it
     * sends later results to the new view.
     */
    public OrderPreviewContract.OrderPreviewView view;

    public PreviewSubmitModel(OrderPreviewContract.OrderPreviewView view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // When dispatched, the constructor returns before the assignment below, leaving view null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ee884fd96551c73583355600d0cccd65", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ee884fd96551c73583355600d0cccd65");
            return;
        }
        this.view = view;
    }

    @Override
    public final Subscription fetchPreview(PreviewRequest request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "914e9631186a095ce6daa1709f8f46b3", 4611686018427387904L)) {
            return (Subscription) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "914e9631186a095ce6daa1709f8f46b3");
        }
        // Mutates the caller's request, so a reused PreviewRequest keeps businessType 2 after this
        // call.
        request.businessType = 2;
        // Work and unsubscription run on the io scheduler, while callbacks are moved to the main
        // thread, so the view is only touched there.
        Observable preview = ServiceManager.getInstance().getService(CommonAPIService.class)
                .preview(request.getBuyParams()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Subscribing starts delivery to the anonymous subscriber; the returned Subscription lets
        // the caller unsubscribe, for example when its screen goes away.
        return preview.subscribe(new ApiSubscriber<OrderPreviewBean>() {
            // Each anonymous subscriber has its own redirect field, separate from the outer
            // class's, so the outer value has no effect on these callbacks.
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final void onSuccess(OrderPreviewBean data) {
                Object[] objArr2 = {data};
                ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "456a38ee3ca4fb5e1212dc2ccfcb06de", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "456a38ee3ca4fb5e1212dc2ccfcb06de");
                    return;
                }
                PreviewSubmitModel.this.view.showOrderPreview(data);
            }

            @Override
            public final void onError(boolean errorFlag, int code, String message) {
                // The boolean is passed to PatchProxy as a Byte, 1 for true and 0 for false,
                // because the argument array holds only objects.
                Object[] objArr2 = {Byte.valueOf(errorFlag ? (byte) 1 : (byte) 0), Integer.valueOf(code), message};
                ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "0387cbd5a94c9518d5c904d75124595d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "0387cbd5a94c9518d5c904d75124595d");
                    return;
                }
                // The view is notified before the analytics report, so the user-facing reaction
                // does not wait on reporting.
                PreviewSubmitModel.this.view.onPayAction(errorFlag, code, message);
                Map<String, Object> map = new HashMap<>();
                map.put("code", Integer.valueOf(code));
                // The message is appended to a fixed prefix by string concatenation, so a null
                // message ends the text with "null"; the code goes in the map under "code".
                AnalyticsUtils.reportError("legwork_buy_order_preview_error_type", map, 15041, "帮买preview失败，msg：" + message, null);
            }
        });
    }

    @Override
    public final Subscription submitPreview(PreviewRequest request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ab302510cc34f94679df954f08f7f3fd", 4611686018427387904L)) {
            return (Subscription) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ab302510cc34f94679df954f08f7f3fd");
        }
        // Same overwrite as in fetchPreview, here before getSubmitBuyParams builds the submit
        // parameters.
        request.businessType = 2;
        Observable submit = ServiceManager.getInstance().getService(CommonAPIService.class)
                .submit(request.getSubmitBuyParams()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Same scheduling and subscription handling as fetchPreview, with SubmitBean as the
        // success type.
        return submit.subscribe(new ApiSubscriber<SubmitBean>() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final void onSuccess(SubmitBean data) {
                Object[] objArr2 = {data};
                ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "0d614a2a4a835ea6121d4751c44431e9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "0d614a2a4a835ea6121d4751c44431e9");
                    return;
                }
                // Runs on the main thread because of observeOn, like the preview callback.
                PreviewSubmitModel.this.view.showSubmitResult(data);
            }

            @Override
            public final void onError(boolean errorFlag, int code, String message) {
                Object[] objArr2 = {Byte.valueOf(errorFlag ? (byte) 1 : (byte) 0), Integer.valueOf(code), message};
                ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "1aa2d92c43b8a3a0375f4ef3099114d6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "1aa2d92c43b8a3a0375f4ef3099114d6");
                    return;
                }
                // Submit failures go to onCouponAction, while preview failures go to onPayAction,
                // so the view reacts to each through a different method.
                PreviewSubmitModel.this.view.onCouponAction(errorFlag, code, message);
                Map<String, Object> map = new HashMap<>();
                map.put("code", Integer.valueOf(code));
                // Uses its own event key and its own numeric argument, so submit errors are
                // reported apart from preview errors.
                AnalyticsUtils.reportError("legwork_buy_order_submit_error_type", map, 15042, "帮买submit失败，msg：" + message, null);
            }
        });
    }
}
