package com.meituan.android.legwork.mvp.presenter;

import com.meituan.android.legwork.bean.preview.OrderPreviewBean;
import com.meituan.android.legwork.bean.SubmitBean;
import com.meituan.android.legwork.bean.homesend.HomeSendPageBean;
import com.meituan.android.legwork.mvp.base.BasePresenter;
import com.meituan.android.legwork.mvp.contract.HomeSendContract;
import com.meituan.android.legwork.mvp.model.SendOrderModel;
import com.meituan.android.legwork.bean.preview.PreviewRequest;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 帮送预览页：首页数据、预览、提单经 SendOrderModel 请求，结果交给页面
 */
public class SendPreviewPresenter extends BasePresenter<HomeSendContract.HomeSendPageView>
        implements HomeSendContract.HomeSendView {
    public static ChangeQuickRedirect patchRedirect;
    public PreviewRequest previewRequest;
    public final SendOrderModel model;

    public SendPreviewPresenter(PreviewRequest previewRequest) {
        this.previewRequest = previewRequest;
        this.model = new SendOrderModel(this);
    }

    public void requestPreview() {
        addSubscription(model.fetchPreview(previewRequest));
    }

    public void submitOrder() {
        addSubscription(model.submitOrder(previewRequest));
    }

    @Override
    public void showHomeSendPage(HomeSendPageBean pageData) {
        if (isViewAttached()) {
            getView().showPageData(pageData);
        }
    }

    @Override
    public void showHomeSendError(int errorCode, String errorMsg) {
        if (isViewAttached()) {
            getView().onPageDataError(errorCode, errorMsg);
        }
    }

    @Override
    public void showPreview(OrderPreviewBean orderPreviewBean) {
        if (isViewAttached()) {
            getView().showPageOrderPreview(orderPreviewBean);
        }
    }

    @Override
    public void onSubmitResult(SubmitBean submitBean) {
        if (isViewAttached()) {
            getView().onSubmitDone(submitBean);
        }
    }

    @Override
    public void showPayResult(boolean success, int code, String msg) {
        if (isViewAttached()) {
            getView().onPageAction(success, code, msg);
        }
    }

    @Override
    public void showCouponResult(boolean success, int code, String msg) {
        if (isViewAttached()) {
            getView().onPageCoupon(success, code, msg);
        }
    }
}
