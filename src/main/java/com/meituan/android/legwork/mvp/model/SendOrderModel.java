/*
 * Drives the send home page: loading the page, previewing an order and submitting it, with each
 * result pushed to the view passed to the constructor. All three requests run on the io scheduler
 * and call back on the Android main thread. Each method returns its Subscription so the caller can
 * cancel. fetchPreview and submitOrder both set businessType to 1 on the caller's PreviewRequest
 * before building parameters, and fetchPreview also clears oneMoreOrderId afterwards, so these
 * calls change the request object. Preview and submit failures go to the view with the retry flag
 * and are also reported to analytics with the error code.
 */
package com.meituan.android.legwork.mvp.model;

import com.meituan.android.legwork.bean.SubmitBean;
import com.meituan.android.legwork.bean.homesend.HomeSendPageBean;
import com.meituan.android.legwork.bean.preview.OrderPreviewBean;
import com.meituan.android.legwork.bean.preview.PreviewRequest;
import com.meituan.android.legwork.mvp.contract.HomeSendContract;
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

public final class SendOrderModel implements HomeSendContract.HomeSendApi {
    public static ChangeQuickRedirect redirect;
    /**
     * Receiver of every callback below; the callbacks dereference it on the main thread, so it
     * must be set before any response arrives.
     */
    public HomeSendContract.HomeSendView view;

