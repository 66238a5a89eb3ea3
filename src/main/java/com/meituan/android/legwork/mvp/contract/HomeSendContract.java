/*
 * Declares HomeSendApi, whose three methods each return an RxJava Subscription instead of an
 * Observable. It also declares two display interfaces, HomeSendPageView and HomeSendView. Both
 * take page data, an order preview and a submit result. They differ in how pay and coupon outcomes
 * arrive: one takes an orderId and payType, the other a code and message.
 */
package com.meituan.android.legwork.mvp.contract;

import com.meituan.android.legwork.bean.SubmitBean;
import com.meituan.android.legwork.bean.homesend.HomeSendPageBean;
import com.meituan.android.legwork.bean.preview.OrderPreviewBean;
import com.meituan.android.legwork.bean.preview.PreviewRequest;

import rx.Subscription;
import rx.Observable;

/**
 * 首页帮送 Contract
 */
public final class HomeSendContract {
    
    public interface HomeSendApi {
        Subscription fetchHomeSendPage();

        /**
         * fetchPreview and submitOrder take the same PreviewRequest type. The Subscription each
         * returns can be unsubscribed, which stops its result from being delivered.
         */
        Subscription fetchPreview(PreviewRequest request);

        Subscription submitOrder(PreviewRequest request);
    }

    public interface HomeSendPageView {
        void showPageData(HomeSendPageBean data);

        void onPageDataError(int errorCode, String errorMsg);

        void onPageAction(boolean result, int orderId, String payType);

        void onPageCoupon(boolean result, int orderId, String payType);

        void showPageOrderPreview(OrderPreviewBean orderPreviewBean);
        
        void onSubmitDone(SubmitBean submitBean);
    }

    public interface HomeSendView {
        void showHomeSendPage(HomeSendPageBean pageData);

        void showHomeSendError(int errorCode, String errorMsg);

        void showPreview(OrderPreviewBean orderPreviewBean);

        void onSubmitResult(SubmitBean submitBean);

        void showPayResult(boolean success, int code, String msg);

        void showCouponResult(boolean success, int code, String msg);
    }
}
