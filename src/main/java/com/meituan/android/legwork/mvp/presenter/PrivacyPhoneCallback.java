package com.meituan.android.legwork.mvp.presenter;

import com.meituan.android.legwork.bean.orderDetail.PrivacyPhoneBean;
import com.meituan.android.legwork.net.subscriber.ApiSubscriber;

/**
 * 隐私号：拿到后弹出拨号弹窗，失败时提示
 */
public final class PrivacyPhoneCallback extends ApiSubscriber<PrivacyPhoneBean> {
    private final OrderPayPresenter presenter;

    public PrivacyPhoneCallback(OrderPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PrivacyPhoneBean data) {
        if (presenter.isViewAttached()) {
            presenter.getView().showPullRefresh(false);
            presenter.getView().showPrivacyPhone(data);
        }
    }

    @Override
    public void onFailure(boolean openApiError, int code, String msg) {
        if (presenter.isViewAttached()) {
            presenter.getView().showPullRefresh(false);
            presenter.getView().showNotice(msg);
        }
    }
}
