package com.meituan.android.legwork.mvp.presenter;

import android.view.View;

import com.meituan.android.legwork.bean.im.RiderImBean;
import com.meituan.android.legwork.net.subscriber.ApiSubscriber;

/**
 * 骑手 IM 账号：有账号时显示联系骑手的入口
 */
public final class RiderImCallback extends ApiSubscriber<RiderImBean> {
    private final OrderPayPresenter presenter;

    public RiderImCallback(OrderPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(RiderImBean data) {
        if (presenter.isViewAttached()) {
            presenter.getView().showRiderStatus(data != null && data.riderImId > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
