package com.meituan.android.legwork.mvp.presenter;

import com.meituan.android.legwork.bean.SubmitBean;
import com.meituan.android.legwork.bean.preview.OrderPreviewBean;
import com.meituan.android.legwork.bean.preview.PreviewRequest;
import com.meituan.android.legwork.mvp.base.BasePresenter;
import com.meituan.android.legwork.mvp.contract.OrderPreviewContract;
import com.meituan.android.legwork.mvp.model.PreviewSubmitModel;

/**
 * 帮买下单页：按页面的下单参数预览价格、提交订单，结果交给页面（OrderPreviewFullView）
 */
public class BuyPreviewPresenter extends BasePresenter<OrderPreviewContract.OrderPreviewFullView>
        implements OrderPreviewContract.OrderPreviewView {
    private final PreviewRequest request;
    private final OrderPreviewContract.OrderPreviewApi model;

    public BuyPreviewPresenter(PreviewRequest request) {
        this.request = request;
        this.model = new PreviewSubmitModel(this);
    }

    public void preview() {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        addSubscription(model.fetchPreview(request));
    }

    public void submit() {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        addSubscription(model.submitPreview(request));
    }

    @Override
    public void showOrderPreview(OrderPreviewBean orderPreviewBean) {
        if (isViewAttached()) {
            getView().hideLoading();
            getView().onPreviewSuccess(orderPreviewBean);
        }
    }

    @Override
    public void showSubmitResult(SubmitBean submitBean) {
        if (isViewAttached()) {
            getView().hideLoading();
            getView().onSubmitSuccess(submitBean);
        }
    }

    @Override
    public void onPayAction(boolean success, int code, String msg) {
        if (isViewAttached()) {
            getView().hideLoading();
            getView().onPreviewFail(success, code, msg);
        }
    }

    @Override
    public void onCouponAction(boolean success, int code, String msg) {
        if (isViewAttached()) {
            getView().hideLoading();
            getView().onSubmitFail(success, code, msg);
        }
    }
}
