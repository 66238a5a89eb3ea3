/*
 * Loads the buy home page and pushes the outcome straight into the view the model was built with.
 * The constructor stores the view. loadHomeBuyPage then logs, subscribes to getHomeBuy with the
 * work on the io scheduler and delivery on the Android main thread, and routes success to
 * showHomeBuyPage and failure to showHomeBuyError. The returned Subscription is the caller's
 * handle for cancelling; until it is cancelled, a response still reaches the stored view.
 */
package com.meituan.android.legwork.mvp.model;

import com.meituan.android.legwork.bean.homebuy.HomeBuyPageBean;
import com.meituan.android.legwork.mvp.contract.HomeBuyContract;
import com.meituan.android.legwork.net.manager.ServiceManager;
import com.meituan.android.legwork.net.service.CommonAPIService;
import com.meituan.android.legwork.net.subscriber.ApiSubscriber;
import com.meituan.android.legwork.utils.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class HomeBuyModel implements HomeBuyContract.HomeBuyApi {
    public static ChangeQuickRedirect redirect;
    /**
     * Target of both callbacks; it is dereferenced on the main thread when a response arrives, so
     * it must be non-null by then.
     */
    public HomeBuyContract.HomeBuyView view;

    public HomeBuyModel(HomeBuyContract.HomeBuyView view) {
        // When a patch handles construction, the else branch never runs and view stays null unless
        // the patch sets it.
        if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "f88be41683d1f147856ebf3c8a0db9a8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, "f88be41683d1f147856ebf3c8a0db9a8");
        } else {
            this.view = view;
        }
    }

    @Override // com.meituan.android.legwork.mvp.contract.HomeBuyContract.HomeBuyApi
    public final Subscription loadHomeBuyPage() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "1f2aabe25a3d981cf9d32eef7b1c1f4c", 4611686018427387904L)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "1f2aabe25a3d981cf9d32eef7b1c1f4c");
        }
        LogUtils2.log("APIDEV", (Object) "getHomeBuy --> ");
        // subscribeOn runs the request on io, unsubscribeOn makes cancellation happen on io too,
        // and observeOn delivers results on the main thread so the callbacks can touch the view
        // directly.
        Observable observable = ServiceManager.getInstance().getService(CommonAPIService.class).getHomeBuy().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return observable.subscribe(new ApiSubscriber() {
            public static ChangeQuickRedirect redirect;

            @Override // com.meituan.android.legwork.net.subscriber.ApiSubscriber
            public final void onError(boolean retry, int code, String msg) {
                // The boolean retry is packed as byte 1 or 0 for the patch argument array; on the
                // normal path retry is ignored and only code and msg reach the view.
                if (PatchProxy.isSupport(new Object[]{retry ? (byte) 1 : (byte) 0, new Integer(code), msg}, this, redirect, false, "aae16190d64c0d27c403a62dd017d5fb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{retry ? (byte) 1 : (byte) 0, new Integer(code), msg}, this, redirect, false, "aae16190d64c0d27c403a62dd017d5fb");
                } else {
                    HomeBuyModel.this.view.showHomeBuyError(code, msg);
                }
            }

            @Override // com.meituan.android.legwork.net.subscriber.ApiSubscriber
            public final void onSuccess(Object homeBuyBean) {
                // The payload is cast before the patch check, so a body that is not a
                // HomeBuyPageBean throws ClassCastException here and never reaches the view.
                HomeBuyPageBean homeBuyBean2 = (HomeBuyPageBean) homeBuyBean;
                if (PatchProxy.isSupport(new Object[]{homeBuyBean2}, this, redirect, false, "90717787fd03641cd2f5f02d2710e3f1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{homeBuyBean2}, this, redirect, false, "90717787fd03641cd2f5f02d2710e3f1");
                } else {
                    HomeBuyModel.this.view.showHomeBuyPage(homeBuyBean2);
                }
            }
        });
    }
}
