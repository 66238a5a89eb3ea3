package com.meituan.android.legwork.mvp.presenter;

import android.text.TextUtils;

import com.meituan.android.legwork.common.bus.event.OrderCancelEvent;

import rx.functions.Action1;

/**
 * 订单已取消：停止轮询并刷新订单详情
 */
public final class OrderClosedHandler implements Action1<OrderCancelEvent> {
    private final OrderPayPresenter presenter;

    public OrderClosedHandler(OrderPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(OrderCancelEvent event) {
        if (event == null || !presenter.isViewAttached()
                || (!TextUtils.isEmpty(event.orderId) && !TextUtils.equals(event.orderId, presenter.orderId))) {
            return;
        }
        OrderPayPresenter.markOrderFinished(presenter, true);
        presenter.refresh();
    }
}
