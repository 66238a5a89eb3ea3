package com.meituan.android.legwork.mvp.presenter;

import android.text.TextUtils;

import com.meituan.android.legwork.common.bus.event.OrderStatusPushEvent;

import rx.functions.Action1;

/**
 * 订单状态推送：刷新订单详情
 */
public final class OrderStatusPushHandler implements Action1<OrderStatusPushEvent> {
    private final OrderPayPresenter presenter;

    public OrderStatusPushHandler(OrderPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(OrderStatusPushEvent event) {
        if (event == null || !presenter.isViewAttached()
                || (!TextUtils.isEmpty(event.orderId) && !TextUtils.equals(event.orderId, presenter.orderId))) {
            return;
        }
        presenter.refresh();
    }
}
