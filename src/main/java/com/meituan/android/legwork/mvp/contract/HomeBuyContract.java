/*
 * Declares two View interfaces that take either a HomeBuyPageBean or an error code and message. It
 * also declares HomeBuyApi, whose load method returns an RxJava Subscription, so the caller gets a
 * handle it can unsubscribe.
 */
package com.meituan.android.legwork.mvp.contract;

import com.meituan.android.legwork.bean.homebuy.HomeBuyPageBean;

import rx.Subscription;
import rx.Observable;

public final class HomeBuyContract {

    public interface HomeBuyView {
        void showHomeBuyError(int errorCode, String errorMsg);

        void showHomeBuyPage(HomeBuyPageBean pageBean);

    }

    public interface HomeBuyDetailView {
        void showDetailError(int errorCode, String msg);

        void showDetailPage(HomeBuyPageBean data);
    }

    public interface HomeBuyApi {
        Subscription loadHomeBuyPage();

    }

}
