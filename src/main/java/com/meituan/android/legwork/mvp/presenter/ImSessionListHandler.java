package com.meituan.android.legwork.mvp.presenter;

import android.text.TextUtils;

import com.meituan.android.legwork.common.bus.event.SessionListEvent;

import rx.functions.Action1;

/**
 * IM 会话变化：刷新骑手 IM 信息
 */
public final class ImSessionListHandler implements Action1<SessionListEvent> {
    private final OrderPayPresenter presenter;

    public ImSessionListHandler(OrderPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(SessionListEvent event) {
        if (event == null || !presenter.isViewAttached()
                || (!TextUtils.isEmpty(event.orderId) && !TextUtils.equals(event.orderId, presenter.orderId))) {
            return;
        }
        presenter.loadImInfo();
    }
}
