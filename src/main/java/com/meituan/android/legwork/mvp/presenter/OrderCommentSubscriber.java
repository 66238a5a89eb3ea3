/*
 * Delivers the order-comment response to the view passed in at construction, tagging it with the
 * presenter's order id. Unlike the sibling subscribers it checks no view attachment. It writes to
 * the stored view rather than presenter.getView(), except for stopping pull-refresh on success.
 */
package com.meituan.android.legwork.mvp.presenter;

import com.meituan.android.legwork.bean.comment.OrderComment;
import com.meituan.android.legwork.mvp.contract.OrderDetailContract;
import com.meituan.android.legwork.net.subscriber.ApiSubscriber;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description: 获取评论数据的回调
 */
public final class OrderCommentSubscriber extends ApiSubscriber<OrderComment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final OrderPayPresenter presenter;
    public final OrderDetailContract.OrderDetailView view;

    public OrderCommentSubscriber(OrderPayPresenter presenter, OrderDetailContract.OrderDetailView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSuccess(final OrderComment data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "");
            return;
        }
        // A null body is turned into a non-open-API failure with code 1, so it ends in the same
        // notice path as a server error.
        if (data == null) {
            onFailure(false, 1, "");
            return;
        }
        presenter.getView().showPullRefresh(false);
        data.orderId = presenter.getOrderId();
        view.showOrderComment(data);
    }

    @Override
    public void onFailure(boolean openApiError, int code, String msg) {
        if (PatchProxy.isSupport(new Object[]{openApiError ? (byte) 1 : (byte) 0, code, msg}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{openApiError ? (byte) 1 : (byte) 0, code, msg}, this, changeQuickRedirect, false, "");
            return;
        }
        view.showPullRefresh(false);
        if (openApiError) {
            view.showNotice("");
        } else {
            view.showNotice(msg);
            // Only code 10706, and only for non-open-API errors, also refreshes the presenter
            // after the notice.
            if (code == 10706) {
                presenter.refresh();
            }
        }
    }
}
