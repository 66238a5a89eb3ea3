/*
 * Handles the payment request response for an OrderPayPresenter. Both callbacks clear the
 * presenter's pay-type-loaded flag before the attachment check, so the flag is reset even when the
 * view has gone. Success passes the trade number and token to the tip message with the value 1000,
 * stops pull-refresh and reports a detail statistic with the base parameters.
 */
package com.meituan.android.legwork.mvp.presenter;

import com.meituan.android.legwork.bean.PayBean;
import com.meituan.android.legwork.net.subscriber.ApiSubscriber;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.utils.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description: 支付请求回调
 */
public final class PaySubscriber extends ApiSubscriber<PayBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final OrderPayPresenter presenter;

    public PaySubscriber(OrderPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final PayBean data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "");
            return;
        }
        presenter.resetPayTypeLoaded(false);
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.getView().showTipMessage(1000, data.payTradeNo, data.payToken);
        presenter.getView().showPullRefresh(false);
        StatisticsReporter.reportDetail(presenter.getView(), "", "", presenter.getBaseStatParams());
    }

    /**
     * The open-API flag is not consulted here, so every failure goes through the same code switch.
     */
    @Override
    public void onFailure(boolean openAPIError, int code, String msg) {
        if (PatchProxy.isSupport(new Object[]{openAPIError ? (byte) 1 : (byte) 0, code, msg}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{openAPIError ? (byte) 1 : (byte) 0, code, msg}, this, changeQuickRedirect, false, "");
            return;
        }
        presenter.resetPayTypeLoaded(false);
        if (!presenter.isViewAttached()) {
            return;
        }
        // Every failure stops pull-refresh and toasts the message. Codes 10321 and 10322 also
        // refresh the presenter, and all other codes stop there.
        presenter.getView().showPullRefresh(false);
        ToastUtil.show(msg);
        switch (code) {
            case 10321:
            case 10322:
                presenter.refresh();
                break;
            default:
                break;
        }
    }
}
