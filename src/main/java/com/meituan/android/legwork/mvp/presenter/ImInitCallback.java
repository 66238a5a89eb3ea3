package com.meituan.android.legwork.mvp.presenter;

import com.meituan.android.legwork.bean.im.IMInitializeData;
import com.meituan.android.legwork.net.subscriber.ApiSubscriber;

/**
 * 与骑手聊天：拿到会话信息后打开聊天页，失败时提示
 */
public final class ImInitCallback extends ApiSubscriber<IMInitializeData> {
    private final OrderPayPresenter presenter;

    public ImInitCallback(OrderPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(IMInitializeData data) {
        if (presenter.isViewAttached()) {
            presenter.getView().showPullRefresh(false);
            presenter.getView().showImInit(data);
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
