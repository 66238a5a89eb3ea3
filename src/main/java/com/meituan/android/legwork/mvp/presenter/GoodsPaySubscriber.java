/*
 * Handles the goods-payment response for an OrderPayPresenter. Success stops the pull-refresh
 * indicator, passes the trade number and token to the view's tip message with the value 3000, and
 * shows the order toast for the returned order view id. Failure stops the indicator and picks a
 * reaction by error code: a notice, a confirm dialog, or a notice followed by re-fetching payment
 * info whose result goes to OrderInfoSubscriber. Both callbacks return early once the view is
 * detached.
 */
package com.meituan.android.legwork.mvp.presenter;

import com.meituan.android.legwork.bean.orderDetail.GoodsPayBean;
import com.meituan.android.legwork.mvp.contract.OrderDetailContract;
import com.meituan.android.legwork.net.subscriber.ApiSubscriber;
import com.meituan.android.legwork.utils.AnalyticsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Description: 商品支付回调
 */
public final class GoodsPaySubscriber extends ApiSubscriber<GoodsPayBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final OrderPayPresenter presenter;

    public GoodsPaySubscriber(OrderPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final GoodsPayBean data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "");
            return;
        }
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.getView().showPullRefresh(false);
        presenter.getView().showTipMessage(3000, data.payTradeNo, data.payToken);
        presenter.getView().showOrderToast(data.orderViewId);
    }

    @Override
    public void onFailure(boolean openApiError, int code, String msg) {
        if (PatchProxy.isSupport(new Object[]{openApiError ? (byte) 1 : (byte) 0, code, msg}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{openApiError ? (byte) 1 : (byte) 0, code, msg}, this, changeQuickRedirect, false, "");
            return;
        }
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.getView().showPullRefresh(false);
        // Open-API errors skip the code switch entirely and show a notice without the server
        // message.
        if (openApiError) {
            presenter.getView().showNotice("");
            return;
        }
        switch (code) {
            // Code 10341 shows the message, turns pull-refresh back on and re-requests payment
            // data for presenter.orderId. The request runs on the io scheduler and delivers on the
            // main thread.
            case 10341: {
                presenter.getView().showNotice(msg);
                // 重新拉取订单信息
                if (PatchProxy.isSupport(new Object[]{}, presenter, OrderPayPresenter.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{}, presenter, OrderPayPresenter.changeQuickRedirect, false, "");
                    break;
                }
                OrderDetailContract.OrderDetailView view = presenter.getView();
                if (view != null) {
                    view.showPullRefresh(true);
                }
                Observable observable = presenter.payModel.fetchPayment(presenter.orderId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                // The subscription is handed to the presenter through addSubscription rather than
                // held by this subscriber.
                presenter.addSubscription(observable.subscribe(new OrderInfoSubscriber(presenter)));
                break;
            }
            // Code 10344 logs a custom analytics event with the order id. It has no break, so it
            // then falls through to the confirm dialog shared by the codes below.
            case 10344:
                AnalyticsUtils.logCustomEvent("legwork_goods_pay_status_inconsistent", null, 15027, "" + presenter.getOrderId(), null);
            case 10351:
            case 10354:
            case 10355:
            case 10356:
            case 10370:
                presenter.getView().showConfirmDialog(msg, false);
                break;
            default:
                presenter.getView().showNotice(msg);
                break;
        }
    }
}
