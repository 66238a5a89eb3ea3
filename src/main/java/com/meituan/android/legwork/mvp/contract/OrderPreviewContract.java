/*
 * Declares OrderPreviewApi, whose preview and submit methods each take a PreviewRequest and return
 * an RxJava Subscription. It also declares two View interfaces. OrderPreviewView takes a preview,
 * a submit result and pay or coupon outcomes. OrderPreviewFullView splits success and failure into
 * separate calls and adds loading show and hide.
 */
package com.meituan.android.legwork.mvp.contract;

import com.meituan.android.legwork.bean.SubmitBean;
import com.meituan.android.legwork.bean.preview.OrderPreviewBean;
import com.meituan.android.legwork.bean.preview.PreviewRequest;

import rx.Subscription;

/**
 * 下单预览 Contract
 */
public final class OrderPreviewContract {

    public interface OrderPreviewApi {
        Subscription fetchPreview(PreviewRequest request);

        Subscription submitPreview(PreviewRequest request);
    }

    public interface OrderPreviewView {
        /**
         * @param orderPreviewBean 预览页数据
         */
        void showOrderPreview(OrderPreviewBean orderPreviewBean);


        /**
         * @param submitBean 提交结果
         */
        void showSubmitResult(SubmitBean submitBean);

        void onPayAction(boolean success, int code, String msg);

        void onCouponAction(boolean success, int code, String msg);

    }

    public interface OrderPreviewFullView {

        void onPreviewSuccess(OrderPreviewBean bean);

        void onSubmitSuccess(SubmitBean submit);

        /**
         * onPreviewFail and onSubmitFail share one shape: a boolean, an int code and a message.
         */
        void onPreviewFail(boolean errorFlag, int code, String msg);

        void onSubmitFail(boolean errorFlag, int code, String msg);

        void showLoading();

        void hideLoading();

    }

}
