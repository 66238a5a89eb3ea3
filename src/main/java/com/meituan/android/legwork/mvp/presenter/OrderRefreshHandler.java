package com.meituan.android.legwork.mvp.presenter;

import android.text.TextUtils;

import com.meituan.android.legwork.common.bus.event.OrderRefreshEvent;

import rx.functions.Action1;

/**
 * 订单刷新事件：刷新订单详情
 */
public final class OrderRefreshHandler implements Action1<OrderRefreshEvent> {
    private final OrderPayPresenter presenter;

    public OrderRefreshHandler(OrderPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(OrderRefreshEvent event) {
        if (event == null || !presenter.isViewAttached()
                || (!TextUtils.isEmpty(event.orderId) && !TextUtils.equals(event.orderId, presenter.orderId))) {
            return;
        }
        presenter.refresh();
    }
}