    public SendOrderModel(HomeSendContract.HomeSendView view) {
        // If a patch takes over construction, the assignment in the else branch is skipped and
        // view stays null unless the patch sets it.
        if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "55ce0bc58ab321ccd2621dde11c1b87e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, "55ce0bc58ab321ccd2621dde11c1b87e");
        } else {
            this.view = view;
        }
    }

    @Override // com.meituan.android.legwork.mvp.contract.HomeSendContract.HomeSendApi
    public final Subscription fetchHomeSendPage() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "a0ea6a28075eaf6b51c1c4aff994f428", 4611686018427387904L)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "a0ea6a28075eaf6b51c1c4aff994f428");
        }
        // Same threading chain as the other requests here: io for the call and for unsubscribing,
        // the main thread for delivery to the view.
        Observable observable = ServiceManager.getInstance().getService(CommonAPIService.class).getHomeSend().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return observable.subscribe(new ApiSubscriber() {
            public static ChangeQuickRedirect redirect;

            @Override // com.meituan.android.legwork.net.subscriber.ApiSubscriber
            public final void onError(boolean retry, int code, String msg) {
                if (PatchProxy.isSupport(new Object[]{retry ? (byte) 1 : (byte) 0, new Integer(code), msg}, this, redirect, false, "646c8388f55bf4a440fb65717b40fcc8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{retry ? (byte) 1 : (byte) 0, new Integer(code), msg}, this, redirect, false, "646c8388f55bf4a440fb65717b40fcc8");
                } else {
                    // retry is dropped on this path; only code and msg reach the view.
                    SendOrderModel.this.view.showHomeSendError(code, msg);
                }
            }

            @Override // com.meituan.android.legwork.net.subscriber.ApiSubscriber
            public final void onSuccess(Object homeSendBean) {
                // The cast runs before the patch check, so a payload that is not a
                // HomeSendPageBean throws here.
                HomeSendPageBean homeSendBean2 = (HomeSendPageBean) homeSendBean;
                if (PatchProxy.isSupport(new Object[]{homeSendBean2}, this, redirect, false, "7a743e6c7c6e5acdf41cdafbd20ec60f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{homeSendBean2}, this, redirect, false, "7a743e6c7c6e5acdf41cdafbd20ec60f");
                } else {
                    SendOrderModel.this.view.showHomeSendPage(homeSendBean2);
                }
            }
        });
    }

    @Override // com.meituan.android.legwork.mvp.contract.HomeSendContract.HomeSendApi
    public final Subscription fetchPreview(PreviewRequest previewRequest) {
        if (PatchProxy.isSupport(new Object[]{previewRequest}, this, redirect, false, "a29dd75440629e73bf95aab61ed2e131", 4611686018427387904L)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{previewRequest}, this, redirect, false, "a29dd75440629e73bf95aab61ed2e131");
        }
        // Set on the caller's request object before getSendParams runs, so the parameters carry
        // business type 1, and the object keeps the value 1 after this call.
        previewRequest.businessType = 1;
        // getSendParams is evaluated here, before subscribing and before oneMoreOrderId is cleared
        // below, so this preview is built from whatever oneMoreOrderId the caller set.
        Observable observable = ServiceManager.getInstance().getService(CommonAPIService.class).preview(previewRequest.getSendParams()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Subscription subscription = observable.subscribe(new ApiSubscriber() {
            public static ChangeQuickRedirect redirect;

            @Override // com.meituan.android.legwork.net.subscriber.ApiSubscriber
            public final void onError(boolean retry, int code, String msg) {
                if (PatchProxy.isSupport(new Object[]{retry ? (byte) 1 : (byte) 0, new Integer(code), msg}, this, redirect, false, "4df6e2d4c924229873866ec3b7fb2f59", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{retry ? (byte) 1 : (byte) 0, new Integer(code), msg}, this, redirect, false, "4df6e2d4c924229873866ec3b7fb2f59");
                    return;
                }
                // Unlike the page-load error path, the view receives retry as well as code and
                // msg, and the analytics report is sent only after the view has been updated.
                SendOrderModel.this.view.showPayResult(retry, code, msg);
                Map<String, Object> params = new HashMap<>();
                // Only the numeric code goes into the params map; msg is instead appended to the
                // fixed Chinese description, so msg "timeout" yields that prefix followed by
                // timeout.
                params.put("code", Integer.valueOf(code));
                AnalyticsUtils.report("legwork_send_order_preview_error_type", params, 15039, "帮送preview失败，msg：" + msg, null);
            }

            @Override // com.meituan.android.legwork.net.subscriber.ApiSubscriber
            public final void onSuccess(Object orderPreviewBean) {
                OrderPreviewBean preview = (OrderPreviewBean) orderPreviewBean;
                if (PatchProxy.isSupport(new Object[]{preview}, this, redirect, false, "1edac3259ab26c2abbdf9fd2e482c5fb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{preview}, this, redirect, false, "1edac3259ab26c2abbdf9fd2e482c5fb");
                } else {
                    SendOrderModel.this.view.showPreview(preview);
                }
            }
        });
        // Reset after the parameters above were built: if the caller set 42, this preview was
        // built while the field held 42, and the object holds 0 when the method returns.
        previewRequest.oneMoreOrderId = 0L;
        return subscription;
    }

    @Override // com.meituan.android.legwork.mvp.contract.HomeSendContract.HomeSendApi
    public final Subscription submitOrder(PreviewRequest previewRequest) {
        if (PatchProxy.isSupport(new Object[]{previewRequest}, this, redirect, false, "a300dc377886b242b00be656d0f9f57f", 4611686018427387904L)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{previewRequest}, this, redirect, false, "a300dc377886b242b00be656d0f9f57f");
        }
        // As in fetchPreview, businessType is forced to 1 on the caller's object, but
        // oneMoreOrderId is left untouched on this path.
        previewRequest.businessType = 1;
        // getSubmitSendParams builds the submit body from the same request object, separately from
        // the preview parameters.
        Observable observable = ServiceManager.getInstance().getService(CommonAPIService.class).submit(previewRequest.getSubmitSendParams()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return observable.subscribe(new ApiSubscriber() {
            public static ChangeQuickRedirect redirect;

            @Override // com.meituan.android.legwork.net.subscriber.ApiSubscriber
            public final void onError(boolean retry, int code, String msg) {
                if (PatchProxy.isSupport(new Object[]{retry ? (byte) 1 : (byte) 0, new Integer(code), msg}, this, redirect, false, "8a2ab9eda57003f428fed72c50580e3b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{retry ? (byte) 1 : (byte) 0, new Integer(code), msg}, this, redirect, false, "8a2ab9eda57003f428fed72c50580e3b");
                    return;
                }
                // Submit failures go to showCouponResult with retry, code and msg, then are
                // reported under their own event key and id, distinct from the preview error.
                SendOrderModel.this.view.showCouponResult(retry, code, msg);
                Map<String, Object> params = new HashMap<>();
                params.put("code", Integer.valueOf(code));
                AnalyticsUtils.report("legwork_send_order_submit_error_type", params, 15040, "帮送submit失败，msg：" + msg, null);
            }

            @Override // com.meituan.android.legwork.net.subscriber.ApiSubscriber
            public final void onSuccess(Object submitBean) {
                // The cast precedes the patch check, so a payload that is not a SubmitBean fails
                // here before onSubmitResult.
                SubmitBean submitBean2 = (SubmitBean) submitBean;
                if (PatchProxy.isSupport(new Object[]{submitBean2}, this, redirect, false, "d011c35b94f91c629fa33542d37af0c4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{submitBean2}, this, redirect, false, "d011c35b94f91c629fa33542d37af0c4");
                } else {
                    SendOrderModel.this.view.onSubmitResult(submitBean2);
                }
            }
        });
    }
}
