package com.meituan.android.legwork.mvp.presenter;

import com.meituan.android.legwork.bean.orderDetail.GoodsPaymentBean;
import com.meituan.android.legwork.net.subscriber.ApiSubscriber;
import com.meituan.android.legwork.utils.ToastUtil;

/**
 * 商品费金额变化后重新拉取待支付金额，再刷新订单详情
 */
public final class OrderInfoSubscriber extends ApiSubscriber<GoodsPaymentBean> {
    private final OrderPayPresenter presenter;

    public OrderInfoSubscriber(OrderPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(GoodsPaymentBean data) {
        if (presenter.isViewAttached()) {
            presenter.getView().showPullRefresh(false);
            presenter.refresh();
        }
    }

    @Override
    public void onFailure(boolean openApiError, int code, String msg) {
        if (presenter.isViewAttached()) {
            presenter.getView().showPullRefresh(false);
            ToastUtil.show(msg);
        }
    }
}
