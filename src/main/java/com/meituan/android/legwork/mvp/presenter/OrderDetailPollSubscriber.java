/*
 * Processes one polling result for the order shown by an OrderPayPresenter. A result for a
 * different order id stops polling. So does an order whose status matches the cached one but is no
 * longer going. A status that differs from the cached detail triggers a full reload instead. Only
 * when the status is unchanged and still going is the latest rider point passed to the view.
 */
package com.meituan.android.legwork.mvp.presenter;

import android.text.TextUtils;

import com.meituan.android.legwork.bean.orderDetail.OrderDetailLiteBean;
import com.meituan.android.legwork.bean.orderlist.OrderStatus;
import com.meituan.android.legwork.net.subscriber.ApiSubscriber;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description: 轮询订单详情
 */
public final class OrderDetailPollSubscriber extends ApiSubscriber<OrderDetailLiteBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final OrderPayPresenter presenter;

    public OrderDetailPollSubscriber(OrderPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final OrderDetailLiteBean data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "");
            return;
        }
        if (!presenter.isViewAttached()) {
            return;
        }
        if (!TextUtils.equals(data.orderViewId, presenter.getOrderId())) {
            presenter.cancelPolling();
            return;
        }
        // For example, cached status 2 and server status 3 reload the detail and never reach the
        // going check, while equal statuses fall through to it.
        int serverStatus = data.orderStatus.value;
        int cacheStatus = presenter.getOrderDetail().orderStatus.value;
        if (serverStatus != cacheStatus) {
            LogUtils3.log("", "");
            presenter.loadOrderDetail(false, false, 0);
            return;
        }
        if (!OrderStatus.isOrderGoing(serverStatus)) {
            LogUtils3.log("", "");
            presenter.cancelPolling();
            return;
        }
        if (data.latestRiderPoint != null) {
            presenter.getView().showTracePoint(data.latestRiderPoint);
        }
    }

    @Override
    public void onFailure(boolean openApiError, int code, String msg) {
        if (PatchProxy.isSupport(new Object[]{openApiError ? (byte) 1 : (byte) 0, code, msg}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{openApiError ? (byte) 1 : (byte) 0, code, msg}, this, changeQuickRedirect, false, "");
            return;
        }
        // Failure codes 10005 and 10002 mark the order finished through the presenter and stop
        // polling. Any other failure changes nothing here.
        if (code == 10005 || code == 10002) {
            OrderPayPresenter.markOrderFinished(presenter, true);
            presenter.cancelPolling();
        }
    }
}
