package com.meituan.android.legwork.mvp.presenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 订单轮询：每次计时拉取一次轻量订单详情，交给 OrderDetailPollSubscriber
 */
public final class OrderPollHandler implements Action1<Long> {
    private final OrderPayPresenter presenter;

    public OrderPollHandler(OrderPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Long tick) {
        presenter.addSubscription(presenter.payModel.fetchLiteDetail(presenter.getOrderId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrderDetailPollSubscriber(presenter)));
    }
}
